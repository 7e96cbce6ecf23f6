/*
 * Tests the cloud config start-up path. Agreeing in the privacy dialog leads to the config fetch,
 * whose switches and native CD land in Constants. The ad SDK then starts in full or ad-only mode,
 * and the IP lookup stores a city flag. startAfterConsent is the shared driver that the other test
 * classes reuse.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drararel.gamestart.data.Constants;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.ads.AdMrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalData;
import localserver.LocalServers;

/**
 * The cloud config and the real-name city flag, as the app runs them: App from the manifest,
 * StartActivity after consent, the local servers answering the config, IP and city hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigJobsTest {

    /** The config and the ads the app's start builds are process-wide statics; later tests build their own. */
    @Before
    @After
    public void forgetConfigAndAds() throws Exception {
        MainChestTest.resetAll();
    }

    /** Starts the app as on a first start, agrees in the privacy dialog and runs the main looper until done. */
    static App startAfterConsent(BooleanSupplier done) throws Exception {
        // The local servers must be up before StartActivity begins its requests.
        LocalServers.start();
        App app = (App) RuntimeEnvironment.getApplication();
        // A first start shows the privacy dialog; its agree button starts the rest of the flow.
        Robolectric.buildActivity(StartActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Each of up to 300 rounds sleeps 20 ms of real time for server threads, then runs 100 ms
        // of main-looper time. At most that is about 6 s real time and 30 s of looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The app is returned whether or not done turned true; callers assert the outcome
        // themselves.
        return app;
    }

    @Test
    public void configIsFetchedAfterConsentDrivesTheSwitchesAndTheCityFlag() throws Exception {
        // Polls until the city flag is stored, by which point the config switches are also in
        // place.
        App app = startAfterConsent(() -> SPUtils.contains(RuntimeEnvironment.getApplication(), Constants.isShowRealNameIPCity));
        assertTrue(Constants.isControlLoadSucc());
        assertTrue(app.isLoadingComplete);
        assertTrue(Constants.isOpenAd() && Constants.isBhOpen() && Constants.isIcon() && Constants.isInGameSplashOpen());
        assertFalse(Constants.isNativeEnable() || Constants.isOnlyAdOpen() || Constants.isUseToponNative());
        assertEquals(60, Constants.getNativeCD());
        // bh = 1: the ad SDK starts in its full mode.
        assertTrue(AdMrg.isHasInit());
        assertFalse(app.IsInitAdOnly());
        // 127.0.0.1 is 北京市 in the IP table, a city the config lists.
        assertEquals(true, SPUtils.get(app, Constants.isShowRealNameIPCity, false));
        assertFalse(Constants.isShowRealNameIPCity("广东省深圳市"));
    }

    @Test
    public void fourFailedFetchesStartAdsInAdOnlyMode() throws Exception {
        // an empty data folder: the config server answers 404
        String data = LocalData.use();
        try {
            // Polls until failed fetches have put the SDK in ad-only mode; the config object stays
            // null.
            App app = startAfterConsent(() -> App.getInstance().IsInitAdOnly());
            assertTrue(app.IsInitAdOnly());
            assertTrue(AdMrg.isHasInit());
            assertTrue(app.isLoadingComplete);
            assertNull(Constants.netWorkConfigObj);
        } finally {
            LocalData.restore(data);
        }
    }
}
