package com.google.firebase.m;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Stand-in for Firebase's factory of the heartbeat info component.
 */
final class b_2 implements ComponentFactory<f> {
    static ComponentFactory<f> b() {
        return new b_2();
    }

    @Override
    public f create(ComponentContainer container) {
        return d.create(container);
    }
}
