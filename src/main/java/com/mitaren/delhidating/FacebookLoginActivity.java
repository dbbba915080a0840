/*
 * Starts a sign-in as soon as the activity is created and turns the outcome into an activity
 * result, with no layout of its own.
 */
package com.mitaren.delhidating;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.mitaren.delhidating.util.StorageHelper;

/**
 * Signs in with Facebook for MainActivity. A successful sign-in caches the account's name and
 * picture URL, which My profile and the chat read, and returns RESULT_OK; a cancelled one returns
 * RESULT_CANCELED.
 */
public class FacebookLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginManager.getInstance().logIn(this, new FacebookCallback<Profile>() {
            @Override
            public void onSuccess(Profile account) {
                // Caching comes before setResult, so a caller that reads storage when it handles
                // the result already finds the name and picture URL.
                StorageHelper.setCachedName(FacebookLoginActivity.this, account.getName());
                StorageHelper.setCachedImgUrl(FacebookLoginActivity.this, account.getPictureUrl());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                // Nothing is cached on cancel, so any name and URL stored earlier stay as they
                // were.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
