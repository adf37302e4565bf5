package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.n.b_2;

/**
 * Stand-in for Firebase's provider of the heartbeat storage.
 */
final class a_2 implements b_2<g> {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    static b_2<g> a(Context context) {
        return new a_2(context);
    }

    @Override
    public g get() {
        return d.access$100(context);
    }
}
