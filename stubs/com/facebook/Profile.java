/*
 * Stand-in for the Facebook SDK: no Facebook service and no account of its own. A sign-in
 * succeeds with the account that the start command or a test placed on LoginManager, and is
 * cancelled when none was placed.
 */
package com.facebook;

/**
 * A signed-in account.
 */
public class Profile {
    private final String mName;
    private final String mPictureUrl;

    public Profile(String name, String pictureUrl) {
        mName = name;
        mPictureUrl = pictureUrl;
    }

    public String getName() {
        return mName;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }
}
