/*
 * Stand-in for the Google Mobile Ads SDK: no ad service and no network. Banners show a plain
 * placeholder; an interstitial is loaded as soon as it is asked for and is used up by show().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing in this stub, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
