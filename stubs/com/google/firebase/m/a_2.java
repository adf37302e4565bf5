package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.inject.Provider;

/**
 * Stand-in for Firebase's provider of the heartbeat storage.
 */
final class a_2 implements Provider<g> {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    static Provider<g> a(Context context) {
        return new a_2(context);
    }

    @Override
    public g get() {
        return d.storage(context);
    }
}
