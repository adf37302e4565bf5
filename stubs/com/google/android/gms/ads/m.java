package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's load error; c() is the error's message.
 */
public class m extends a_2 {
    public m(String message) {
        super(message);
    }
}
