/*
 * Runs the main swiping screen. It sends the user to a Facebook login when no access token exists,
 * then fills a swipe deck with profile cards that come after the last browsed id saved in storage.
 * The accept and reject buttons and taps on the profile and matches areas all pass through the
 * same gate. A counter in MonetizationHelper is raised, and once it reaches the threshold while an
 * interstitial is loaded, that tap shows the ad instead of doing its normal action. When the deck
 * is empty at start, or empties through swipes, the buttons are hidden and a dialog says no
 * profiles remain.
 */
package com.mitaren.delhidating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.AccessToken;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.listeners.ItemRemovedListener;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.StorageHelper;
import com.mitaren.delhidating.util.Utils;

import java.util.List;

/**
 * Implements ProfileCard.Callback so cards can call back into the activity; its only method here,
 * onSwipeUp, does nothing.
 */
public class MainActivity extends AppCompatActivity implements ProfileCard.Callback {
    private SwipeDirectionalView mSwipeView;
    private Context mContext;
    /**
     * Handed to SwipeDecor as the swipe animation time and read only once, when the deck is built.
     */
    private int mAnimationDuration = 300;

    private boolean isToUndo = false;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mSwipeView = (SwipeDirectionalView) findViewById(R.id.swipeView);

        // The application context is used for storage calls, card creation and the replacement
        // interstitials made in the click handlers.
        mContext = getApplicationContext();

        // With no current Facebook token, the login screen starts with request code 1, and
        // onActivityResult closes this activity unless that returns RESULT_OK. The rest of
        // onCreate still runs in the meantime, so the deck, ads and handlers are set up beneath
        // the login screen.
        if (AccessToken.getCurrentAccessToken() == null) {
            Intent i = new Intent(this, FacebookLoginActivity.class);
            startActivityForResult(i, 1);
        }

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Adding INTERSTITIAL ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts at once so the ad may be ready by the time the counter reaches the
        // threshold; isLoaded stays false until loading completes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // This strip of screen height is taken from every card. For example, on a 1920-px-tall
        // display where dpToPx(190) gives 570, each card is 1350 px tall.
        int cardHeightDp = 190;
        int cardHeightPx = Utils.dpToPx(cardHeightDp);

        Point size = Utils.getDisplaySize(getWindowManager());
        // Up to three cards are on screen at once, with undo enabled, and a swipe registers only
        // after 50 dp of movement in either axis. Each card spans the full display width and the
        // display height minus the card strip, and is pinned to the top.
        mSwipeView.getBuilder()
                .setDisplayViewCount(3)
                .setIsUndoEnabled(true)
                .setSwipeVerticalThreshold(Utils.dpToPx(50))
                .setSwipeHorizontalThreshold(Utils.dpToPx(50))
                .setHeightSwipeDistFactor(10)
                .setWidthSwipeDistFactor(5)
                .setSwipeDecor(new SwipeDecor()
                        .setViewWidth(size.x)
                        .setViewHeight(size.y - cardHeightPx)
                        .setViewGravity(Gravity.TOP)
                        .setPaddingTop(20)
                        .setSwipeAnimTime(mAnimationDuration)
                        .setRelativeScale(0.01f)
                        .setSwipeInMsgLayoutId(R.layout.swipe_in_msg_view)
                        .setSwipeOutMsgLayoutId(R.layout.swipe_out_msg_view));

        // The same width and height given to SwipeDecor go to each ProfileCard, so card content
        // matches the deck's view size.
        Point cardViewHolderSize = new Point(size.x, size.y - cardHeightPx);
        // Only profiles after the stored last-browsed id are loaded, so cards already handled are
        // skipped after a restart. Both button handlers update that id before swiping.
        int lastId = StorageHelper.getLastBrowsedId(mContext);
        List<Profile> profiles = Utils.loadProfilesAfter(getApplicationContext(), lastId);

        for (Profile profile : profiles) {
            mSwipeView.addView(new ProfileCard(mContext, profile, cardViewHolderSize, this));
        }

