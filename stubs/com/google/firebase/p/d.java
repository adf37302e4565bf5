package com.google.firebase.p;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's global library version registry: one instance and its set.
 */
public class d {
    private static final d INSTANCE = new d();
    private final Set<f> versions = new HashSet<>();

    public static d a() {
        return INSTANCE;
    }

    public Set<f> b() {
        return versions;
    }
}
