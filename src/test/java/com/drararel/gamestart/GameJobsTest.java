/*
 * Drives the app from the main screen into its game screens under Robolectric. Each test reaches
 * the main activity through AppStart.toMain, clicks a game in a tab, and builds the started
 * GameWebViewActivity from the captured intent with play. Every built controller is collected in
 * games, so the shared before-and-after hook can destroy them and then reset the static ad,
 * game-list and config state through MainChestTest.resetAll. The tests cover loading bundled and
 * remote pages with the JavaScript bridge, cancelling a file chooser, the apk download path,
 * unlocking through a reward ad, back-key handling, and the ad layout that the network config
 * selects.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.dialog.ChestDialogNew;
import com.drararel.gamestart.dialog.ReceiveGameNewDialog;
import com.drararel.gamestart.utils.FragmentUtil;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalData;

/** Starting, unlocking and playing a game as the main screen's tabs lead there, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * Every game activity the test built, kept so the hook can destroy each one before the statics
     * are cleared.
     */
    final List<ActivityController<GameWebViewActivity>> games = new ArrayList<>();
    MainActivity1 main;

    /** AdMrg, GameData, Constants and EventBus (through the game screens) keep state in statics. */
    @Before
    @After
    public void forgetLoadedGamesAndAds() throws Exception {
        // The hook destroys the games before the reset, so teardown runs while this test's state
        // is still loaded; the unlock test also calls the hook midway to simulate a fresh start.
        for (ActivityController<GameWebViewActivity> c : games) {
            c.destroy();
        }
        MainChestTest.resetAll();
    }

    /**
     * Delegates to AppStart.gameInTab; in these tests the position matches the game started, for
     * example position 3 starts the game whose id extra is 3.
     */
    View gameInTab(int position) {
        return AppStart.gameInTab(main, position);
    }

    /**
     * Builds and fully sets up a game activity from a captured intent and records its controller
     * for teardown; the last list entry is the one just added.
     */
    GameWebViewActivity play(Intent intent) {
        games.add(Robolectric.buildActivity(GameWebViewActivity.class, intent).setup());
        return games.get(games.size() - 1).get();
    }

    /**
     * Reaches the shadow of the platform WebView inside the game's mWebView wrapper, where loaded
     * URLs, history and JavaScript interfaces can be read.
     */
    static ShadowWebView web(GameWebViewActivity game) {
        return shadowOf((WebView) game.mWebView.getView());
    }

    @Test
    public void aTabStartsBundledAndRemoteGamesWithTheBridge() throws Exception {
        main = AppStart.toMain(null).get();
        // Expected prefixes for tab positions 1 and 2: the first page is bundled in the app's
        // assets and the second is remote. Only the prefix is compared because a value follows the
        // r= parameter.
        String[] urls = {"file:///android_asset/g2048/index.html?r=", "https://www.gamecfg.example/games/jump/index.html?r="};
        for (int i = 0; i < 2; i++) {
            gameInTab(1 + i).performClick();
            GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
            assertTrue(web(game).getLastLoadedUrl().startsWith(urls[i]));
            // Both kinds of page get the same bridge type under the name androidObj.
            assertTrue(web(game).getJavascriptInterface("androidObj") instanceof GameWebViewActivity.H5Bridage);
        }
    }

    @Test
    public void aCancelledFileChooserAnswersThePageWithNoFile() throws Exception {
        main = AppStart.toMain(null).get();
        gameInTab(1).performClick();
        GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
        // A list with one null entry shows that the page's callback was answered exactly once,
        // with no file.
        assertEquals(Arrays.asList((Object) null), cancelFileChooser(game, game.mWebView));
        // the web game shell has the same chooser
        BaseWebViewActivity shell = Robolectric.buildActivity(BaseWebViewActivity.class,
                PagesTest.page(BaseWebViewActivity.class, "https://www.gamecfg.example/games/g1/", "")).setup().get();
        assertEquals(Arrays.asList((Object) null), cancelFileChooser(shell, shell.getWebView()));
    }

    /** The page opens a file chooser and the user cancels it; returns what the page heard. */
    static List<Object> cancelFileChooser(Activity activity, com.tencent.smtt.sdk.WebView x5) {
        List<Object> heard = new ArrayList<>();
        // The chrome client was registered on the platform WebView inside x5, so that is the view
        // whose shadow is used.
        WebView view = (WebView) x5.getView();
        // The params are a minimal stub whose createIntent returns null, so any chooser started
        // below comes from the activity's own handling.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, heard::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser must have been started for a result; that request is then answered with
        // RESULT_CANCELED and no data.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        return heard;
    }

    @Test
    public void anApkItemIsDownloadedAndItsInstallAsked() throws Exception {
        main = AppStart.toMain(null).get();
        // the local server's own data folder for this test: the apk at game 5's url
        String data = LocalData.use("www.gamecfg.example/games/plane", "apk");
        // AsyncTask work runs at once on the calling thread, so the download completes inside the
        // click instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the paths of the first test's data folder in a static.
        MainChestTest.setStatic(FileProvider.class, "sCache", new HashMap<>());
        // The local server data is restored in finally, so a failing click cannot leave the apk
        // mapping in place for later tests.
        try {
            gameInTab(5).performClick();
            // Drains the main looper so that work posted by the finished task runs before the
            // started intent is read.
            ShadowLooper.idleMainLooper();
        } finally {
            LocalData.restore(data);
        }
        Intent install = shadowOf(main).getNextStartedActivity();
        // The install request is a VIEW intent carrying the apk MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aLockedGameIsUnlockedByARewardAdOnTheFirstTryKeptAndPlayed() throws Exception {
        main = AppStart.toMain(AppStart.ADS).get();
        gameInTab(3).performClick();
        // Game 3 is locked, so the click opens the chest dialog instead of starting the game.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChestDialogNew);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_receive).performClick();
        // One second of main-looper time is enough here for the reward to arrive on the first try
        // and for the unlock dialog to appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog unlocked = ShadowDialog.getLatestDialog();
        assertEquals("《赛车》\n游戏已解锁", ((TextView) unlocked.findViewById(R.id.tv_desc)).getText().toString());
        // Kept: a new start reads the unlock back from the preferences.
        forgetLoadedGamesAndAds();
        // resetAll cleared the in-memory lists and the init flag, so this call has to load them
        // again.
        GameData.initMaps(main);
        assertTrue(GameData.isGameUnLock(3));
        // The dialog from before the reset still works; its play button starts game 3, whose id
        // travels as the long extra id.
        unlocked.findViewById(R.id.tv_receive).performClick();
        assertEquals(3, shadowOf(main).getNextStartedActivity().getLongExtra("id", -1));
    }

    @Test
    public void backGoesBackInTheGameThenASecondPressExitsToTheMainScreen() throws Exception {
        // with isicon on (as the local config has it) the game exits to the main screen
        ActivityController<MainActivity1> mainController = AppStart.toMain(null);
        main = mainController.get();
        // Precondition for the exit path asserted below.
        assertTrue(Constants.isIcon());
        gameInTab(1).performClick();
        GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
        // Two history entries give the first back press a page to return to.
        web(game).pushEntryToHistory(web(game).getLastLoadedUrl());
        web(game).pushEntryToHistory(web(game).getLastLoadedUrl() + "#level2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // First press: the page goes back within its own history.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web(game).getGoBackInvocations());
        // Second press: the WebView does not go back again; the game shows the exit prompt toast
        // and stays open.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        // A third press finishes the game and starts the main screen.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(game.isFinishing());
        Intent toMain = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), toMain.getComponent().getClassName());
        // Delivering that intent to the running main activity must start nothing further.
        mainController.newIntent(toMain);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void entryInterstitialOrLoadingOverlayBannerAndTurnWhenLoaded() throws Exception {
        main = AppStart.toMain(AppStart.ADS).get();
        // in place of the app's ad statistics callback
        final List<String> shows = new ArrayList<>();
        AdMrg.setAdStatisticsCallback(new IAdCallBack() {
            // Records the type of each shown ad; the other events are ignored.
            public void onAdShowEvent(AdStatisInfo i) { shows.add(String.valueOf(i.getAdType())); }
            public void onAdCloseEvent(AdStatisInfo i) { }
            public void onAdClickEvent(AdStatisInfo i) { }
            public void onAdRewardEvent(AdStatisInfo i) { }
        });
        // No in-game splash: the entry interstitial at once, the banner after 5 s. The feed panel
        // (isNative 3) stays hidden while no ad is in it.
        Constants.netWorkConfigObj.ad_in_game = 0;
        Constants.netWorkConfigObj.isNative = 3;
        gameInTab(2).performClick();
        GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
        // Six seconds is past the 5 s banner delay.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // By then only the interstitial has been counted as shown.
        assertEquals("[AD_INTERACTION]", shows.toString());
        ViewGroup banner = game.findViewById(R.id.banner_container);
        // The banner is visible, and its first child is the AdPlaceholderView used in tests.
        assertTrue(banner.isShown() && banner.getChildAt(0).getClass().getSimpleName().equals("AdPlaceholderView"));
        // The feed panel's close button is hidden along with the panel.
        assertFalse(game.findViewById(R.id.feed_container).isShown() || game.findViewById(R.id.tv_close).isShown());

        // In-game splash on: the loading overlay instead; a landscape game gets its orientation
        // (again) and the interstitial once the overlay's loading ends (EvenClick(1)).
        games.remove(0).destroy();
        shows.clear();
        Constants.netWorkConfigObj.ad_in_game = 1;
        Constants.netWorkConfigObj.isNative = 0;
        // Starts entry 2 of what initMaps returns directly, without going through the tab.
        FragmentUtil.StartGame(main, GameData.initMaps(main).get(2));
        GameWebViewActivity racing = play(shadowOf(main).getNextStartedActivity());
        // After one second the overlay's progress view is shown and no ad has been counted yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(racing.findViewById(R.id.tv_progress).isShown());
        assertEquals("[]", shows.toString());
        // After five seconds in all the overlay has ended; its progress view has left the
        // hierarchy, so findViewById returns null instead of a hidden view.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(null, racing.findViewById(R.id.tv_progress));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, racing.getRequestedOrientation());
        assertEquals("[AD_INTERACTION]", shows.toString());
    }
}
