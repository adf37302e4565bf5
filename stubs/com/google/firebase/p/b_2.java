package com.google.firebase.p;

import com.google.firebase.components.e;
import com.google.firebase.components.g;

/**
 * Stand-in for Firebase's factory of the user agent component.
 */
final class b_2 implements g<i> {
    static g<i> b() {
        return new b_2();
    }

    @Override
    public i a(e container) {
        return c_2.access$000(container);
    }
}