        final View rejectBtnView = findViewById(R.id.rejectBtn);
        rejectBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // admobCounter is a MonetizationHelper field, also raised or set by the back
                // handlers of MessageActivity and MyProfile, so taps and back presses add up
                // toward one threshold. When the ad is shown, the tap does nothing else: the card
                // stays and no id is stored. The shown ad object is swapped for a newly loading
                // one and the counter restarts from zero.
                MonetizationHelper.admobCounter++;
                if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {

                    mInterstitialAd.show();

                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    MonetizationHelper.admobCounter = 0;

                } else {
                    try {
                        // The top card's profile id is read as text from the dummyId view found
                        // inside the deck. If no view is found, or the text is not a number, the
                        // exception is swallowed: nothing is stored and the card is not swiped.
                        TextView tv = (TextView) mSwipeView.findViewById(R.id.dummyId);
                        String id = tv.getText().toString();
                        // The id is saved before the swipe, so the stored position always points
                        // at the card being dismissed.
                        StorageHelper.setLastBrowsedId(mContext, Integer.valueOf(id));
                        mSwipeView.doSwipe(false);
                    } catch (Exception e) {
                    }
                }
            }
        });

        final View acceptBtnView = findViewById(R.id.acceptBtn);
        acceptBtnView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MonetizationHelper.admobCounter++;
                if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {

                    mInterstitialAd.show();

                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    MonetizationHelper.admobCounter = 0;

                } else {
                    try {
                        TextView tv = (TextView) mSwipeView.findViewById(R.id.dummyId);
                        String id = tv.getText().toString();
                        // Accept records a like as well as the last-browsed id, in that order, and
                        // then swipes the card the other way from reject.
                        StorageHelper.addLike(mContext, Integer.valueOf(id));
                        StorageHelper.setLastBrowsedId(mContext, Integer.valueOf(id));
                        mSwipeView.doSwipe(true);
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Covers a deck that starts empty: the buttons are hidden so no click can hit a missing
        // card, and a non-cancelable dialog whose OK only closes it explains why.
        if (profiles == null || profiles.size() == 0) {
            acceptBtnView.setVisibility(View.INVISIBLE);
            rejectBtnView.setVisibility(View.INVISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No more new profiles nearby. Please retry after some time.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }

        // Tapping the profile area opens MyProfile, unless this tap is the one that shows the
        // interstitial.
        findViewById(R.id.profile_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MonetizationHelper.admobCounter++;
                if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {

                    mInterstitialAd.show();

                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    MonetizationHelper.admobCounter = 0;

                } else {
                    Intent intent = new Intent(mContext, MyProfile.class);
                    startActivity(intent);
                }
            }
        });

        // The listener receives the number of cards still in the deck, so zero means the last card
        // was just removed, and the same hide-and-warn handling as at startup runs.
        mSwipeView.addItemRemoveListener(new ItemRemovedListener() {
            @Override
            public void onItemRemoved(int count) {
                // hide the buttons
                if (count == 0) {
                    acceptBtnView.setVisibility(View.INVISIBLE);
                    rejectBtnView.setVisibility(View.INVISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("There are no new profiles nearby. Please retry after some time.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Tapping the matches area opens ViewLikesActivity under the same ad gate as the other
        // taps.
        findViewById(R.id.match_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MonetizationHelper.admobCounter++;
                if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
                    mInterstitialAd.show();

                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    MonetizationHelper.admobCounter = 0;

                } else {
                    Intent intent = new Intent(mContext, ViewLikesActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Built and shown on each onCreate, with a threshold and session count handed to the
        // library. Submitted feedback is only acknowledged with a toast.
        new RatingDialog.Builder(this)
                .threshold(3)
                .session(3)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        Toast.makeText(mContext, "Thanks for your valuable feedback..", Toast.LENGTH_LONG).show();
                    }
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is started here, so any result but RESULT_OK, including backing
        // out of login, ends this screen. The superclass is called only on success.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Required by ProfileCard.Callback; a swipe up on a card triggers nothing here.
     */
    @Override
    public void onSwipeUp() {
    }
}
