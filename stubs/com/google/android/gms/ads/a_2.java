package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad error: a message.
 */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
