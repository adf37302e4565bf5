package com.google.firebase.components;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Plays the Firebase runtime's container in tests: one instance and one set per type.
 */
public class TestContainer implements e {
    private final Map<Class<?>, Object> instances = new HashMap<>();
    private final Map<Class<?>, Set<?>> sets = new HashMap<>();

    public <T> TestContainer with(Class<T> type, T instance) {
        instances.put(type, instance);
        return this;
    }

    public <T> TestContainer withSet(Class<T> type, Set<T> set) {
        sets.put(type, set);
        return this;
    }

    @Override
    public <T> T a(Class<T> type) {
        return type.cast(instances.get(type));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<T> b(Class<T> type) {
        return (Set<T>) sets.getOrDefault(type, Collections.emptySet());
    }
}
