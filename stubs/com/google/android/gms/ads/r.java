package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's request configuration: the test device ids.
 */
public class r {
    final List<String> testDeviceIds;

    r(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {
        private final List<String> testDeviceIds = new ArrayList<>();

        public a_2 b(List<String> ids) {
            testDeviceIds.addAll(ids);
            return this;
        }

        public r a() {
            return new r(testDeviceIds);
        }
    }
}
