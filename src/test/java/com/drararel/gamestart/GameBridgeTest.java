/*
 * Exercises the game screen's JavaScript bridge as the page would, calling its methods directly
 * and reading back every script the activity evaluates into the WebView. Each test starts the app
 * through AppStart, taps a game cell to get the game screen's intent, builds that activity and
 * takes the object registered as androidObj. The JsLog shadow records scripts in order, and
 * answers and last read that log. Saves, loads, deletes, help, rewards, interstitials, native
 * replacement and the floating game menu are all checked this way, and every opened game screen is
 * torn down afterwards.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.utils.SPUtils;
import com.drararel.gamestart.widget.HelpDialog;
import com.drararel.gamestart.widget.SaveDialog;
import com.mirotro.cmlib.util.FileUtils;
import com.peltetor.adlib.ads.platGM.NativeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The game screen's JS bridge (`androidObj`), called as the page calls it, and what it evaluates
 * back in the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameBridgeTest.JsLog.class)
public class GameBridgeTest {

    /**
     * Prefix of every call into the page's h5api object.
     */
    static final String JS = "javascript:window.h5api.";

    /** Every script evaluated in a WebView, in order. */
    @Implements(WebView.class)
    public static class JsLog extends ShadowWebView {
        /**
         * Static and shared by every WebView, so it is cleared before and after each test.
         */
        static final List<String> js = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            js.add(script);
            // Calling super keeps the base shadow recording the callback that
            // getLastEvaluatedJavascriptCallback returns.
            super.evaluateJavascript(script, callback);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every game screen a test opens, so closeGames can pause, stop and destroy each one.
     */
    final List<ActivityController<GameWebViewActivity>> games = new ArrayList<>();
    GameWebViewActivity game;
    GameWebViewActivity.H5Bridage bridge;

    @Before
    @After
    public void forgetLoadedGamesAndAds() throws Exception {
        MainChestTest.resetAll();
        JsLog.js.clear();
    }

    @After
    public void closeGames() {
        for (ActivityController<GameWebViewActivity> c : games) c.pause().stop().destroy();
    }

    /** Starts the app and plays the game at position of the main screen's first tab, and takes its bridge. */
    void start(String ads, int position) throws Exception {
        MainActivity1 main = AppStart.toMain(ads).get();
        AppStart.gameInTab(main, position).performClick();
        // Tapping the cell started the game screen; its intent is the main screen's next started
        // activity.
        start(shadowOf(main).getNextStartedActivity());
    }

    void start(Intent intent) {
        games.add(Robolectric.buildActivity(GameWebViewActivity.class, intent).setup());
        // game and bridge always point at the newest screen; earlier ones stay in games only for
        // teardown.
        game = games.get(games.size() - 1).get();
        bridge = (GameWebViewActivity.H5Bridage) web(game.getWebView()).getJavascriptInterface("androidObj");
    }

    static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        // The SDK WebView wraps a platform WebView, whose shadow holds the loaded URLs, the
        // registered interfaces and the last callback.
        return shadowOf((WebView) x5.getView());
    }

    static void idle() {
        // Runs due main-looper tasks without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(int seconds) {
        // Advances the looper clock, running tasks posted with delays up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String last() {
        // Throws if nothing has been evaluated since the last clear.
        return JsLog.js.get(JsLog.js.size() - 1);
    }

    @Test
    public void saveLoadAndDeleteASlotFromThePage() throws Exception {
        start(null, 2);
        bridge.showSaveDialog();
        idle();
        SaveDialog save = (SaveDialog) ShadowDialog.getLatestDialog();
        String data = save.gameDataKey(save.slot1Button), preview = save.previewDataKey(save.slot1Button);
        // Opening the save dialog already paused the game, before any slot is chosen.
        assertEquals(JS + "androidToJS_StopGame()", last());
        // Choosing a slot asks the page for its save data, which the page returns through
        // sendSaveGameData.
        save.slot1Button.performClick();
        assertEquals(JS + "androidToJS_GetSaveGameData()", last());
        bridge.sendSaveGameData("{\"lv\":3}");
        idle();
        // With the data in hand, the activity asks for a preview picture and waits for the
        // evaluation's callback.
        assertEquals(JS + "androidToJS_GetPreviewPicData()", last());
        ValueCallback<String> answer = web(game.getWebView()).getLastEvaluatedJavascriptCallback();
        answer.onReceiveValue("null");  // the page gave no preview: nothing is marked saved
        assertEquals(false, SPUtils.get(app, data, false));
        assertEquals(false, SPUtils.get(app, preview, false));
        // A real preview writes both files under the slot's keys and sets both flags, which also
        // shows the slot's delete icon.
        answer.onReceiveValue("\"data:image/png;base64,AAAA\"");
        assertEquals("{\"lv\":3}", FileUtils.ReadFile(app, data));
        assertEquals("data:image/png;base64,AAAA", FileUtils.ReadFile(app, preview));
        assertEquals(true, SPUtils.get(app, data, false));
        assertEquals(true, SPUtils.get(app, preview, false));
        assertEquals(View.VISIBLE, save.deleteIcon1.getVisibility());
        // Leaving the dialog resumes the game.
        save.backButton.performClick();
        idle();
        assertEquals(JS + "androidToJS_ResumeGame()", last());

        bridge.showLoadFileDialog();
        idle();
        SaveDialog load = (SaveDialog) ShadowDialog.getLatestDialog();
        load.slot1Button.performClick();
        // The saved JSON reaches the page escaped inside a single-quoted JS string, so {"lv":3}
        // arrives as {\"lv\":3}.
        assertTrue(JsLog.js.contains(JS + "androidToJS_LoadGameData('{\\\"lv\\\":3}')"));
        assertEquals(JS + "androidToJS_ResumeGame()", last());
        // Loading a filled slot closes the dialog and resumes the game.
        assertFalse(load.isShowing());

        bridge.showLoadFileDialog();
        idle();
        SaveDialog delete = (SaveDialog) ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation in an AlertDialog, and its positive button performs the
        // delete.
        delete.deleteIcon1.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, delete.deleteIcon1.getVisibility());
        // Both files read back empty after the delete, and both flags are false again.
        assertEquals("", FileUtils.ReadFile(app, data) + FileUtils.ReadFile(app, preview));
        assertEquals(false, SPUtils.get(app, data, false));
        assertEquals(false, SPUtils.get(app, preview, false));
    }

    @Test
    public void aSlotsSaveIsKeptUnderItsViewIdAndLoadsAsOneJsString() throws Exception {
        // Slot keys are "gameData" and "previewData" followed by the slot view's resource id.
        String data = "gameData" + R.id.slot2;
        // A save an earlier session left in slot 2: its data file and its flag.
        FileUtils.SaveFile(app, data, "a'b\"c\\");
        SPUtils.put(app, data, true);
        start(null, 2);
        bridge.showLoadFileDialog();
        idle();
        SaveDialog load = (SaveDialog) ShadowDialog.getLatestDialog();
        assertEquals(data, load.gameDataKey(load.slot2Button));
        assertEquals("previewData" + R.id.slot2, load.previewDataKey(load.slot2Button));
        assertEquals(View.GONE, load.deleteIcon1.getVisibility());
        assertEquals(View.VISIBLE, load.deleteIcon2.getVisibility());

        // Slot 1 holds nothing, so clicking it keeps the dialog open and sends no load.
        load.slot1Button.performClick();
        assertTrue(load.isShowing());
        assertFalse(JsLog.js.toString().contains("LoadGameData"));
        load.slot2Button.performClick();
        // Each of ', " and \ gains a backslash, so a'b"c\ reaches the page as 'a\'b\"c\\'.
        assertTrue(JsLog.js.contains(JS + "androidToJS_LoadGameData('a\\'b\\\"c\\\\')"));
    }

    @Test
    public void helpShowsTheGamesHelpPage() throws Exception {
        start(null, 2);
        bridge.showHelp();
        idle();
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog loads the game's help page into its own WebView, and its back button
        // closes it.
        assertTrue(help instanceof HelpDialog);
        assertEquals("https://www.gamecfg.example/games/jump/help.html",
                web(help.findViewById(R.id.help_html)).getLastLoadedUrl());
        help.findViewById(R.id.mBtnBack).performClick();
        assertFalse(help.isShowing());
    }

    /** The JS answers evaluated since the last clear that start with prefix. */
    static List<String> answers(String prefix) {
        List<String> out = new ArrayList<>();
        // Matches on the full prefix, so answers("a2j_") gathers every reply sent to the page.
        for (String js : JsLog.js) if (js.startsWith(JS + prefix)) out.add(js);
        return out;
    }

    @Test
    public void withoutAnAdConfigAnAskedRewardFailsAndOnlyTheCallbackFormHearsIt() throws Exception {
        // the app's own start: its ad config is hidden, so no ad loads
        start(null, 2);
        // Clearing first means the checks below see only what these two asks produce.
        JsLog.js.clear();
        bridge.j2a_ShowReward("gold", false);
        idle(1);
        assertTrue(answers("a2j_").isEmpty());
        bridge.j2a_ShowReward("gold");
        idle(1);
        assertEquals(JS + "a2j_ShowRewardFail()", last());
    }

    @Test
    public void rewardInterstitialVideoAndRestartAskedByThePageAnswerItOnce() throws Exception {
        start(AppStart.ADS, 2);
        // Eight seconds of looper time let the main screen's ads finish loading.
        idle(8);
        // The reward loaded with the main screen plays on the first ask; it reaches the page when
        // the game screen is back.
        JsLog.js.clear();
        bridge.j2a_ShowReward("gold", true);
        idle(1);
        // Pausing and resuming the game screen, as returning from the ad does, is what delivers
        // the reward answer.
        games.get(0).pause().resume();
        assertEquals(List.of(JS + "a2j_ShowRewardEnd('gold')"), answers("a2j_"));

        JsLog.js.clear();
        bridge.j2a_showInterstitial("");
        idle(1);
        assertEquals(List.of(JS + "a2j_ShowInterEnd(true)"), answers("a2j_"));
        JsLog.js.clear();
        bridge.j2a_showFullVideo("over");
        // The full-screen video needs 16 s of looper time before its end is reported.
        idle(16);
        assertEquals(List.of(JS + "a2j_ShowVideoEnd(true)"), answers("a2j_"));
        bridge.reset("");
        assertEquals(JS + "androidToJS_RestartGame()", last());
        // reset and restart both restart the page; clearing between them shows that restart sent
        // its own call.
        JsLog.js.clear();
        bridge.restart("");
        assertEquals(JS + "androidToJS_RestartGame()", last());
    }

    @Test
    public void inReplaceModeTheNativeScreenShowsAndThePageStillGetsItsAnswers() throws Exception {
        start(AppStart.ADS, 2);
        idle(8);
        // The config fetched at start is switched to native replacement once the main screen is
        // up.
        Constants.netWorkConfigObj.isReplaceNative = 1;
        Constants.netWorkConfigObj.isShowRewardNative = 1;
        JsLog.js.clear();
        bridge.j2a_showInterstitial("");
        idle(1);
        // The interstitial ask opens NativeActivity instead, yet the page still gets its
        // interstitial answer.
        assertEquals(NativeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(JS + "a2j_ShowInterEnd(true)"), answers("a2j_"));

        // a watched reward: back in the game the native screen replaces the video, and the reward
        // and the video's end reach the page
        JsLog.js.clear();
        bridge.j2a_ShowReward("gold", true);
        // Four seconds for the video, then a pause and resume as on returning to the game.
        idle(4);
        games.get(0).pause().resume();
        idle(1);
        assertEquals(NativeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(JS + "a2j_ShowRewardEnd('gold')", JS + "a2j_ShowVideoEnd(true)"), answers("a2j_"));
    }

    @Test
    public void floatMenuSwitchesToAnotherUnlockedGameAndExits() throws Exception {
        start(null, 2);
        // Nine seconds of looper time pass before the floating icon is tapped.
        idle(9);
        game.findViewById(R.id.fl_icon_area).performClick();
        // Games 3 and 4 are locked and 5 is an apk: 2048 is the only other game.
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_exit_game).getVisibility());
        assertEquals("2048", ((TextView) game.findViewById(R.id.tv_name2)).getText().toString());
        // Picking the offered game finishes this screen and starts the other one.
        game.findViewById(R.id.ll_exit_game2).performClick();
        assertTrue(game.isFinishing());

        // The next game is built from the intent this screen started, and it loads its bundled
        // page with an r query parameter.
        start(shadowOf(game).getNextStartedActivity());
        assertTrue(web(game.getWebView()).getLastLoadedUrl().startsWith("file:///android_asset/g2048/index.html?r="));
        idle(9);
        game.findViewById(R.id.fl_icon_area).performClick();
        assertEquals("跳一跳", ((TextView) game.findViewById(R.id.tv_name2)).getText().toString());
        // with 赛车 unlocked too, both other games are offered (tap once to fold, once to open)
        GameData.addUnLock(3);
        game.findViewById(R.id.fl_icon_area).performClick();
        game.findViewById(R.id.fl_icon_area).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_love).getVisibility());
        assertEquals(Set.of("跳一跳", "赛车"), Set.of(((TextView) game.findViewById(R.id.tv_name2)).getText().toString(),
                ((TextView) game.findViewById(R.id.tv_name3)).getText().toString()));
        game.findViewById(R.id.ll_exit_game).performClick();
        assertTrue(game.isFinishing());
        // with isicon on (the local config) the exit goes back to the main screen
        assertEquals(MainActivity1.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
