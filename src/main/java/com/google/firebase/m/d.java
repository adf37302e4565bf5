/*
 * Registers and implements a component of type f whose method a sorts a name into one of four
 * results. b declares that the component needs a Context and a set of e, and uses b_2.b() as its
 * factory. The Context-and-set constructor wraps a_2.a(context) in a Lazy and supplies a pool of
 * at most one thread, kept for no more than 30 idle seconds. a calls the storage's d with the name
 * and c with the same time, then maps the two booleans to one value.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {
    private static final ThreadFactory threadFactory = c_2.a();
    private Provider<g> storageProvider;

    d(Context context, Set<e> entries) {
        this(new Lazy<>(com.google.firebase.m.a_2.a(context)), entries,
                new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                        threadFactory));
    }

    d(Provider<g> provider, Set<e> entries, Executor executor) {
        storageProvider = provider;
    }

    public static Component<f> b() {
        Component.Builder<f> builder = Component.builder(f.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    static f create(ComponentContainer container) {
        return new d(container.get(Context.class), container.setOf(e.class));
    }

    static g storage(Context context) {
        return g.a(context);
    }

    /**
     * Threads get a fixed, recognizable name.
     */
    static Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public f.a_2 a(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        // The time is read once, so both calls are judged against the same instant.
        boolean sdk = storageProvider.get().d(name, currentTimeMillis);
        boolean global = storageProvider.get().c(currentTimeMillis);
        // Both true gives COMBINED, c alone gives GLOBAL, d alone gives SDK, and neither gives
        // NONE.
        if (sdk && global) {
            return f.a_2.COMBINED;
        }
        if (global) {
            return f.a_2.GLOBAL;
        }
        if (sdk) {
            return f.a_2.SDK;
        }
        return f.a_2.NONE;
    }
}
