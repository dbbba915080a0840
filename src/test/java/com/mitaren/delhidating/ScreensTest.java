/*
 * Tests the other screens reached from the deck: the profile view with its one-time spotlight, the
 * full photo, the likes list, My profile with editing, and the interstitial on the message button.
 * Each test signs in fresh and then raises the ad threshold. Screens are followed through the
 * intent each click starts, and loaded photos are checked as Glide bitmaps inside the image views.
 */
package com.mitaren.delhidating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.wooplr.spotlight.SpotlightView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppRun.reset();
        main = AppRun.startMain("Asha Verma").get();
        // Raised after startMain, so start-up runs with the normal threshold but later taps never
        // hit it.
        MonetizationHelper.threshold = Integer.MAX_VALUE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The photo that Glide loaded into the view, cross-faded in over a placeholder or squared for
     * a square view; null while it shows a placeholder.
     */
    private static Bitmap photo(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // In a cross-fade the loaded photo is the second layer, over the placeholder.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // getCurrent gives the drawable actually shown inside a wrapper such as the squaring one.
        drawable = drawable.getCurrent();
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }

    private static boolean spotlightShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only direct children of the decor view are checked.
            if (decor.getChildAt(i) instanceof SpotlightView) {
                return true;
            }
        }
        return false;
    }

    private ViewProfileActivity openTopCard() {
        // The photo on the deck's top card opens that profile.
        main.findViewById(R.id.swipeView).findViewById(R.id.profileImageView).performClick();
        return AppRun.next(main, ViewProfileActivity.class).get();
    }

    @Test
    public void cardPhotoOpensTheProfileWithASpotlightOnce() {
        ViewProfileActivity profile = openTopCard();

        assertEquals("Aanya Sharma", text(profile, R.id.user_name));
        assertEquals("Looking for : Fun", text(profile, R.id.looking_for));
        assertEquals("Ad", text(profile, R.id.adView));
        // The spotlight shows on the first visit, and the second openTopCard below expects none,
        // so that it was shown is remembered across activities.
        assertTrue(spotlightShown(profile));
        // The pixel checks need real drawing, hence the native graphics mode on this class.
        Bitmap photo = photo(profile.findViewById(R.id.user_image));
        assertEquals(Color.TRANSPARENT, photo.getPixel(0, 0));
        assertEquals(255, Color.alpha(photo.getPixel(0, photo.getHeight() - 1)));

        assertFalse(spotlightShown(openTopCard()));
    }

    @Test
    public void profilePhotoOpensTheFullPhoto() {
        ViewProfileActivity profile = openTopCard();
        profile.findViewById(R.id.user_image).performClick();
        ViewImage image = AppRun.next(profile, ViewImage.class).get();

        assertNotNull(photo(image.findViewById(R.id.full_image_view)));
        assertEquals("Ad", text(image, R.id.adView));
    }

    @Test
    public void matchesListTheLikedProfilesAndOpenThem() {
        // Two likes and a pass leave two liked profiles, so the list has two rows, each with a
        // loaded thumbnail.
        main.findViewById(R.id.acceptBtn).performClick();
        main.findViewById(R.id.acceptBtn).performClick();
        main.findViewById(R.id.rejectBtn).performClick();
        main.findViewById(R.id.match_layout).performClick();
        ViewLikesActivity likes = AppRun.next(main, ViewLikesActivity.class).get();
        ListView list = likes.findViewById(R.id.likes_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Ad", text(likes, R.id.adView));

        // The row is found by name because the list's order is not asserted.
        View riya = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            assertNotNull(photo(list.getChildAt(i).findViewById(R.id.thumbnail_image)));
            if (name.getText().toString().equals("Riya Kapoor")) {
                riya = list.getChildAt(i);
            }
        }
        // If no row matched, riya is still null and this click throws.
        riya.performClick();
        ViewProfileActivity profile = AppRun.next(likes, ViewProfileActivity.class).get();
        assertEquals("Riya Kapoor", text(profile, R.id.user_name));
        assertEquals("Looking for : Casual Relationship", text(profile, R.id.looking_for));
    }

    @Test
    public void myProfileShowsTheAccountAndItsEdits() {
        main.findViewById(R.id.profile_layout).performClick();
        // Kept as a controller so the test can pause and resume My profile after editing.
        ActivityController<MyProfile> my = AppRun.next(main, MyProfile.class);
        assertEquals("Asha Verma", text(my.get(), R.id.my_name));
        assertNotNull(photo(my.get().findViewById(R.id.my_image)));
        assertEquals("Ad", text(my.get(), R.id.adView));

        my.get().findViewById(R.id.edit_profile).performClick();
        EditProfileActivity edit = AppRun.next(my.get(), EditProfileActivity.class).get();
        ((EditText) edit.findViewById(R.id.edit_status)).setText("Single");
        ((EditText) edit.findViewById(R.id.edit_occu)).setText("Engineer");
        ((EditText) edit.findViewById(R.id.edit_look)).setText("Friendship");
        edit.findViewById(R.id.save_profile).performClick();
        assertTrue(edit.isFinishing());
        // Pausing and resuming plays the return from the editor, after which the new values are
        // expected.
        my.pause().resume();

        assertEquals("Single", text(my.get(), R.id.my_status));
        assertEquals("Engineer", text(my.get(), R.id.my_occu));
        assertEquals("Friendship", text(my.get(), R.id.my_look));
        my.get().findViewById(R.id.edit_profile).performClick();
        // Reopening the editor shows the saved text, read back from storage.
        assertEquals("Engineer", text(AppRun.next(my.get(), EditProfileActivity.class).get(), R.id.edit_occu));
    }

    @Test
    public void thresholdTapOnMessageShowsAnInterstitialInstead() {
        ViewProfileActivity profile = openTopCard();
        // Set after opening so the open itself was not replaced by an ad; counter 2 makes the
        // message tap the third action, which reaches the threshold.
        MonetizationHelper.threshold = 3;
        MonetizationHelper.admobCounter = 2;

        profile.findViewById(R.id.message_btn).performClick();

        assertEquals(0, MonetizationHelper.admobCounter);
        // No chat is started, because the tap showed an interstitial instead.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
