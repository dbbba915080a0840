/*
 * Stand-in for the Google Mobile Ads SDK: no ad service and no network. Banners show a plain
 * placeholder; an interstitial is loaded as soon as it is asked for and is used up by show().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        // Nothing is displayed in this stub, unlike the SDK, which shows a full-screen ad.
        mLoaded = false;
    }
}
