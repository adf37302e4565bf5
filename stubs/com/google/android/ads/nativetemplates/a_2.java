package com.google.android.ads.nativetemplates;

/**
 * Stand-in for the native templates' style: it carries nothing.
 */
public class a_2 {
    public static class a_3 {
        public a_2 a() {
            return new a_2();
        }
    }
}
