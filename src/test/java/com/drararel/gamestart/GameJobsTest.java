package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.dialog.ChestDialogNew;
import com.drararel.gamestart.dialog.ReceiveGameNewDialog;
import com.drararel.gamestart.utils.FragmentUtil;
import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigObj;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starting, unlocking and playing a game as the main screen's tabs lead there (J4, J5, J13, J14). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameJobsTest {

    static final String ADS = "[{\"platform\":\"pangle\",\"appid\":\"5001\",\"name\":\"box\",\"info\":["
            + "{\"type\":\"reward\",\"adid\":\"r1\"},{\"type\":\"banner\",\"adid\":\"b1\"},"
            + "{\"type\":\"interaction_tn\",\"adid\":\"i1\"},{\"type\":\"interaction_tn_l\",\"adid\":\"i2\"}]}]";

    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<GameWebViewActivity>> games = new ArrayList<>();
    MainActivity1 main;

    /** AdMrg, GameData, Constants and EventBus (through the game screens) keep state in statics. */
    @Before
    @After
    public void forgetLoadedGamesAndAds() throws Exception {
        for (ActivityController<GameWebViewActivity> c : games) {
            c.destroy();
        }
        MainChestTest.resetAll();
    }

    View gameInTab(int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.fragments.get(0).getView().findViewById(R.id.rv_gamelist);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    GameWebViewActivity play(Intent intent) {
        games.add(Robolectric.buildActivity(GameWebViewActivity.class, intent).setup());
        return games.get(games.size() - 1).get();
    }

    static ShadowWebView web(GameWebViewActivity game) {
        return shadowOf((WebView) game.mWebView.getView());
    }

    @Test
    public void aTabStartsBundledAndRemoteGamesWithTheBridge() {
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        String[] urls = {"file:///android_asset/g2048/index.html?r=", "https://www.gamecfg.example/games/jump/index.html?r="};
        for (int i = 0; i < 2; i++) {
            gameInTab(1 + i).performClick();
            GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
            assertTrue(web(game).getLastLoadedUrl().startsWith(urls[i]));
            assertTrue(web(game).getJavascriptInterface("androidObj") instanceof GameWebViewActivity.H5Bridage);
        }
    }

    @Test
    public void anApkItemIsDownloadedAndItsInstallAsked() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plane.apk", ex -> {
            ex.sendResponseHeaders(200, 3);
            ex.getResponseBody().write("apk".getBytes());
            ex.close();
        });
        server.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the paths of the first test's data folder in a static.
        MainChestTest.setStatic(FileProvider.class, "sCache", new HashMap<>());
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        MainFunctionItem item = new MainFunctionItem();
        item.packageName = "com.example.plane";
        item.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/plane.apk";
        FragmentUtil.StartGame(main, item);
        ShadowLooper.idleMainLooper();
        server.stop(0);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aLockedGameIsUnlockedByARewardAdKeptAndPlayed() throws Exception {
        AdMrg.initATSDK(app, MainActivity1.class, "AdPlatGm", "ch", ADS);
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // A first request may find no loaded ad (the no-ad dialog) and load one; the next shows it.
        for (int i = 0; i < 2 && !(ShadowDialog.getLatestDialog() instanceof ReceiveGameNewDialog); i++) {
            gameInTab(3).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ChestDialogNew);
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_receive).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Dialog unlocked = ShadowDialog.getLatestDialog();
        assertEquals("《赛车》\n游戏已解锁", ((TextView) unlocked.findViewById(R.id.tv_desc)).getText().toString());
        // Kept: a new start reads the unlock back from the preferences.
        forgetLoadedGamesAndAds();
        GameData.initMaps(app);
        assertTrue(GameData.isGameUnLock(3));
        unlocked.findViewById(R.id.tv_receive).performClick();
        assertEquals(3, shadowOf(main).getNextStartedActivity().getLongExtra("id", -1));
    }

    @Test
    public void backGoesBackInTheGameThenASecondPressExitsToTheMainScreen() {
        // with isicon on (as the local config has it) the game exits to the main screen
        Constants.netWorkConfigObj = new NetWorkConfigObj();
        Constants.netWorkConfigObj.isIcon = 1;
        ActivityController<MainActivity1> mainController = Robolectric.buildActivity(MainActivity1.class).setup();
        main = mainController.get();
        gameInTab(1).performClick();
        GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
        web(game).pushEntryToHistory(web(game).getLastLoadedUrl());
        web(game).pushEntryToHistory(web(game).getLastLoadedUrl() + "#level2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web(game).getGoBackInvocations());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(game.isFinishing());
        Intent toMain = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), toMain.getComponent().getClassName());
        mainController.newIntent(toMain);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void entryInterstitialOrLoadingOverlayBannerAndTurnWhenLoaded() {
        AdMrg.initATSDK(app, MainActivity1.class, "AdPlatGm", "ch", ADS);
        final List<String> shows = new ArrayList<>();
        AdMrg.setAdStatisticsCallback(new IAdCallBack() {
            public void onAdShowEvent(AdStatisInfo i) { shows.add(String.valueOf(i.getAdType())); }
            public void onAdCloseEvent(AdStatisInfo i) { }
            public void onAdClickEvent(AdStatisInfo i) { }
            public void onAdRewardEvent(AdStatisInfo i) { }
        });
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        List<MainFunctionItem> list = GameData.initMaps(app);
        // No in-game splash: the entry interstitial at once, the banner after 5 s.
        FragmentUtil.StartGame(main, list.get(1));
        GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("[AD_INTERACTION]", shows.toString());
        ViewGroup banner = game.findViewById(R.id.banner_container);
        assertTrue(banner.isShown() && banner.getChildAt(0).getClass().getSimpleName().equals("AdPlaceholderView"));

        // In-game splash on: the loading overlay instead; a landscape game gets its orientation
        // (again) and the interstitial once the overlay's loading ends (EvenClick(1)).
        games.remove(0).destroy();
        shows.clear();
        Constants.netWorkConfigObj = new NetWorkConfigObj();
        Constants.netWorkConfigObj.ad_in_game = 1;
        FragmentUtil.StartGame(main, list.get(2));
        GameWebViewActivity racing = play(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(racing.findViewById(R.id.tv_progress).isShown());
        assertEquals("[]", shows.toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(null, racing.findViewById(R.id.tv_progress));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, racing.getRequestedOrientation());
        assertEquals("[AD_INTERACTION]", shows.toString());
    }
}
