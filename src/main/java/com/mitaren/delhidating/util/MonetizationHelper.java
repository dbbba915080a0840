/*
 * Process-wide ad settings: a mutable click counter and the threshold that gates interstitials,
 * plus ad identifiers.
 */
package com.mitaren.delhidating.util;

public class MonetizationHelper {
    public static int admobCounter = 0;
    public static int threshold = 3;
    public static final String admob_app_id = "YOUR_ADMOB_APP_ID";
    public static final String interstitial_ad_unit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
