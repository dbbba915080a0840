/*
 * Holds one profile shown as a card and answers the binders that drive it. Once a binder fills the
 * view fields, onResolved loads the photo with rounded top corners, writes the name, age and id,
 * restores full opacity and starts loading an interstitial ad. Clicks and swipes add to the static
 * MonetizationHelper.admobCounter, which other screens also use; when it reaches the threshold and
 * an ad is loaded, the ad shows, a new one is requested and the counter resets. Swipes record the
 * last browsed and liked profiles through StorageHelper, and an upward swipe out notifies the
 * Callback.
 */
package com.mitaren.delhidating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.Utils;
import com.mindorks.placeholderview.annotations.Layout;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.StorageHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@Layout(R.layout.profile_card_view)
public class ProfileCard {

    /**
     * Package-private so the binders can set and clear these view fields; each is null until a
     * binder fills it.
     */
    ImageView profileImageView;

    TextView nameAgeTxt;

    TextView dummy;

    View mSwipeView;
    private Profile mProfile;
    private Context mContext;
    /**
     * The holder's size in pixels, used as the scale for fading during a drag.
     */
    private Point mCardViewHolderSize;

    private Callback mCallback;

    /**
     * Created only in onResolved, so onClick and onSwipeOutDirectional need the card to be
     * resolved first.
     */
    private InterstitialAd mInterstitialAd;

    interface Callback {
        void onSwipeUp();
    }

    public ProfileCard(Context context, Profile profile, Point size, Callback callback) {
        mContext = context;
        mProfile = profile;
        mCardViewHolderSize = size;
        mCallback = callback;
    }

    public void onResolved() {
        Glide.with(mContext).load(mProfile.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.profile)
                .bitmapTransform(new RoundedCornersTransformation(mContext, Utils.dpToPx(7), 0, RoundedCornersTransformation.CornerType.TOP))
                .into(profileImageView);
        nameAgeTxt.setText(mProfile.getName() + ", " + mProfile.getAge());
        mSwipeView.setAlpha(1);

        // getId() is turned into text with toString(), so it must not be null here.
        dummy.setText(mProfile.getId().toString());

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void onClick() {
        MonetizationHelper.admobCounter++;

        // Example with a threshold of 3: a counter at 2 becomes 3 on this click, and if an ad is
        // loaded it shows, the counter returns to 0 and the profile screen is not opened. If no ad
        // has loaded yet, the counter keeps rising and the profile opens.
        if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
            mInterstitialAd.show();
            // The shown ad is replaced with a freshly loading one, so the next time the threshold
            // is reached an ad may be ready.
            mInterstitialAd = new InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            MonetizationHelper.admobCounter = 0;
        } else {
            Intent intent = new Intent(mContext, ViewProfileActivity.class);
            // The flag lets startActivity work when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("profile", mProfile);
            mContext.startActivity(intent);
        }
    }


    public void onSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
        // Fade the card out in proportion to the drag distance relative to the holder's diagonal
        float holderDiagonal = (float) Math.sqrt(Math.pow(mCardViewHolderSize.x, 2) + Math.pow(mCardViewHolderSize.y, 2));
        // Example: a 300 by 400 holder has a diagonal of 500, so a 250 pixel drag gives alpha 1 -
        // 250/500 = 0.5, and a drag longer than 500 gives a negative value.
        float swipeProgress = 1 - (float) Math.sqrt(Math.pow(xCurrent - xStart, 2) + Math.pow(yCurrent - yStart, 2)) / holderDiagonal;
        mSwipeView.setAlpha(swipeProgress);
    }

    public void onSwipeCancelState() {
        mSwipeView.setAlpha(1);
    }

    public void onSwipingDirection(SwipeDirection direction) {

    }

    public void onSwipeOutDirectional(SwipeDirection direction) {
        StorageHelper.setLastBrowsedId(mContext, mProfile.getId());

        // Directions are compared by their getDirection values; only a swipe out to the top
        // reaches the Callback.
        if (direction.getDirection() == (SwipeDirection.TOP.getDirection()))
            mCallback.onSwipeUp();


        MonetizationHelper.admobCounter++;
        // Unlike onClick, nothing else happens here when the ad is not shown.
        if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
            mInterstitialAd.show();
            mInterstitialAd = new InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            MonetizationHelper.admobCounter = 0;
        }
    }

    public void onSwipeInDirectional(SwipeDirection direction) {
        StorageHelper.addLike(mContext, mProfile.getId());
        StorageHelper.setLastBrowsedId(mContext, mProfile.getId());
        // A swipe in only adds to the counter and never shows an ad itself, so the next click or
        // swipe out may show one.
        MonetizationHelper.admobCounter++;
    }


}
