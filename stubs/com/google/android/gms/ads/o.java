package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's entry point: there is no SDK to start or configure.
 */
public class o {
    public static void a(Context context) {
    }

    public static void b(r configuration) {
    }
}
