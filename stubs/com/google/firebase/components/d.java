package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's component (Firebase is not served): its dependencies and the factory
 * that builds its value.
 */
public class d<T> {
    private final List<q> dependencies;
    private final g<T> factory;

    private d(List<q> dependencies, g<T> factory) {
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>();
    }

    /**
     * A member of the set of its type, with a value fixed now.
     */
    public static <T> d<T> g(T value, Class<T> type) {
        return h(type).e(container -> value).c();
    }

    public static <T> b_2<T> h(Class<T> type) {
        return new b_2<>();
    }

    public List<q> getDependencies() {
        return dependencies;
    }

    public g<T> getFactory() {
        return factory;
    }

    public static class b_2<T> {
        private final List<q> dependencies = new ArrayList<>();
        private g<T> factory;

        public b_2<T> b(q dependency) {
            dependencies.add(dependency);
            return this;
        }

        public b_2<T> e(g<T> factory) {
            this.factory = factory;
            return this;
        }

        public d<T> c() {
            return new d<>(dependencies, factory);
        }
    }
}
