/*
 * Tests the swipe deck on MainActivity: the sign-in outcome, likes and passes by button and by
 * drag, the fading card, the empty deck, resuming after a restart, interstitials at the ad
 * threshold and the rating dialog. Each test starts from reset static state, and most raise the ad
 * threshold out of reach so every action reaches the deck. The top card is identified by its
 * hidden id text, and stored state is read back through StorageHelper.
 */
package com.mitaren.delhidating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.StorageHelper;
import com.mitaren.delhidating.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppRun.reset();
    }

    private static MainActivity startWithoutAds() {
        // Set before startMain so no action, even during start-up, can hit the threshold.
        MonetizationHelper.threshold = Integer.MAX_VALUE;
        return AppRun.startMain("Asha Verma").get();
    }

    private static ViewGroup deck(MainActivity main) {
        return main.findViewById(R.id.swipeView);
    }

    private static String topId(MainActivity main) {
        // Gives the first dummyId view found in a depth-first search of the deck, which is the top
        // card's.
        return ((TextView) deck(main).findViewById(R.id.dummyId)).getText().toString();
    }

    @Test
    public void signInCachesTheAccountAndOpensTheDeck() {
        MainActivity main = AppRun.startMain("Asha Verma").get();

        assertFalse(main.isFinishing());
        assertEquals("Asha Verma", StorageHelper.getCachedName(main));
        assertEquals("file:///android_asset/photos/me.png", StorageHelper.getCachedImgUrl(main));
        // Three cards are attached at once, with profile 1 on top and its label made of name and
        // age joined by a comma.
        assertEquals(3, deck(main).getChildCount());
        assertEquals("1", topId(main));
        assertEquals("Aanya Sharma, 24", ((TextView) deck(main).findViewById(R.id.nameAgeTxt)).getText().toString());
        assertNotNull(((ImageView) deck(main).findViewById(R.id.profileImageView)).getDrawable());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void cancelledSignInClosesTheApp() {
        // A null name places no account, so the sign-in is cancelled and MainActivity finishes.
        assertTrue(AppRun.startMain(null).get().isFinishing());
    }

    @Test
    public void likeButtonAndSwipeRightStoreLikes() {
        MainActivity main = startWithoutAds();

        // The like button and a 150 px right drag both store a like and move the deck on, so ids 1
        // and 2 are liked and card 3 ends on top.
        main.findViewById(R.id.acceptBtn).performClick();
        assertEquals("2", topId(main));
        AppRun.drag(deck(main), 150, 0, true);

        assertEquals("3", topId(main));
        assertEquals(Arrays.asList(1, 2), StorageHelper.getLikedProfileIds(main));
        // The last browsed id is the last card acted on, 2, not the card now showing.
        assertEquals(2, (int) StorageHelper.getLastBrowsedId(main));
    }

    @Test
    public void passButtonAndSwipesLeftOrUpStoreNoLike() {
        MainActivity main = startWithoutAds();

        main.findViewById(R.id.rejectBtn).performClick();
        // A left drag and a 100 px upward drag discard a card as the pass button does; three
        // passes take the deck from card 1 to card 4 with no like stored.
        AppRun.drag(deck(main), -150, 0, true);
        AppRun.drag(deck(main), 0, -100, true);

        assertEquals("4", topId(main));
        assertEquals(3, (int) StorageHelper.getLastBrowsedId(main));
        assertEquals(Collections.emptyList(), StorageHelper.getLikedProfileIds(main));
    }

    @Test
    public void dragFadesTheCardAndShortReleaseRestoresIt() {
        MainActivity main = startWithoutAds();
        View top = deck(main).getChildAt(0);

        // The drag is left open, so the card is still mid-drag; hypot(320, 280) is about 425.2, so
        // the expected alpha is about 1 - 40/425.2 = 0.906.
        AppRun.drag(deck(main), 40, 0, false);
        // 40 px of the card holder's 320 x 280 diagonal
        assertEquals(1 - 40 / Math.hypot(320, 280), top.getAlpha(), 0.01);
        // This starts a new gesture from the centre; released after only 40 px it falls short of a
        // swipe, so the card returns to full opacity and stays on top.
        AppRun.drag(deck(main), 40, 0, true);

        assertEquals(1, top.getAlpha(), 0);
        assertEquals("1", topId(main));
    }

    @Test
    public void loadMoreAndExpandableBindersShowTheCardToo() {
        MainActivity main = startWithoutAds();
        Profile profile = Utils.loadProfilesAfter(main, 0).get(0);
        // The Point is the card holder size, the same 320 x 280 used above.
        ProfileCard plain = new ProfileCard(main, profile, new Point(320, 280), main);
        ProfileCard expandable = new ProfileCard(main, profile, new Point(320, 280), main);
        View plainView = View.inflate(main, R.layout.profile_card_view, null);
        View expandableView = View.inflate(main, R.layout.profile_card_view, null);
        // Starting at half alpha shows that binding makes the card fully opaque again.
        plainView.setAlpha(0.5f);
        expandableView.setAlpha(0.5f);

        // Both binders are run directly, outside any deck, with bindViews before resolveView.
        ProfileCard$ViewBinder plainBinder = new ProfileCard$LoadMoreViewBinder(plain);
        plainBinder.bindViews(plain, plainView);
        plainBinder.resolveView(plain);
        ProfileCard$ExpandableViewBinder expandableBinder = new ProfileCard$ExpandableViewBinder(expandable);
        expandableBinder.bindViews(expandable, expandableView);
        expandableBinder.resolveView(expandable);

        assertEquals(1, plainView.getAlpha(), 0);
        assertEquals(1, expandableView.getAlpha(), 0);
        assertEquals("Aanya Sharma, 24", ((TextView) plainView.findViewById(R.id.nameAgeTxt)).getText().toString());
    }

    @Test
    public void emptyDeckHidesTheButtonsAndSaysSo() {
        MonetizationHelper.threshold = Integer.MAX_VALUE;
        // With last browsed id 5 stored before start, only profile 6 remains (RulesTest finds 5
        // and 6 after 4), so start-up shows one card and no dialog.
        StorageHelper.setLastBrowsedId(org.robolectric.RuntimeEnvironment.getApplication(), 5);
        MainActivity main = AppRun.startMain("Asha Verma").get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Liking that last card empties the deck.
        main.findViewById(R.id.acceptBtn).performClick();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.acceptBtn).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rejectBtn).getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A restart while signed in skips sign-in and, with nothing after the stored id, starts
        // with the buttons hidden and the dialog shown at once.
        MainActivity restarted = AppRun.startMain(null).get();
        assertEquals(View.INVISIBLE, restarted.findViewById(R.id.acceptBtn).getVisibility());
        assertEquals("No more new profiles nearby. Please retry after some time.",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void restartResumesAfterTheLastBrowsedCard() {
        MainActivity main = startWithoutAds();
        // Two passes store last browsed id 2, so a restarted MainActivity starts at card 3.
        main.findViewById(R.id.rejectBtn).performClick();
        main.findViewById(R.id.rejectBtn).performClick();

        assertEquals("3", topId(AppRun.startMain(null).get()));
    }

    @Test
    public void thresholdActionShowsAnInterstitialInstead() {
        MainActivity main = AppRun.startMain("Asha Verma").get();
        // One below the threshold, so the next counted action reaches it.
        MonetizationHelper.admobCounter = MonetizationHelper.threshold - 1;

        // The tap that reaches the threshold shows an interstitial instead of acting, so the
        // counter resets, card 1 stays and no like is stored; the tap after that acts normally.
        main.findViewById(R.id.acceptBtn).performClick();
        assertEquals(0, MonetizationHelper.admobCounter);
        assertEquals("1", topId(main));
        assertTrue(StorageHelper.getLikedProfileIds(main).isEmpty());

        main.findViewById(R.id.acceptBtn).performClick();
        assertEquals("2", topId(main));
    }

    @Test
    public void ratingDialogFromTheThirdStartThanksForFeedback() {
        // Three starts in one test: no dialog after the second, the rating dialog on the third.
        AppRun.startMain("Asha Verma");
        AppRun.startMain(null);
        assertNull(ShadowDialog.getLatestDialog());
        AppRun.startMain(null);

        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // A one-star rating with feedback text is submitted, and a thank-you toast is expected.
        rating.getRatingBarView().setRating(1);
        ((EditText) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("More profiles");
        rating.getFormSumbitTextView().performClick();

        assertEquals("Thanks for your valuable feedback..", ShadowToast.getTextOfLatestToast());
    }
}
