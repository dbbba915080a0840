/*
 * Stand-in for the Google Mobile Ads SDK: no ad service and no network. Banners show a plain
 * placeholder; an interstitial is loaded as soon as it is asked for and is used up by show().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner-sized placeholder that shows "Ad" once a request is loaded.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is fetched in this stub, unlike the real AdView,
        // which loads an ad over the network.
        setText("Ad");
    }
}
