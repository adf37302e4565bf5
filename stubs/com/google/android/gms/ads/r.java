package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the ads SDK's request configuration: there are no test devices to name.
 */
public class r {
    public static class a_2 {
        public a_2 b(List<String> ids) {
            return this;
        }

        public r a() {
            return new r();
        }
    }
}
