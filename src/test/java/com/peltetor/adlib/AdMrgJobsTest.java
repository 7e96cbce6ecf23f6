/*
 * Exercises AdMrg's public entry points end to end under Robolectric, with listeners that append
 * short tags to the events list so each test can compare the exact order of callbacks. setUp wipes
 * the static state of AdMrg and the ad slot holders through reflection and builds a host activity;
 * init then runs the five-argument initATSDK with CFG and drains the main looper. Tests show ads
 * and advance virtual time with idle. They build any splash or native activity by hand from the
 * host's next started intent, then assert on container children or events. Calls on TTAdNative and
 * MediationAdEcpmInfo are made before loads to steer their fill and the reported eCPM.
 */
package com.peltetor.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.AdTimer;
import com.peltetor.adlib.ads.AdTimerEx;
import com.peltetor.adlib.ads.InterstitialListener;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.RemoveAdMgr;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.SplashAdCustomListener;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.customInterface.IActivityLifecycleCallbacks;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;
import com.peltetor.adlib.ads.obj.CustomAdInfo;
import com.peltetor.adlib.ads.platGM.AdConstantGm;
import com.peltetor.adlib.ads.platTP.AdConstantTopon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ad features as their callers use them through AdMrg, on the ad SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMrgJobsTest {

    /**
     * A JSON array of two platform entries, each with an appid and an info list of type/adid pairs
     * built by ad(). The first entry's ids are expected in AdConstantGm and the second's in
     * AdConstantTopon; for example, type "reward" gives mPlacementId_rewardVideo_all = "r1".
     * Several tests edit this text with String.replace on the exact ad(...) output, so the entries
     * must keep the format ad() produces.
     */
    static final String CFG = "[{\"platform\":\"pangle\",\"appid\":\"5001\",\"name\":\"box\",\"info\":["
            + ad("reward", "r1") + "," + ad("reward_l", "r2") + "," + ad("c_splash", "s1") + "," + ad("h_splash", "s2") + ","
            + ad("banner", "b1") + "," + ad("interaction_tn", "i1") + "," + ad("interaction_tn_l", "i2") + ","
            + ad("interaction", "i3") + "," + ad("video_tn", "v1") + "," + ad("video_tn_l", "v2") + "," + ad("video", "v3") + ","
            + ad("native_z12", "n1") + "," + ad("native_ge", "n2") + "]},"
            + "{\"platform\":\"topon\",\"appid\":\"7001\",\"name\":\"box\",\"info\":["
            + ad("c_splash", "t1") + "," + ad("native_ge", "t2") + "," + ad("native_z12", "t3") + "]}]";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by every listener and statistics callback in call order; JUnit makes a new instance
     * per test, so each test starts with an empty list.
     */
    final List<String> events = new ArrayList<>();
    Activity act;

    /**
     * For example, ad("banner", "b1") gives {"type":"banner","adid":"b1"}; nothing is escaped, so
     * type and id must not contain quotes.
     */
    static String ad(String type, String id) {
        return "{\"type\":\"" + type + "\",\"adid\":\"" + id + "\"}";
    }

    /** AdMrg and the ad slots are process-wide statics: start each test from a fresh process state. */
    public static void resetAds() throws Exception {
        // Clears the init flag and the topon-native switch so a later initATSDK starts from an
        // uninitialised state.
        for (String f : new String[]{"hasInit", "mbUseToponNative"}) setStatic(AdMrg.class, f, false);
        // Drops both platform instances and the statistics callback, so a callback set in one test
        // never sees another test's ads.
        for (String f : new String[]{"iAdPlatform", "iAdPlatformTopon", "mIAdCallBack"}) setStatic(AdMrg.class, f, null);
        // Nulls RemoveAdMgr's singleton field, discarding the previous test's ad-free state.
        setStatic(RemoveAdMgr.class, "instance", null);
        // Each public static field of GlobalAD and GlobalTPAD is read and then set to null. A
        // value that is an AdTimer or AdTimerEx is stopped first, since a running timer would keep
        // ticking into the next test.
        for (Class<?> c : new Class[]{GlobalAD.class, GlobalTPAD.class}) {
            for (Field f : c.getFields()) {
                Object o = f.get(null);
                if (o instanceof AdTimer) ((AdTimer) o).stopTimer();
                if (o instanceof AdTimerEx) ((AdTimerEx) o).stopTimer();
                f.set(null, null);
            }
        }
        for (Class<?> c : new Class[]{AdConstantGm.class, AdConstantTopon.class}) {
            for (Field f : c.getFields()) {
                // Only String fields whose names contain "Placement" or "slot_id" are reset:
                // mPlacementId_splash_all and feedAdPlacementID_Express match, appId does not.
                // They are set to "", the value the id assertions expect for types missing from
                // the config.
                if (f.getType() == String.class && f.getName().matches(".*(Placement|slot_id).*")) f.set(null, "");
            }
        }
    }

    /**
     * getDeclaredField reaches only fields declared on c itself, private ones included; an unknown
     * name throws NoSuchFieldException and fails the test.
     */
    static void setStatic(Class<?> c, String name, Object v) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, v);
    }

    /**
     * Runs the main looper through the given span of virtual time, so posts delayed within that
     * span run without a real wait.
     */
    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from cleared statics; init resets again, so a test can initialise
        // twice, first on one platform and then on the other.
        resetAds();
        act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The 5-argument init with the plain config; toponNative adds the second (topon) instance. */
    void init(String plat, boolean toponNative) throws Exception {
        resetAds();
        // The switch is set before initATSDK. Only with it true are AdConstantTopon's ids filled
        // while the platform is "AdPlatGm".
        AdMrg.setUseToponNative(toponNative);
        AdMrg.initATSDK(app, AppCompatActivity.class, plat, "ch", CFG);
        // Drains work posted during init before the test shows anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    RewardVideoCustomListener reward() {
        return new RewardVideoCustomListener() {
            public void onLoaded() { }
            public void onPlayStart() { events.add("start"); }
            public void onPlayEnd() { }
            public void onCusFail(String msg) { events.add("fail:" + msg); }
            // For example, scene "AutoAd" and eCPM 12.5 log "reward:AutoAd:12.5"; a null scene
            // logs as "null".
            public void onReward(CustomAdInfo info, String sceneID) { events.add("reward:" + sceneID + ":" + info.getEcpm()); }
        };
    }

    InterstitialListener inter() {
        return new InterstitialListener() {
            public void onLoaded() { events.add("loaded"); }
            public void onShow(CustomAdInfo customAdInfo) { events.add("show"); }
            public void onClose() { events.add("close"); }
            public void onLoadFail() { events.add("loadFail"); }
        };
    }

    SplashAdCustomListener splash() {
        return new SplashAdCustomListener() {
            public void onLoaded() { events.add("loaded"); }
            public void onNoAdError() { events.add("noAd"); }
            public void onAdDismiss() { events.add("dismiss"); }
        };
    }

    NativeDemoListener nativeL() {
        return new NativeDemoListener() {
            public void onLoaded() { }
            public void onLoadFail() { }
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onTimeEnd() { }
            public void onManualClose() { }
            public void onError(String msg) { events.add("error:" + msg); }
        };
    }

    /**
     * AdMrg only starts the splash activity, and Robolectric does not launch started intents. So
     * the next started intent must name clz, and that activity is built from it and given 15
     * virtual seconds to load and dismiss.
     */
    void runSplash(Class<? extends Activity> clz) {
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(clz.getName(), i.getComponent().getClassName());
        Robolectric.buildActivity(clz, i).setup();
        idle(15);
    }

    @Test
    public void initWithTheAppsHiddenConfigTakesTheNoAdPaths() {
        // The four-argument init, without a config string, is expected to leave every slot on its
        // no-ad path. The first reward call reports "fail:preLoad2" and the second
        // "fail:notReady". The half-screen L interstitial closes, the full-screen L one reports
        // loadFail, and the splash dismisses without "loaded".
        AdMrg.initATSDK(app, AppCompatActivity.class, "AdPlatGm", "ch");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdMrg.isHasInit());
        AdMrg.showRewardWithSceneID(act, null, reward());
        idle(1);
        AdMrg.showRewardWithSceneID(act, null, reward());
        AdMrg.showInterFullScreenHalfAutoL(act, inter());
        AdMrg.showInterFullScreenFullAutoL(act, inter());
        AdMrg.showSplash(act, "firstSplash", 13, splash());
        runSplash(com.peltetor.adlib.ads.platGM.SplashActivity.class);
        assertEquals(Arrays.asList("fail:preLoad2", "fail:notReady", "close", "loadFail", "dismiss"), events);
    }

    @Test
    public void initWithAPlainConfigSetsEachPlatformsIds() throws Exception {
        init("AdPlatGm", false);
        assertTrue(AdMrg.isHasInit());
        // Config types map to constants: "reward" to r1, "reward_l" to r2, "c_splash" to s1,
        // "h_splash" to s2, "interaction_tn" to i1 and "native_z12" to n1.
        // feedAdPlacementID_Express has no type here and keeps the "" that resetAds left.
        assertEquals(Arrays.asList("5001", "r1", "r2", "s1", "s2", "i1", "n1", ""), Arrays.asList(AdConstantGm.appId,
                AdConstantGm.mPlacementId_rewardVideo_all, AdConstantGm.mPlacementId_rewardVideo_all_l, AdConstantGm.mPlacementId_splash_all,
                AdConstantGm.mPlacementId_splash_all_backToFront, AdConstantGm.mPlacementId_interFullScreen_half_auto,
                AdConstantGm.nativeTopOnPlacementID_CustomNative, AdConstantGm.feedAdPlacementID_Express));
        init("AdPlatGm", true);
        // The second entry fills AdConstantTopon: "c_splash" to t1 and "native_ge" to t2; it has
        // no reward type, so the reward id stays "".
        assertEquals(Arrays.asList("7001", "t1", "t2", ""), Arrays.asList(AdConstantTopon.appId, AdConstantTopon.mPlacementId_splash_all,
                AdConstantTopon.nativeTopOnPlacementID_GameExpress, AdConstantTopon.mPlacementId_rewardVideo_all));
    }

    @Test
    public void splashShowsAndDismissesOnGmAndTp() throws Exception {
        init("AdPlatGm", false);
        AdMrg.showSplash(act, "firstSplash", 13, splash());
        runSplash(com.peltetor.adlib.ads.platGM.SplashActivity.class);
        AdMrg.showSplash(act, "backToFrontSplash", 16, splash());
        runSplash(com.peltetor.adlib.ads.platGM.SplashActivity.class);
        // init resets first, so this splash runs through platTP.SplashActivity rather than the GM
        // one.
        init("AdPlatTp", false);
        AdMrg.showSplash(act, "firstSplash", 13, splash());
        runSplash(com.peltetor.adlib.ads.platTP.SplashActivity.class);
        assertEquals(Arrays.asList("loaded", "dismiss", "loaded", "dismiss", "loaded", "dismiss"), events);
    }

    @Test
    public void bannerFillsItsContainerUntilDestroyed() throws Exception {
        init("AdPlatGm", false);
        FrameLayout container = new FrameLayout(act);
        // With createNew true, one banner view is in the container after a virtual second;
        // destroyBanner removes it at once, with no idle.
        AdMrg.showBannerWithCreateNew(act, container, true);
        idle(1);
        assertEquals(1, container.getChildCount());
        AdMrg.destroyBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void preloadedBannerLoadsAgainAfterNoFillAndShowsWithoutAShowEcpm() throws Exception {
        init("AdPlatGm", false);
        FrameLayout container = new FrameLayout(act);
        act.setContentView(container);
        // The first preload gets no fill; reload with fill then lets showBannerWithPreLoad add the
        // cached view synchronously, even though that load reported a null eCPM. The eCPM is then
        // set to "0" because that setting outlives the test.
        TTAdNative.setStandInNoFill(true);
        AdMrg.preLoad11(act);
        idle(1);
        TTAdNative.setStandInNoFill(false);
        MediationAdEcpmInfo.setStandInEcpm(null);
        GlobalAD.bannerAd.reload();
        idle(1);
        AdMrg.showBannerWithPreLoad(container);
        MediationAdEcpmInfo.setStandInEcpm("0");
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardVideoPortraitAndLandscapeStartAndReward() throws Exception {
        init("AdPlatGm", false);
        MediationAdEcpmInfo.setStandInEcpm("12.5");
        // The first show finds nothing loaded and reports "fail:preLoad2", yet the second call
        // after a virtual second plays and rewards, so a load was started. The landscape slot is
        // preloaded for showRewardWithSceneIDL.
        AdMrg.showRewardWithSceneID(act, "AutoAd", reward());
        idle(1);
        AdMrg.showRewardWithSceneID(act, "AutoAd", reward());
        idle(1);
        AdMrg.preLoad(act, AdType.AD_REWARD_L, false, new int[]{12, 30});
        idle(1);
        AdMrg.showRewardWithSceneIDL(act, null, reward());
        idle(1);
        assertEquals(Arrays.asList("fail:preLoad2", "start", "reward:AutoAd:12.5", "start", "reward:null:12.5"), events);
    }

    @Test
    public void interstitialsAutoManualAndLShowThenClose() throws Exception {
        init("AdPlatGm", false);
        // Every show is followed by idle time so the ad can show and close before the next call.
        // Only the two L variants report "loaded" before "show".
        AdMrg.showInterFullScreenHalfAuto(act, true, inter());
        idle(1);
        AdMrg.showInterFullScreenFullAuto(act, true, inter());
        idle(1);
        AdMrg.showInterFullScreenHalfManual(act, inter());
        idle(1);
        AdMrg.showInterFullScreenFullManual(act, inter());
        idle(1);
        AdMrg.showInterFullScreenHalfAutoL(act, inter());
        idle(1);
        AdMrg.showInterFullScreenFullAutoL(act, inter());
        idle(11);
        assertEquals(Arrays.asList("show", "close", "show", "close", "show", "close", "show", "close",
                "loaded", "show", "close", "loaded", "show", "close"), events);
    }

    @Test
    public void feedAdsShowOnFirstUseAndNativeActivityClosesOnClick() throws Exception {
        init("AdPlatGm", false);
        FrameLayout container = new FrameLayout(act);
        act.setContentView(container);
        // The game feed loads on first use and adds one view once idled. showNativeActivity starts
        // platGM.NativeActivity, built here from its intent; its close label must be visible, and
        // a click on the ad view must finish it. No listener is given there, so only one "show" is
        // logged.
        AdMrg.showGameFeedAdExpress(act, container, nativeL());
        idle(1);
        assertEquals(1, container.getChildCount());
        AdMrg.showNativeActivity(act, false);
        Activity nativeAct = Robolectric.buildActivity(com.peltetor.adlib.ads.platGM.NativeActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        idle(1);
        View close = nativeAct.findViewById(R.id.tv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        ViewGroup feed = nativeAct.findViewById(R.id.feed_container);
        adView(feed).performClick();
        assertTrue(nativeAct.isFinishing());
        assertEquals(Arrays.asList("show"), events);
    }

    @Test
    public void gameFeedAdShowsAfterANoFillLoad() throws Exception {
        init("AdPlatGm", false);
        FrameLayout container = new FrameLayout(act);
        act.setContentView(container);
        // The no-fill attempt must leave no view and no event behind. The second call with fill
        // must add exactly one child and log one "show".
        TTAdNative.setStandInNoFill(true);
        AdMrg.showGameFeedAdExpress(act, container, nativeL());
        idle(1);
        TTAdNative.setStandInNoFill(false);
        AdMrg.showGameFeedAdExpress(act, container, nativeL());
        idle(1);
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("show"), events);
    }

    /** The stand-in ad's own view inside a container. */
    static View adView(View v) {
        // A depth-first search by simple class name that returns the first match. The loop guard
        // stops at views that are not groups, so a non-matching leaf gives null.
        if (v.getClass().getSimpleName().equals("AdPlaceholderView")) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = adView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void toponInstanceServesNativeAds() throws Exception {
        // With the topon-native switch on under "AdPlatGm", both the game express and the custom
        // native feed show; a single shared idle fills both containers.
        init("AdPlatGm", true);
        FrameLayout game = new FrameLayout(act);
        FrameLayout custom = new FrameLayout(act);
        AdMrg.showGameFeedAdExpress(act, game, nativeL());
        AdMrg.showInCustomFeedAdNative(act, custom, nativeL());
        idle(1);
        assertEquals(Arrays.asList(1, 1), Arrays.asList(game.getChildCount(), custom.getChildCount()));
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void tpRewardIsGivenOnlyWhenTheSdkSaysItIsValid() throws Exception {
        init("AdPlatTp", false);
        // The reward id is set by hand because the second entry has none; preLoad2 then creates
        // GlobalTPAD.rewardVideoAd. Its private interaction listener is fetched by reflection and
        // told the reward is not valid, so no event may follow.
        AdConstantTopon.mPlacementId_rewardVideo_all = "r1";
        AdMrg.preLoad2(act);
        idle(1);
        GlobalTPAD.rewardVideoAd.setRewardVideoListener(reward());
        Field f = com.peltetor.adlib.ads.platTP.RewardVideoAd.class.getDeclaredField("mRewardVideoAdInteractionListener");
        f.setAccessible(true);
        ((TTRewardVideoAd.RewardAdInteractionListener) f.get(GlobalTPAD.rewardVideoAd)).onRewardArrived(false, 0, new Bundle());
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void tpSplashDismissesOnceAfterAClickAwayOrAPendingRetry() throws Exception {
        init("AdPlatTp", false);
        AdMrg.showSplash(act, "firstSplash", 13, splash());
        ActivityController<com.peltetor.adlib.ads.platTP.SplashActivity> c = Robolectric.buildActivity(
                com.peltetor.adlib.ads.platTP.SplashActivity.class, shadowOf(act).getNextStartedActivity()).setup();
        idle(1);
        // The stand-in closes the ad on the click itself, so the screen is paused first, as the
        // ad's landing page pauses it.
        c.pause();
        adView(c.get().findViewById(android.R.id.content)).performClick();
        // Stop, restart and resume follow the click, as on return from a landing page; the ad's
        // close and the resume together must produce a single "dismiss".
        c.stop().restart().resume();
        idle(1);
        assertEquals(Arrays.asList("loaded", "dismiss"), events);
        // No ad: the 2-second watchdog ends the screen while a retry waits.
        events.clear();
        // An empty id means no splash can load; the 15 idle seconds in runSplash outlast the
        // pending retry, and exactly one "dismiss" must result.
        AdConstantTopon.mPlacementId_splash_all = "";
        AdMrg.showSplash(act, "firstSplash", 2, splash());
        runSplash(com.peltetor.adlib.ads.platTP.SplashActivity.class);
        assertEquals(Arrays.asList("dismiss"), events);
    }

    @Test
    public void tpExpressFeedAdKeepsItsRenderedSizeAndCountsAsNative() throws Exception {
        init("AdPlatGm", true);
        // The feed is shown with a null listener, so only this callback logs. The express view
        // must keep its WRAP_CONTENT height and be reported as AD_NATIVE.
        AdMrg.setAdStatisticsCallback(new IAdCallBack() {
            public void onAdShowEvent(AdStatisInfo i) { events.add("Show " + i.getAdType()); }
            public void onAdCloseEvent(AdStatisInfo i) { }
            public void onAdClickEvent(AdStatisInfo i) { }
            public void onAdRewardEvent(AdStatisInfo i) { }
        });
        FrameLayout game = new FrameLayout(act);
        act.setContentView(game);
        AdMrg.showGameFeedAdExpress(act, game, null);
        idle(1);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, adView(game).getLayoutParams().height);
        assertEquals(Arrays.asList("Show AD_NATIVE"), events);
    }

    @Test
    public void statisticsReportShowRewardAndCloseOnce() throws Exception {
        init("AdPlatGm", false);
        // "8" is reported through getEcpm as 8.0. The reward and interstitial shows have null
        // listeners; each ad's show, reward and close must be reported exactly once and in order.
        MediationAdEcpmInfo.setStandInEcpm("8");
        AdMrg.setAdStatisticsCallback(new IAdCallBack() {
            public void onAdShowEvent(AdStatisInfo i) { events.add("Show " + i.getAdType() + " " + i.getEcpm()); }
            public void onAdCloseEvent(AdStatisInfo i) { events.add("Close " + i.getAdType()); }
            public void onAdClickEvent(AdStatisInfo i) { events.add("Click " + i.getAdType()); }
            public void onAdRewardEvent(AdStatisInfo i) { events.add("Reward " + i.getAdType()); }
        });
        AdMrg.preLoad2(act);
        idle(1);
        AdMrg.showRewardWithSceneID(act, null, null);
        AdMrg.showInterFullScreenHalfAuto(act, true, null);
        idle(1);
        FrameLayout container = new FrameLayout(act);
        act.setContentView(container);
        AdMrg.showGameFeedAdExpress(act, container, null);
        idle(1);
        assertEquals(Arrays.asList("Show AD_REWARD 8.0", "Reward AD_REWARD", "Close AD_REWARD",
                "Show AD_INTERACTION 8.0", "Close AD_INTERACTION", "Show AD_NATIVE 8.0"), events);
    }

    @Test
    public void initWithAnUnknownPlatformIsNotInitialised() {
        // An unknown platform name is expected to leave isHasInit false right after the call.
        AdMrg.initATSDK(app, AppCompatActivity.class, "AdPlatXx", "ch", CFG);
        assertFalse(AdMrg.isHasInit());
    }

    @Test
    public void lifecycleListenerMayUnregisterItselfWhileAnEventIsDispatched() throws Exception {
        init("AdPlatGm", false);
        AdMrg.registerLifecycle(new IActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            // Unregisters from inside the dispatch, so the dispatch must tolerate its listener
            // list changing mid-event and still log "stopped" only once.
            public void onActivityStopped(Activity a) { events.add("stopped"); AdMrg.unregisterLifecycle(this); }
            public void onActivityDestroyed(Activity a) { }
        });
        // A second activity is built and stopped; the host stays resumed, so only this stop may be
        // logged.
        Robolectric.buildActivity(AppCompatActivity.class).setup().pause().stop();
        assertEquals(Arrays.asList("stopped"), events);
    }

    @Test
    public void interstitialsWithoutAnIdCloseOnGmAndTp() throws Exception {
        // Removes the "interaction" and "video" entries with their trailing commas so the manual
        // interstitials have no id; with no idle, each manual call must report "close" at once. On
        // the second platform, whose entry has no interstitial types, the half-screen L call also
        // closes while the full-screen L call reports loadFail.
        AdMrg.initATSDK(app, AppCompatActivity.class, "AdPlatGm", "ch",
                CFG.replace(ad("interaction", "i3") + ",", "").replace(ad("video", "v3") + ",", ""));
        AdMrg.showInterFullScreenHalfManual(act, inter());
        AdMrg.showInterFullScreenFullManual(act, inter());
        init("AdPlatTp", false);
        AdMrg.showInterFullScreenHalfManual(act, inter());
        AdMrg.showInterFullScreenFullManual(act, inter());
        AdMrg.showInterFullScreenHalfAutoL(act, inter());
        AdMrg.showInterFullScreenFullAutoL(act, inter());
        assertEquals(Arrays.asList("close", "close", "close", "close", "close", "loadFail"), events);
    }

    @Test
    public void toponFeedAdsAreMadeOnFirstUseAndShown() throws Exception {
        // Adds native, native_i, native_z, native_z1 and native_sp after native_z12 in the second
        // entry. After two passes every container must hold exactly one view, so showing into a
        // filled container must not add a second child.
        AdMrg.initATSDK(app, AppCompatActivity.class, "AdPlatTp", "ch", CFG.replace(ad("native_z12", "t3"), ad("native_z12", "t3")
                + "," + ad("native", "t4") + "," + ad("native_i", "t5") + "," + ad("native_z", "t6") + "," + ad("native_z1", "t7") + "," + ad("native_sp", "t8")));
        RelativeLayout lockExpress = new RelativeLayout(act);
        List<FrameLayout> feeds = Arrays.asList(new FrameLayout(act), new FrameLayout(act), new FrameLayout(act), new FrameLayout(act));
        for (int i = 0; i < 2; i++) {   // the slots are made and loaded, then the cached ads show
            AdMrg.showLockScreenFeedAdExpress(act, lockExpress, nativeL());
            AdMrg.showFeedAdExpress(act, feeds.get(0), nativeL());
            AdMrg.showFeedAdExpressZ(act, feeds.get(1), nativeL());
            AdMrg.showLockScreenFeedAdNative(act, feeds.get(2), nativeL());
            AdMrg.showInSplashFeedAdNative(act, feeds.get(3), nativeL());
            idle(1);
        }
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), Arrays.asList(lockExpress.getChildCount(), feeds.get(0).getChildCount(),
                feeds.get(1).getChildCount(), feeds.get(2).getChildCount(), feeds.get(3).getChildCount()));
    }

    /** A lock screen that shows the lock-screen native ad. */
    public static class LockScreen extends AppCompatActivity { }

    @Test
    public void lockScreenNativeAdRedrawsOnItsTimerOnceItsScreenResumes() throws Exception {
        // Adds native_z1 as t7 and names LockScreen as the activity the lock-screen native ad may
        // show in. The screen's pause, stop, start and resume cycle follows a show that found
        // nothing cached. Three rounds of one real second plus one virtual second then let the
        // timer, which ticks in real time, put the ad into the container.
        AdMrg.initATSDK(app, AppCompatActivity.class, "AdPlatTp", "ch", CFG.replace(ad("native_z12", "t3"), ad("native_z12", "t3") + "," + ad("native_z1", "t7")));
        AdMrg.setLockScreenFeedAdNativeShowAct(new Class[]{LockScreen.class});
        ActivityController<LockScreen> lock = Robolectric.buildActivity(LockScreen.class).setup();
        FrameLayout container = new FrameLayout(lock.get());
        AdMrg.preLoad44(lock.get(), new int[]{1}, -1, -1);
        AdMrg.showLockScreenFeedAdNative(lock.get(), container, nativeL());     // nothing cached yet
        lock.pause().stop().start().resume();
        for (int i = 0; i < 3; i++) {
            Thread.sleep(1000);
            idle(1);
        }
        assertEquals(1, container.getChildCount());
    }
}
