package com.google.firebase.components;

import java.util.Set;

/**
 * Stand-in for Firebase's component container, which the Firebase runtime hands to a factory:
 * a(Class) gives one instance, b(Class) the set of instances.
 */
public interface e {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);
}
