package com.google.firebase.m;

import com.google.firebase.components.e;
import com.google.firebase.components.g;

/**
 * Stand-in for Firebase's factory of the heartbeat info component.
 */
final class b_2 implements g<f> {
    static g<f> b() {
        return new b_2();
    }

    @Override
    public f a(e container) {
        return d.access$000(container);
    }
}
