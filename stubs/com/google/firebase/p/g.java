package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Stand-in for Firebase's factory of a library version read from the Context.
 */
final class g implements ComponentFactory<f> {
    private final String name;
    private final h.a_2<Context> extractor;

    private g(String name, h.a_2<Context> extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    static ComponentFactory<f> b(String name, h.a_2<Context> extractor) {
        return new g(name, extractor);
    }

    @Override
    public f create(ComponentContainer container) {
        return h.create(name, extractor, container);
    }
}
