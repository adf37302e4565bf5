/*
 * Builds a string of name/value pairs from a fixed set of f entries and from whatever the d
 * registry holds when a is called. The fixed part is joined once in the constructor. a appends the
 * registry's pairs after a space, or returns the fixed part alone when the registry set is empty.
 */
package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i {
    private final String fixedUserAgent;
    private final d registry;

    c_2(Set<f> entries, d registry) {
        fixedUserAgent = join(entries);
        this.registry = registry;
    }

    public static Component<i> b() {
        Component.Builder<i> builder = Component.builder(i.class);
        builder.add(Dependency.setOf(f.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    static i create(ComponentContainer container) {
        return new c_2(container.setOf(f.class), d.a());
    }

    // Joins the entries as "first/second" pairs separated by spaces.
    private static String join(Set<f> entries) {
        // For example, entries giving (x, 1) and (y, 2) produce "x/1 y/2"; a space is added only
        // while another entry follows.
        StringBuilder builder = new StringBuilder();
        Iterator<f> iterator = entries.iterator();
        while (iterator.hasNext()) {
            f entry = iterator.next();
            builder.append(entry.b());
            builder.append('/');
            builder.append(entry.c());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String a() {
        // The registry is read on every call, so entries added after construction still appear.
        if (registry.b().isEmpty()) {
            return fixedUserAgent;
        }
        return fixedUserAgent + " " + join(registry.b());
    }
}
