package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (the ads SDK is not served): it carries nothing.
 */
public class f {
    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
