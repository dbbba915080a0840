/*
 * Shows one Profile passed in the launching Intent under "profile": a photo with rounded top
 * corners, the name, a "Looking for" line, a banner ad and a one-time spotlight tip on the message
 * button. Tapping the photo, tapping the message button and pressing back each add one to the
 * static MonetizationHelper.admobCounter. When the counter reaches MonetizationHelper.threshold
 * and an interstitial is loaded, the ad shows and the counter resets to zero. Otherwise a photo
 * tap opens ViewImage with the image URL, and a message tap opens MessageActivity with the whole
 * Profile.
 */
package com.mitaren.delhidating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.Utils;
import com.wooplr.spotlight.SpotlightView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ViewProfileActivity extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous click listeners can build Intents and new
     * interstitials; it is set in onCreate before any listener can fire.
     */
    Context mContext;
    private AdView mAdView;
    /**
     * After each show in a click handler, this is replaced with a new instance that starts loading
     * at once, so a later click can show another ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The profile is used right away without a check, so the activity must be started with a
        // Profile under the "profile" key.
        final Profile profile = (Profile) getIntent().getSerializableExtra("profile");
        final ImageView userImage = (ImageView) findViewById(R.id.user_image);
        mContext = this;
        // Glide caches the source image on disk and falls back to R.drawable.profile on error.
        // Only the top corners are rounded, with a 7dp radius turned into pixels; at density 2.0
        // that is 14 px.
        Glide.with(this).load(profile.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.profile)
                .bitmapTransform(new RoundedCornersTransformation(this,
                        Utils.dpToPx(7), 0,
                        RoundedCornersTransformation.CornerType.TOP)).into(userImage);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded up front so it may be ready by the time the counter reaches
        // the threshold.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(MonetizationHelper.interstitial_ad_unit);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With threshold 3 and the counter at 0, the first two taps open the viewer and
                // the third shows the ad if it is loaded. If the ad is not loaded, the counter
                // keeps climbing and the ad shows on the first tap after loading. The tap that
                // shows an ad does not open the viewer.
                MonetizationHelper.admobCounter++;
                if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
                    mInterstitialAd.show();
                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(MonetizationHelper.interstitial_ad_unit);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    MonetizationHelper.admobCounter = 0;
                }
                else {
                    Intent viewImageIntent = new Intent(mContext, ViewImage.class);
                    viewImageIntent.putExtra("url", profile.getImageUrl());
                    startActivity(viewImageIntent);
                }
            }
        });
        TextView userName = (TextView) findViewById(R.id.user_name);
        userName.setText(profile.getName());
        TextView lookingForText = (TextView) findViewById(R.id.looking_for);
        // The text comes from the age's parity: age 24 gives "Fun" and age 25 gives "Casual
        // Relationship".
        lookingForText.setText("Looking for : " + (profile.getAge() % 2 == 0 ? "Fun" : "Casual " +
                "Relationship"));

        findViewById(R.id.message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same gating as the photo tap, and the tap that shows an ad does
                // not open MessageActivity.
                MonetizationHelper.admobCounter++;
                if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
                    mInterstitialAd.show();
                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(MonetizationHelper.interstitial_ad_unit);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    MonetizationHelper.admobCounter = 0;
                }
                else {
                    Intent messageIntent = new Intent(mContext, MessageActivity.class);
                    messageIntent.putExtra("profile", profile);
                    startActivity(messageIntent);
                }

            }
        });
        // The message button is looked up again only to serve as the spotlight target.
        View messageBtn = findViewById(R.id.message_btn);

        // Draws a masked overlay with a heading and subheading pointing at the message button,
        // dismissed by touch or back. The library keys it by usageId "1", so another spotlight
        // reusing that id would share its state.
        new SpotlightView.Builder(this)
                .introAnimationDuration(400)
                .enableRevealAnimation(true)
                .performClick(true)
                .fadeinTextDuration(400)
                .headingTvColor(Color.parseColor("#eb273f"))
                .headingTvSize(32)
                .headingTvText("Chats")
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .subHeadingTvText("Send Unrestricted Messages to User")
                .maskColor(Color.parseColor("#dc000000"))
                .target(messageBtn)
                .lineAnimDuration(400)
                .lineAndArcColor(Color.parseColor("#eb273f"))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId("1") //UNIQUE ID
                .show();

    }

    @Override
    public void onBackPressed() {
        // A back press counts toward the threshold too. The activity finishes through
        // super.onBackPressed whether or not the ad showed, and no replacement interstitial is
        // created here.
        MonetizationHelper.admobCounter++;
        if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
            mInterstitialAd.show();
            MonetizationHelper.admobCounter = 0;
        }
        super.onBackPressed();
    }
}
