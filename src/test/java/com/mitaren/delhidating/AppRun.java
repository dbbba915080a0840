/*
 * Drives the real activities the way the system would. A test clears static state, starts
 * MainActivity and hands it the sign-in result by hand. It then follows each started intent into
 * the next screen, running the main looper after every step so image loads and posted work finish.
 * Touch drags and screen pictures serve the swipe tests and the start command. Static state
 * outlives a single test in the same JVM, so reset must come first.
 */
package com.mitaren.delhidating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the app as Android does under Robolectric: MainActivity first, through the sign-in.
 */
class AppRun {

    /**
     * Clears what outlives one run in static fields: the sign-in, the profile cache and the ad
     * counter.
     */
    static void reset() {
        // Logging out makes the next startMain go through sign-in again.
        LoginManager.getInstance().logOut();
        // With no account placed, a later sign-in is cancelled unless a test places a new one.
        LoginManager.getInstance().placeAccount(null);
        Utils.cache.clear();
        // The threshold goes back to 3 because many tests raise it to Integer.MAX_VALUE to keep
        // interstitials out of the way.
        MonetizationHelper.admobCounter = 0;
        MonetizationHelper.threshold = 3;
    }

    /**
     * Drags from the middle of the view by (dx, dy) as a finger does, letting go if asked.
     */
    static void drag(View view, float dx, float dy, boolean letGo) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre, and the two MOVE events split the drag in halves; for
        // example dx 150 moves the finger to centre+75 at 10 ms, then to centre+150 at 20 ms.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        // Without the UP the gesture stays open, so a test can read the card's state mid-drag.
        if (letGo) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        }
    }

    /**
     * Starts MainActivity, which signs in as the given account (none: cancelled) when no one is
     * signed in.
     */
    static ActivityController<MainActivity> startMain(String name) {
        // A null name leaves LoginManager as it is, so any sign-in MainActivity asks for uses
        // whatever was placed before.
        if (name != null) {
            LoginManager.getInstance().placeAccount(new Profile(name, "file:///android_asset/photos/me.png"));
        }
        // setup runs create, start, postCreate, resume and visible, so MainActivity has already
        // asked for any sign-in by the time it returns.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = shadowOf(main.get());
        // Robolectric does not run started activities, so the sign-in activity is built from the
        // captured intent and its result is handed back through receiveResult, as the system would
        // do when it finishes.
        Intent login = shadow.getNextStartedActivity();
        // Null when MainActivity started no activity, for instance when someone is already signed
        // in.
        if (login != null) {
            Activity loginActivity = Robolectric.buildActivity(FacebookLoginActivity.class, login).setup().get();
            shadow.receiveResult(login, shadowOf(loginActivity).getResultCode(), shadowOf(loginActivity).getResultIntent());
        }
        idle();
        return main;
    }

    /**
     * Starts the activity that the given one started last.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the last started activity is of another class; if nothing was started,
        // the null intent throws NullPointerException instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        idle();
        return next;
    }

    /**
     * Lets background image loads and delayed work finish.
     */
    static void idle() {
        // Twenty rounds of 250 ms looper time and a 25 ms real sleep give 5 s of simulated time
        // and 0.5 s of real time for loader threads to post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static File picture(View view, String name) throws Exception {
        // The view must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Written to target relative to the working directory, replacing any earlier picture with
        // that name; the absolute path is returned for printing.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
