package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.b_2;

/**
 * Stand-in for the ads SDK's native ad loader: a load hands a placeholder native ad to the
 * listener at once.
 */
public class e {
    private final b_2.c_2 listener;

    e(b_2.c_2 listener) {
        this.listener = listener;
    }

    public void a(f request) {
        listener.a(new b_2());
    }

    public static class a_2 {
        private b_2.c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(b_2.c_2 listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener is ignored; the SDK's loader reports load failures to it.
         */
        public a_2 e(c_2 adListener) {
            return this;
        }

        public a_2 f(com.google.android.gms.ads.w.e options) {
            return this;
        }

        public e a() {
            return new e(listener);
        }
    }
}
