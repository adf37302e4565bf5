/*
 * Turns a name plus either a fixed value or a Context-based extractor into f components added to a
 * set. a builds the entry at once. b defers it to a factory that requires a Context. create
 * applies the extractor to the container's Context and wraps the result with f.a.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class h {
    public static Component<?> a(String name, String value) {
        return Component.intoSet(f.a(name, value), f.class);
    }

    public static Component<?> b(String name, a_2<Context> extractor) {
        Component.Builder<f> builder = Component.intoSetBuilder(f.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g.b(name, extractor));
        return builder.build();
    }

    static f create(String name, a_2 extractor, ComponentContainer container) {
        return f.a(name, extractor.a(container.get(Context.class)));
    }

    public interface a_2<T> {
        String a(T source);
    }
}
