/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (banner), which no registry here
 * serves. No ad server is contacted: the banner is a plain placeholder box that says "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setBackgroundColor(0xFF202020);
        setMinHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Contacts nothing: the placeholder is already shown.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
