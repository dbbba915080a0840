/*
 * Stand-in for the Facebook SDK: no Facebook service and no account of its own. A sign-in
 * succeeds with the account that the start command or a test placed on LoginManager, and is
 * cancelled when none was placed.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrentAccessToken;

    /**
     * Null until a sign-in succeeds.
     */
    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Kept in memory only; the SDK also persists it.
        sCurrentAccessToken = accessToken;
    }
}
