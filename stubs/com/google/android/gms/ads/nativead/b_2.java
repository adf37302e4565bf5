package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ads SDK's native ad: a placeholder with no content.
 */
public class b_2 {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
