package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.e;

/**
 * Stand-in for Firebase's factory of a library version read from the Context.
 */
final class g implements com.google.firebase.components.g<f> {
    private final String name;
    private final h.a_2<Context> extractor;

    private g(String name, h.a_2<Context> extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    static com.google.firebase.components.g<f> b(String name, h.a_2<Context> extractor) {
        return new g(name, extractor);
    }

    @Override
    public f a(e container) {
        return h.access$000(name, extractor, container);
    }
}
