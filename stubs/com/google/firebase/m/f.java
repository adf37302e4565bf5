package com.google.firebase.m;

/**
 * Stand-in for Firebase's heartbeat info: which heartbeat is due for an SDK name.
 */
public interface f {
    a_2 a(String name);

    enum a_2 {
        NONE, SDK, GLOBAL, COMBINED
    }
}
