/*
 * Drives the app's real start under Robolectric for other tests: an optional ad SDK init, the
 * consent flow, the splash screens and then the main screen. It also provides helpers to launch
 * any started intent and to reach a game cell in the current tab. toMain relies on
 * CloudConfigJobsTest.startAfterConsent to poll its predicate, and the predicate itself launches
 * each intermediate activity as it appears.
 */
package com.drararel.gamestart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltetor.adlib.ads.AdMrg;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's start as a device runs it, for the tests: App, StartActivity, agree, MainActivity1. */
final class AppStart {

    /** A plain ad config: with it the ad SDK stand-in serves ads (the app's own config is hidden). */
    static final String ADS = "[{\"platform\":\"pangle\",\"appid\":\"5001\",\"name\":\"box\",\"info\":["
            + "{\"type\":\"reward\",\"adid\":\"r1\"},{\"type\":\"banner\",\"adid\":\"b1\"},{\"type\":\"native_ge\",\"adid\":\"n2\"},"
            + "{\"type\":\"interaction_tn\",\"adid\":\"i1\"},{\"type\":\"interaction_tn_l\",\"adid\":\"i2\"},"
            + "{\"type\":\"video_tn\",\"adid\":\"v1\"}]}]";

    /**
     * Runs the start up to the main screen. With ads, the ad SDK is started first with that plain
     * config (the app's own init later finds it started); without, the app's own start stands.
     */
    static ActivityController<MainActivity1> toMain(String ads) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (ads != null) {
            AdMrg.initATSDK(app, MainActivity1.class, "AdPlatGm", "ch", ads);
        }
        // A one-slot array lets the lambda hand the main screen's intent back out.
        Intent[] main = new Intent[1];
        CloudConfigJobsTest.startAfterConsent(() -> {
            Intent next;
            // Each poll drains every intent started so far. The predicate turns true once the main
            // screen's intent has been seen, which ends the polling.
            while (main[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(MainActivity1.class.getName())) {
                    main[0] = next;
                } else {
                    // the splash screen, which reports back to StartActivity
                    startNext(next);
                }
            }
            return main[0] != null;
        });
        // setup runs create, start, postCreate, resume and visible, so the returned controller
        // holds a resumed main screen.
        return Robolectric.buildActivity(MainActivity1.class, main[0]).setup();
    }

    static Activity startNext(Intent next) {
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being declared as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The item at position of the current tab's grid (position 0 is the ad slot). */
    static View gameInTab(MainActivity1 main, int position) {
        // Runs pending layout work so the grid's view holders exist. An unlaid position yields
        // null and fails here.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.fragments.get(main.viewpager.getCurrentItem()).getView().findViewById(R.id.rv_gamelist);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
