/*
 * Checks the timing rules behind the ads using real waits. Covered are AdTimer's countdown and its
 * pause while its activity is stopped, the auto interstitial held back by RemoveAdMgr's ad-free
 * flag, the empty-page timer and its reset, and the remove-ad button by reward, by pay and after a
 * delay. Each test starts from AdMrgJobsTest.resetAds and a resumed host; waitAndIdle sleeps then
 * drains the main looper so timer work reaches it. The five-minute ad-free window and the
 * two-minute back-to-front gap are tested by moving stored start times in SPUtils back instead of
 * waiting.
 */
package com.peltetor.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mirotro.cmlib.pay.activity.PayActivity;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.AdTimer;
import com.peltetor.adlib.ads.AdTimerEx;
import com.peltetor.adlib.ads.IAdTimer;
import com.peltetor.adlib.ads.ICountDownCallBack;
import com.peltetor.adlib.ads.RemoveAdMgr;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the ads rest on: the 1-second timers, the ad-free window, the back-to-front cooldown.
 * The timers run on a real java.util.Timer, so these tests wait in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRulesTest {

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    ActivityController<AppCompatActivity> host;
    AppCompatActivity act;

    @Before
    public void setUp() throws Exception {
        AdMrgJobsTest.resetAds();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        act = host.get();
    }

    /**
     * Sleeping first lets the timer thread tick in real time; idling afterwards runs main-looper
     * work queued by then, and idling first would run nothing new.
     */
    static void waitAndIdle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * CFG gives every slot an id; the callback logs only shows, which is all these tests compare.
     */
    void initWithStatistics() {
        AdMrg.initATSDK(app, AppCompatActivity.class, "AdPlatGm", "ch", AdMrgJobsTest.CFG);
        AdMrg.setAdStatisticsCallback(new IAdCallBack() {
            public void onAdShowEvent(AdStatisInfo i) { events.add("Show " + i.getAdType()); }
            public void onAdCloseEvent(AdStatisInfo i) { }
            public void onAdClickEvent(AdStatisInfo i) { }
            public void onAdRewardEvent(AdStatisInfo i) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timerCountsDownEachSecondAndPausesWhileItsActivityIsStopped() throws Exception {
        final int[] ends = {0};
        AdTimer timer = new AdTimer(act) {
            @Override
            public void onTime() {
                ends[0]++;
            }
        };
        timer.setTimeSpace(new int[]{1}, 1);
        timer.startTimer();
        waitAndIdle(1500);      // ticks at 0 s and 1 s: 1 -> 0 -> end
        assertEquals(1, ends[0]);
        // While the host is stopped its tick is skipped rather than counted, so the second end
        // arrives at 4 s instead of 3 s.
        host.pause().stop();
        waitAndIdle(1000);      // the 2 s tick is ignored
        host.start();
        waitAndIdle(1000);      // 3 s: 1 -> 0
        assertEquals(1, ends[0]);
        waitAndIdle(1000);      // 4 s: end
        assertEquals(2, ends[0]);
    }

    @Test
    public void autoInterstitialShowsItselfOutsideTheAdFreeWindow() throws Exception {
        initWithStatistics();
        // Setting the flag directly must hold back the auto interstitial; once it is cleared, a
        // show must be logged within the next 2 s.
        RemoveAdMgr.getInstance().bRemoveAdInTime = true;
        AdMrg.preLoad(act, AdType.AD_INTERACTION, true, new int[]{1});
        waitAndIdle(1500);
        assertEquals(Collections.emptyList(), events);
        RemoveAdMgr.getInstance().bRemoveAdInTime = false;
        waitAndIdle(2000);
        assertEquals(Arrays.asList("Show AD_INTERACTION"), events);
    }

    @Test
    public void emptyPageTimerNamesItsAdTypeAndRestartsOnReset() throws Exception {
        initWithStatistics();
        // The expected "end AD_REWARD" shows that the first count, 2, belongs to AD_REWARD. The
        // reset restarts from 2 instead of continuing from 1, so the end comes at 3 s instead of 2
        // s.
        AdMrg.setEmptyAdTime(act, AdTimerEx.TimerType.TIMER_TYPE, 180, new int[]{2, 1},
                new AdType[]{AdType.AD_REWARD, AdType.AD_INTERACTION}, new ICountDownCallBack() {
                    public void onTimerEnd() { }
                    public void onTimerEnd(AdType adType) { events.add("end " + adType); }
                });
        waitAndIdle(500);       // 0 s: 2 -> 1
        AdMrg.resetEmptyAdTime();
        waitAndIdle(2000);      // 1 s, 2 s: 2 -> 1 -> 0
        assertEquals(Collections.emptyList(), events);
        waitAndIdle(1000);      // 3 s: end
        assertEquals(Arrays.asList("end AD_REWARD"), events);
    }

    @Test
    public void removeAdsByRewardGivesAnAdFreeWindow() {
        initWithStatistics();
        AdMrg.preLoad2(act);
        RemoveAdMgr mgr = RemoveAdMgr.getInstance();
        // Delay 0 with false gives the reward route: the button shows, and the confirm dialog's
        // positive button must set the flag, hide the button and leave the window running.
        mgr.init(act, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        View btn = act.findViewById(R.id.mImgBtnRemoveAD);
        assertTrue(btn.isShown());
        mgr.performClickBtnRemove();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mgr.bRemoveAdInTime);
        assertFalse(btn.isShown());
        assertFalse(mgr.isRemoveAdTimerOver());
    }

    @Test
    public void adFreeWindowLastsFiveMinutes() {
        RemoveAdMgr mgr = RemoveAdMgr.getInstance();
        mgr.init(act, 0, false);
        mgr.removeAutoAd(act);
        // The stored start is moved back 299 s, then 300 s. The window is expected to end at
        // exactly 300,000 ms, so 299,000 ms is still inside it.
        long start = (long) SPUtils.get(act, "KeyRemoveAutoAdTime", 0L);
        SPUtils.put(act, "KeyRemoveAutoAdTime", start - 299_000L);
        assertFalse(mgr.isRemoveAdTimerOver());
        SPUtils.put(act, "KeyRemoveAutoAdTime", start - 300_000L);
        assertTrue(mgr.isRemoveAdTimerOver());
        mgr.init(act, 0, false);    // an app start after the window clears it
        assertFalse(mgr.bRemoveAdInTime);
        assertFalse(mgr.isStartCheckRemoveAdTimer());
    }

    @Test
    public void removeAdsByPayOpensThePayScreenOnlyWhileVipExpired() {
        RemoveAdMgr mgr = RemoveAdMgr.getInstance();
        // With true, the click starts PayActivity instead of granting the window. After a stored
        // VIP expiry later than the stored server date, visibleRemoveAdBtn(true) must still hide
        // the button.
        mgr.init(act, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        View btn = act.findViewById(R.id.mImgBtnRemoveAD);
        assertTrue(btn.isShown());
        mgr.performClickBtnRemove();
        assertEquals(PayActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(mgr.bRemoveAdInTime);
        SPUtils.put(act, "keyVipExpireDate", "2099-01-01");
        SPUtils.put(act, "keyCurServerDate", "2020-01-01");
        mgr.visibleRemoveAdBtn(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(btn.isShown());
    }

    @Test
    public void backToFrontSplashWaitsTwoMinutesBetweenShows() {
        // The first call passes and records the time, and an immediate second call fails. Moving
        // the stored time back 119 s still fails and 120 s passes, so the gap is 120,000 ms
        // inclusive.
        assertTrue(AdMrg.isCanShowSplashBackToFront(app));
        assertFalse(AdMrg.isCanShowSplashBackToFront(app));
        long last = (long) SPUtils.get(app, "keyShowSplashBackToFrontLastTime", 0L);
        SPUtils.put(app, "keyShowSplashBackToFrontLastTime", last - 119_000L);
        assertFalse(AdMrg.isCanShowSplashBackToFront(app));
        SPUtils.put(app, "keyShowSplashBackToFrontLastTime", last - 120_000L);
        assertTrue(AdMrg.isCanShowSplashBackToFront(app));
    }

    /** A screen the auto-ad timers run for, as the game screens are. */
    public static class AdTimerScreen extends AppCompatActivity implements IAdTimer {
        public void onTick() { }
    }

    @Test
    public void timerRunsOnWhenItsActivityOpensAnAdTimerScreen() throws Exception {
        final int[] ends = {0};
        AdTimer timer = new AdTimer(act) {
            @Override
            public void onTime() {
                ends[0]++;
            }
        };
        timer.setTimeSpace(new int[]{1}, 1);
        timer.startTimer();
        host.pause();
        // The new screen starts before the host stops, as on a real switch; the stop must not
        // pause the timer, so it ends once within 1.5 s.
        Robolectric.buildActivity(AdTimerScreen.class).setup();
        host.stop();            // the host stops after the new screen has started
        waitAndIdle(1500);
        assertEquals(1, ends[0]);
    }

    @Test
    public void removeAdButtonWaitsForItsDelay() throws Exception {
        // With a 1000 ms delay, the button is still hidden at 0.5 s and shown by 1.5 s.
        RemoveAdMgr.getInstance().init(act, 1000, false);
        waitAndIdle(500);
        View btn = act.findViewById(R.id.mImgBtnRemoveAD);
        assertFalse(btn.isShown());
        waitAndIdle(1000);
        assertTrue(btn.isShown());
    }
}
