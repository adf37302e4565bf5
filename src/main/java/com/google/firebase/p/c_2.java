package com.google.firebase.p;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a space-separated list of "b/c" pairs from the fixed entries, plus whatever the registry
 * holds at call time.
 */
public class c_2 implements i {
    private final String a;
    private final d b;

    /**
     * The fixed entries are joined once here; the registry is read again on each a() call.
     */
    c_2(Set<f> entries, d registry) {
        a = d(entries);
        this.b = registry;
    }

    public static com.google.firebase.components.d<i> b() {
        com.google.firebase.components.d.b_2 builder = com.google.firebase.components.d.a(i.class);
        builder.b(q.j(f.class));
        builder.e(b_2.b());
        return builder.c();
    }

    static i access$000(com.google.firebase.components.e container) {
        return new c_2(container.b(f.class), d.a());
    }

    // Joins the entries as "first/second" pairs separated by spaces.
    private static String d(Set<f> entries) {
        // An empty set gives an empty string, and a space is only written between entries.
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
        // For fixed {x/1, y/2} and registry {z/3}, this returns "x/1 y/2 z/3".
        if (b.b().isEmpty()) {
            return a;
        }
        return a + " " + d(b.b());
    }
}
