package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's banner size: an anchored banner as wide as asked.
 */
public class g {
    private final int width;

    g(int width) {
        this.width = width;
    }

    public static g a(Context context, int width) {
        return new g(width);
    }

    public int b() {
        return width;
    }
}
