package com.google.firebase.components;

import com.google.firebase.n.b_2;

/**
 * Stand-in for Firebase's lazy provider: asks the provider it wraps once, on the first get().
 */
public class w<T> implements b_2<T> {
    private b_2<T> provider;
    private T value;

    public w(b_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
