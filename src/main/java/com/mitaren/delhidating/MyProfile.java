/*
 * Shows the user's own cached profile: photo, name, marital status, occupation and what they are
 * looking for, all read from StorageHelper, with an edit button that opens EditProfileActivity.
 * load runs in both onCreate and onResume, so coming back from the edit screen refreshes every
 * field from storage. Pressing back counts toward the shared interstitial threshold.
 */
package com.mitaren.delhidating;

import android.content.Context;
import android.content.Intent;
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
import com.mitaren.delhidating.util.Constants;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.StorageHelper;
import com.mitaren.delhidating.util.Utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyProfile extends AppCompatActivity {

    /**
     * Holds the activity itself, and is used for storage reads, Glide and the edit intent.
     */
    Context mContext;

    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        mContext = this;

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Adding INTERSTITIAL ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        load();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so load runs twice on first launch; the repeat
        // here is what picks up edits.
        load();
    }

    void load() {

        ImageView iv = (ImageView) findViewById(R.id.my_image);
        String imgUrl = StorageHelper.getCachedImgUrl(mContext);

        // The photo gets 7-dp rounded top corners with no margin. The profile drawable shows while
        // loading and stays if the load fails.
        Glide.with(mContext).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(new RoundedCornersTransformation(mContext,
                        Utils.dpToPx(7), 0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.drawable.profile)
                .error(R.drawable.profile)
                .into(iv);
        // Each load call replaces the listener, so there is still one handler and one intent per
        // tap.
        findViewById(R.id.edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditProfileActivity.class);
                startActivity(intent);
            }
        });

        ((TextView)findViewById(R.id.my_name)).setText(StorageHelper.getCachedName(mContext));
        ((TextView)findViewById(R.id.my_status)).setText(StorageHelper.getMyProfileAttribute(Constants.MARITAL_STATUS, mContext));
        ((TextView)findViewById(R.id.my_occu)).setText(StorageHelper.getMyProfileAttribute(Constants.OCCUPATION, mContext));
        ((TextView)findViewById(R.id.my_look)).setText(StorageHelper.getMyProfileAttribute(Constants.LOOKING_FOR, mContext));
    }

    @Override
    public void onBackPressed() {
        // Each back press raises the shared counter. The ad shows and the counter resets only once
        // the threshold is reached with an ad loaded, and the screen closes regardless.
        MonetizationHelper.admobCounter++;
        if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
            mInterstitialAd.show();
            MonetizationHelper.admobCounter = 0;
        }
        super.onBackPressed();
    }
}
