package com.google.firebase.p;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Stand-in for Firebase's factory of the user agent component.
 */
final class b_2 implements ComponentFactory<i> {
    static ComponentFactory<i> b() {
        return new b_2();
    }

    @Override
    public i create(ComponentContainer container) {
        return c_2.create(container);
    }
}
