package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener: f(error) is called when an ad fails to load.
 */
public abstract class c_2 {
    public void f(m error) {
    }
}
