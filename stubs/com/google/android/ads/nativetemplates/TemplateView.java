package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.b_2;

/**
 * Stand-in for the native templates' view: a plain solid placeholder that shows the word "Ad"
 * once it has a native ad.
 */
public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setStyles(a_2 styles) {
    }

    /**
     * Ignores the ad; the library's view fills in its headline and assets.
     */
    public void setNativeAd(b_2 nativeAd) {
        setText("Ad");
    }
}
