package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reports whether a heartbeat is due for one SDK name, for all SDKs, for both, or for neither.
 */
public class d implements f {
    private static final ThreadFactory b = c_2.a();
    private com.google.firebase.n.b_2<g> a;

    d(Context context, Set<e> entries) {
        // One thread at most, created on demand and ended after 30 s idle; the unbounded queue
        // keeps extra tasks waiting.
        this(new w(com.google.firebase.m.a_2.a(context)), entries,
                new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), b));
    }

    d(com.google.firebase.n.b_2<g> provider, Set<e> entries, Executor executor) {
        a = provider;
    }

    public static com.google.firebase.components.d<f> b() {
        com.google.firebase.components.d.b_2 builder = com.google.firebase.components.d.a(f.class);
        builder.b(q.i(Context.class));
        builder.b(q.j(e.class));
        builder.e(b_2.b());
        return builder.c();
    }

    static f access$000(com.google.firebase.components.e container) {
        return new d(container.a(Context.class), container.b(e.class));
    }

    static g access$100(Context context) {
        return g.a(context);
    }

    static Thread access$200(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public f.a_2 a(String name) {
        // One timestamp is read so that both checks judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks always run, even when the first returns false.
        boolean sdk = a.get().d(name, currentTimeMillis);
        boolean global = a.get().c(currentTimeMillis);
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
