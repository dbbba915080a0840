/*
 * Stand-in for the Google Mobile Ads SDK: no ad service and no network. Banners show a plain
 * placeholder; an interstitial is loaded as soon as it is asked for and is used up by show().
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
