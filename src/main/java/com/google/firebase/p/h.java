package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.q;

public class h {
    /**
     * Registers a value that is fixed when this is called.
     */
    public static com.google.firebase.components.d<?> a(String name, String value) {
        return com.google.firebase.components.d.g(f.a(name, value), f.class);
    }

    /**
     * The value is taken from the Context each time the component is built, not when this is
     * called.
     */
    public static com.google.firebase.components.d<?> b(String name, a_2<Context> extractor) {
        com.google.firebase.components.d.b_2 builder = com.google.firebase.components.d.h(f.class);
        builder.b(q.i(Context.class));
        builder.e(g.b(name, extractor));
        return builder.c();
    }

    static f access$000(String name, a_2 extractor, com.google.firebase.components.e container) {
        return f.a(name, extractor.a((Context) container.a(Context.class)));
    }

    public interface a_2<T> {
        String a(T source);
    }
}
