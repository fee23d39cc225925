/*
 * Stand-in for the Audience Network SDK's AdView (the ad service is not rebuilt here, and the
 * real SDK's classes do not load on this JVM): loadAd() shows a plain placeholder banner of the
 * size's height with the word Ad, and uses no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        setHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
