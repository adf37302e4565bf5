package com.google.android.gms.ads.w;

/**
 * Stand-in for the ads SDK's native ad options: it carries nothing.
 */
public class e {
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
