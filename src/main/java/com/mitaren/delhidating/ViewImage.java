/*
 * Shows one image full screen from the url extra of the starting Intent, under a toolbar and above
 * a banner ad. The interstitial requested in onCreate is the one checked in onBackPressed. Each
 * back press adds to the shared MonetizationHelper.admobCounter, and when that ad is loaded and
 * the threshold is reached, the ad is shown and the counter reset.
 */
package com.mitaren.delhidating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mitaren.delhidating.util.MonetizationHelper;

public class ViewImage extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        ImageView imageView = (ImageView) findViewById(R.id.full_image_view);
        // A failed load shows the profile drawable in its place.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.profile)
                .into(imageView);


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        MonetizationHelper.admobCounter++;
        // super.onBackPressed runs in both cases, so the back press goes through whether or not
        // the ad is shown.
        if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
            mInterstitialAd.show();
            MonetizationHelper.admobCounter = 0;
        }
        super.onBackPressed();
    }

}
