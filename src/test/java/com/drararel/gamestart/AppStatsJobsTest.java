/*
 * Checks, against the local config server, three jobs that run once the user consents. The first
 * fetches and stores the game list config, with retries. The second counts ad shows and sums eCPM
 * inside windows measured from the install time, with one-time conversion reports. The third posts
 * a config notice as a notification, only while the app is in the background. Each test starts
 * through CloudConfigJobsTest.startAfterConsent with its own predicate. Static state is cleared
 * before and after every test so one test's counters or eCPM cannot reach the next.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.notification.MessageManager;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.ads.AdMrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import localserver.LocalData;

/**
 * The game list config, ad statistics and notices, as the app runs them after consent
 * with the local config server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStatsJobsTest {

    @Before
    @After
    public void forgetStatics() throws Exception {
        MainChestTest.resetAll();
        Constants.isGameCfgFecthComplete = false;
        MainChestTest.setStatic(MessageManager.class, "mContext", null);
        MainChestTest.setStatic(MessageManager.class, "noticeIndex", 0);
        // activities left resumed by other tests still count as foreground
        MainChestTest.setStatic(BaseActivity.class, "foregroundActivities", 0);
        // Set back to "0" so the "6" the ad tests use does not carry over.
        MediationAdEcpmInfo.setStandInEcpm("0");
    }

    @Test
    public void gameListConfigIsFetchedAndStoredButTheBundledListStaysInUse() throws Exception {
        // Polls until the gameCfg key exists in the shared preferences file.
        App app = CloudConfigJobsTest.startAfterConsent(() -> SPUtils.contains(RuntimeEnvironment.getApplication(), "gameCfg"));
        assertTrue(Constants.isGameCfgFecthComplete);
        // the hidden key decrypts nothing: an empty value is stored, and GameData reads the bundled list
        assertEquals("", SPUtils.get(app, "gameCfg", "x"));
        List<MainFunctionItem> games = GameData.initMaps(app);
        assertTrue(games.size() > 0);
        // Equality with getLocalGameList shows the stored fetch did not replace the list initMaps
        // builds.
        assertEquals(games, GameData.getLocalGameList(app));
    }

    @Test
    public void failedGameListFetchIsRetriedThreeTimes() throws Exception {
        // the local server logs each reply at FINE: count the game list requests
        List<String> requests = new CopyOnWriteArrayList<>();
        Logger server = Logger.getLogger("com.sun.net.httpserver");
        // The handler runs on the server's threads while the test thread reads requests, hence the
        // copy-on-write list.
        Handler handler = new Handler() {
            public void publish(LogRecord r) { if (r.getMessage().contains(".games.json")) requests.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        server.setLevel(Level.FINE);
        server.addHandler(handler);
        // Switches the local server to an empty data folder so game list requests fail. The
        // returned value restores it in the finally block.
        String data = LocalData.use();
        try {
            // Four requests means the first try plus three retries.
            CloudConfigJobsTest.startAfterConsent(() -> requests.size() >= 4);
            // Advancing 5 s of looper time and then waiting 500 ms gives a fifth retry, if any,
            // time to arrive, so the exact count of 4 means something.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(500);
            assertEquals(4, requests.size());
            assertTrue(requests.get(3).contains("[404"));
            assertFalse(SPUtils.contains(App.getInstance(), "gameCfg"));
        } finally {
            server.removeHandler(handler);
            // null makes the logger inherit its level again.
            server.setLevel(null);
            LocalData.restore(data);
        }
    }

    @Test
    public void adShowsAreCountedInTheWindowsAndStartAttributionAndEachEventOnce() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // One hour since install keeps every show inside the config's 72-hour windows.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 60 * 60 * 1000L;
        // The SDK starts here with a reward and an interstitial placement, ahead of the consent
        // flow.
        AdMrg.initATSDK(app, MainActivity1.class, "AdPlatGm", "ch",
                "[{\"platform\":\"pangle\",\"appid\":\"5001\",\"name\":\"box\",\"info\":["
                        + "{\"type\":\"reward\",\"adid\":\"r1\"},{\"type\":\"interaction\",\"adid\":\"i1\"}]}]");
        CloudConfigJobsTest.startAfterConsent(Constants::isControlLoadSucc);
        MediationAdEcpmInfo.setStandInEcpm("6");
        // config: a (maxA) 10, kb 1, ipu 3 at ecpm 0, inter_ipu and reward_ipu 0, ca and arpu0 off
        for (int i = 0; i < 20 && ipu(app) < 4; i++) {
            AdMrg.showRewardWithSceneID(App.getActivity(), null, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // This loop starts at ipu 4, so it shows interstitials only until a fifth show is counted.
        for (int i = 0; i < 5 && ipu(app) < 5; i++) {
            AdMrg.showInterFullScreenHalfManual(App.getActivity(), null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Polls in real time, up to 100 × 20 ms, until the BDConvert log appears.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("BDConvert").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(5, ipu(app));
        // 30 is five counted shows at eCPM 6: 4 rewards plus 1 interstitial, 5 × 6.
        assertEquals(30f, (float) com.peltetor.adlib.ads.util.SPUtils.get(app, "keyEcpmValue", 0f), 0.01f);
        // Exactly one BDConvert log: attribution fires once, not once per show.
        assertEquals(1, ShadowLog.getLogsForTag("BDConvert").size());
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConvertReportHelper")) {
            // The event name is the second space-separated word of each log message.
            events.add(item.msg.split(" ")[1]);
        }
        // the second show reaches maxA and kb, the third ipu; the interstitial inter_ipu
        assertEquals(List.of("key_behavior", "bRewardIpu", "ipu", "bInterIpu"), events);
    }

    @Test
    public void adShowsAfterTheConfigsWindowsAreCountedButNeitherSummedNorReported() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // installed 73 hours ago: past every 72-hour window of the local config
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 73 * 60 * 60 * 1000L;
        AdMrg.initATSDK(app, MainActivity1.class, "AdPlatGm", "ch",
                "[{\"platform\":\"pangle\",\"appid\":\"5001\",\"name\":\"box\",\"info\":[{\"type\":\"reward\",\"adid\":\"r1\"}]}]");
        CloudConfigJobsTest.startAfterConsent(Constants::isControlLoadSucc);
        MediationAdEcpmInfo.setStandInEcpm("6");
        for (int i = 0; i < 20 && ipu(app) < 4; i++) {
            AdMrg.showRewardWithSceneID(App.getActivity(), null, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // ipu still counts all four shows, while the eCPM sum stays 0 and neither attribution nor
        // report logs appear.
        assertEquals(4, ipu(app));
        assertEquals(0f, (float) com.peltetor.adlib.ads.util.SPUtils.get(app, "keyEcpmValue", 0f), 0.01f);
        assertTrue(ShadowLog.getLogsForTag("BDConvert").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ConvertReportHelper").isEmpty());
    }

    private static int ipu(Context app) {
        // The cast requires ipu to be stored as an Integer. The file read is cmlib's, because the
        // adlib class only extends it.
        return (Integer) com.peltetor.adlib.ads.util.SPUtils.get(app, "ipu", 0);
    }

    @Test
    public void configNoticeIsShownAsANotificationOnlyInTheBackground() throws Exception {
        App app = CloudConfigJobsTest.startAfterConsent(Constants::isControlLoadSucc);
        // A resumed main screen makes the app foreground.
        ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class).setup();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Thirty minutes of looper time with the app in front posts no notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(0, shadowOf(manager).size());
        // Pausing and stopping the only activity sends the app to the background.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's RemoteViews are inflated so its title and text views can be read.
        View view = notification.contentView.apply(app, null);
        assertEquals("公告", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎来到游戏盒子", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
    }
}
