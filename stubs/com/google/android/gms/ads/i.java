package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner view: a plain solid placeholder. Loading, as in the SDK,
 * leaves its visibility alone.
 */
public class i extends TextView {
    public i(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g size) {
    }

    /**
     * Loads nothing; the SDK's banner requests an ad here.
     */
    public void b(f request) {
    }
}
