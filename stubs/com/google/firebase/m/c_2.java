package com.google.firebase.m;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Firebase's thread factory of the heartbeat executor.
 */
final class c_2 implements ThreadFactory {
    static ThreadFactory a() {
        return new c_2();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return d.newThread(runnable);
    }
}
