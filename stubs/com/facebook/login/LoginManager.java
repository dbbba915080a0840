/*
 * Stand-in for the Facebook SDK: no Facebook service and no account of its own. A sign-in
 * succeeds with the account that the start command or a test placed on LoginManager, and is
 * cancelled when none was placed.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private Profile mPlacedAccount;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The account that the next sign-in gives; null for none.
     */
    public void placeAccount(Profile account) {
        mPlacedAccount = account;
    }

    /**
     * The callback runs before logIn returns in this stub, unlike the Facebook SDK, which reports
     * the result later, after its login screen.
     */
    public void logIn(Activity activity, FacebookCallback<Profile> callback) {
        if (mPlacedAccount == null) {
            callback.onCancel();
            return;
        }
        AccessToken.setCurrentAccessToken(new AccessToken());
        callback.onSuccess(mPlacedAccount);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
