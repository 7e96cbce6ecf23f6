/*
 * Runs one HTML5 game in an X5 WebView and adds ads, a floating game-switch menu and a JavaScript
 * bridge around it. onCreate reads the launch Intent extras (url, local, banner, id, isDesGame,
 * isLandscape and the game item), loads the game page, subscribes to EventBus, registers a
 * broadcast receiver and builds a native-ad container. It then schedules the entry ad at once, the
 * floating menu 8000 ms later and the banner 5000 ms later. The page calls H5Bridage methods to
 * ask for rewarded videos, interstitials, save and load dialogs or help, and the activity answers
 * by evaluating window.h5api functions in the page. Ad callbacks record a finished reward in
 * onRewardCallbackFinish, and onResume delivers it to the page. Switching games or exiting always
 * finishes this activity rather than reusing its WebView.
 */
package com.drararel.gamestart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.mirotro.cmlib.util.LogUtil;
import com.drararel.gamestart.bean.EvenClick;
import com.drararel.gamestart.bean.LauncherMsg;
import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.toolbar.StatusBarUtil;
import com.drararel.gamestart.utils.DialogUtil;
import com.drararel.gamestart.utils.FragmentUtil;
import com.drararel.gamestart.utils.Utils;
import com.drararel.gamestart.webview.X5WebView;
import com.drararel.gamestart.widget.HelpDialog;
import com.drararel.gamestart.widget.SaveDialog;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.IAdTimer;
import com.peltetor.adlib.ads.InterstitialListener;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.SplashAdCustomListener;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.obj.CustomAdInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * isLandscape and setFullScreen are not declared in this class and are used as members inherited
 * from BaseActivity; several methods read and write isLandscape, so it is the shared orientation
 * state. IAdTimer is met only by the empty onTick at the end.
 */
public class GameWebViewActivity extends BaseActivity implements IAdTimer {
    /**
     * Up to six games for the floating menu's slots, refilled from GameData each time the menu
     * expands and null for empty slots. The field numbers do not match the view ids: mGame2 and
     * mGame3 match ll_exit_game2 and ll_exit_game3, but mGame4 sits behind ll_exit_game5 and
     * i_game5, mGame5 behind the game6 views, mGame6 behind game7 and mGame7 behind game8.
     */
    MainFunctionItem mGame2;
    MainFunctionItem mGame3;
    MainFunctionItem mGame4;
    MainFunctionItem mGame5;
    MainFunctionItem mGame6;
    MainFunctionItem mGame7;
    /**
     * Request code passed to startActivityForResult by openFileChooseProcess; onActivityResult
     * returns at once for any other code, so only chooser results reach mFilePathCallback.
     */
    private static final int FILE_CHOOSER_REQUEST = 100;

    /**
     * Found in initWebView and set to null at the end of onDestroy, which is why every later use,
     * including the ad callbacks that may arrive late, checks it for null first.
     */
    protected X5WebView mWebView;
    private String TAG = "GameWebViewActivity";
    /**
     * Time of the last back press that only showed the exit toast. It starts at 0, so the first
     * press is always far more than 3000 ms after it and never exits.
     */
    private long mClickBackTime = 0;
    /**
     * URL actually loaded at start: an asset URL from getLocalUrl when useLocal is positive,
     * otherwise mHomeUrl followed by index.html and a timestamp query.
     */
    private String mGameUrl = "";
    /**
     * Base address from the 'url' extra. index.html and help.html are appended straight to it, so
     * the appends assume it already ends with a path separator.
     */
    private String mHomeUrl = "";
    /**
     * Id of the running game, from the 'id' extra or -1 when it is missing. The menu passes it to
     * GameData.getUniqueRandomGames, and the switch handlers overwrite it with the chosen game's
     * id.
     */
    long gameId = -1;
    /**
     * A positive value makes initWebView load the game from the app's assets through getLocalUrl;
     * 0, the default, loads it from mHomeUrl.
     */
    private int useLocal = 0;
    /**
     * The value 2 makes CheckBanner hide both banner containers and destroy the banner; any other
     * value, including the default 0, schedules ShowBanner.
     */
    int useBanner = 0;
    /**
     * Set to true by the reward listeners' onPlayEnd and onReward, then read and cleared in
     * onResume, which sends the reward to the page once this activity is back in front.
     */
    private boolean onRewardCallbackFinish = false;
    /**
     * Copied from the 'isDesGame' extra. The splash branch of showAd clears it just before showing
     * its splash, so the exit, back and switch handlers post the LauncherMsg for the current game
     * only when that branch has not run.
     */
    boolean isDesGame = false;
    /**
     * Scene id of the last j2a_ShowReward call of either form; RewardGame echoes it back to the
     * page, and it stays unchanged until the next request.
     */
    private String showRewardStr;

    /**
     * Bound to the main looper, so runnables it posts with a delay run on the UI thread no matter
     * which thread posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Size of the old native container, worked out from the screen width in
     * CreateRelativeLayoutOld; -1 until that method runs.
     */
    private int mNativeWidth = -1;
    private int mNativeHeight = -1;

    /**
     * Container that showNative renders native ads into. It is either the RelativeLayout from
     * CreateRelativeLayoutOld or the feed_container of an inflated overlay, and
     * CreateRelativeLayout and CreateCustomNativeLayout replace it whenever they inflate a new
     * overlay.
     */
    private ViewGroup mLayoutRoot;
    /**
     * Inflated overlay that holds mLayoutRoot and tv_close. It is set back to null whenever it is
     * hidden, so the next CreateRelativeLayout call inflates a new one.
     */
    View overlayView;
    TextView tv_close;
    /**
     * Floating-menu views, assigned only when ShowFloating's layout callback runs about 8000 ms
     * after start. Until then they are null, which is why the WebView touch listener checks ivLogo
     * first.
     */
    LinearLayout ivLogo;
    LinearLayout layout_kuaijie;
    LinearLayout llFunctionArea;
    LinearLayout ll_love;

    /**
     * Built once by ShowBanner and reused; each call empties it, detaches it and adds it to
     * layout_banner_container again.
     */
    FrameLayout banner_container;
    /**
     * Banner host from activity_game. It is found in onCreate before CheckBanner, and ShowBanner
     * adds the banner_container into it.
     */
    FrameLayout layout_banner_container;
    /**
     * Game item for this screen, from the Parcelable extra. showAd, the exit handlers and onEvent
     * dereference it, and each switch handler replaces it before loadNewUrl, which relaunches with
     * whatever it holds.
     */
    MainFunctionItem mainFunctionItem;

    /**
     * Becomes true only when ShowBanner runs and false when CheckBanner destroys the banner;
     * CheckBanner schedules a banner only while it is false.
     */
    boolean bShowBanner = false;
    /**
     * Both start true, so the receiver ignores broadcasts until the first onResume. onResume
     * clears both, onPause sets bOnPause and onStop sets bOnStop again.
     */
    boolean bOnPause = true;
    boolean bOnStop = true;
    /**
     * Registered by RegisterNative during onCreate and unregistered in onDestroy, which covers
     * this activity's whole life.
     */
    private BroadcastReceiver backReceiver = new BackReceiver();

    /**
     * Handles the 'show_native_action' broadcast by showing a native ad in this activity's
     * container. The boolean 'extra_loop' extra, false when missing, decides whether native
     * preloading goes on after the ad is shown.
     */
    public class BackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are dropped before logging or any other work.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            Logger.d("onReceive " + action + ",bOnStop=" + bOnStop);
            // Acts only between onResume and onStop. bOnStop is true before the first resume and
            // after every stop, so a broadcast in those windows is dropped, not queued for later.
            if (!bOnStop && "show_native_action".equals(action)) {
                // Exceptions thrown while showing the native ad are caught and printed, so a
                // failure in the ad path does not escape onReceive.
                try {
                    boolean isloop = intent.getBooleanExtra("extra_loop", false);
                    showNative(isloop, GameWebViewActivity.this);
                    Logger.d("showNative  GameWebViewActivity loop=" + isloop);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Called once from onCreate to pick the entry ad. With the in-game splash enabled it waits 100
     * ms, then shows a full splash followed by an interstitial when isDesGame is set, or a native
     * splash built from the game icon and name otherwise. Without the splash it shows an
     * interstitial at once. In both branches the floating menu appears 8000 ms after the ad
     * decision, whether or not the ad is still open.
     */
    void showAd() {
        if (Constants.isInGameSplashOpen()) {
            Logger.d("splash in game");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before the splash starts, which also stops the later
                    // exit, back and switch handlers from posting a LauncherMsg for this game.
                    if (isDesGame) {
                        isDesGame = false;
                        // The no-ad and dismiss callbacks both call showInter, so an interstitial
                        // follows whether or not a splash was shown; onLoaded does nothing.
                        AdMrg.showSplash(GameWebViewActivity.this, "backToFrontSplash", 16, new SplashAdCustomListener() {
                            @Override
                            public void onNoAdError() {
                                showInter();
                            }

                            @Override
                            public void onAdDismiss() {
                                showInter();
                            }

                            @Override
                            public void onLoaded() {
                            }
                        });

                        //预加载
                        AdMrg.preLoad45(GameWebViewActivity.this, new int[]{12, 150}, -1, -1);
                    } else {
                        // This path dereferences mainFunctionItem, so it needs the
                        // 'mainFunctionItem' extra to have been present in the launch Intent.
                        DialogUtil.CreateNativeSplashLayout(GameWebViewActivity.this, mainFunctionItem.getIcon(), mainFunctionItem.getName());
                    }

                    // Nested inside the delayed runnable, so in this branch the menu appears about
                    // 8100 ms after onCreate.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowFloating("test");
                        }
                    }, 8000);
                }

            }, 100);

        } else {
            Logger.d("Inter in game");
            showInter();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFloating("test");
                }
            }, 8000);


        }
    }

    /**
     * Shows an interstitial without telling the page anything, unlike showInterstitial, which
     * reports back through a2j_ShowInterEnd. Landscape screens use the L variant; portrait screens
     * may show a native ad activity instead when Constants.isReplaceNative is set.
     */
    void showInter() {
        if (isLandscape) {
            AdMrg.showInterFullScreenHalfAutoL(this, new InterstitialListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onShow(CustomAdInfo obj) {
                    // Every interstitial that is actually shown calls AdMrg.resetEmptyAdTime; load
                    // failure and close do nothing here.
                    AdMrg.resetEmptyAdTime();
                }

                @Override
                public void onLoadFail() {

                }

                @Override
                public void onClose() {

                }

            });
        } else {
            // In replacement mode the native ad activity takes the place of the interstitial, and
            // the method returns before any interstitial call is made.
            if (Constants.isReplaceNative()) {
                AdMrg.showNativeActivity(this, false);
                return;
            }

            AdMrg.showInterFullScreenHalfAuto(this, true, new InterstitialListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onShow(CustomAdInfo obj) {
                    AdMrg.resetEmptyAdTime();
                }

                @Override
                public void onLoadFail() {

                }

                @Override
                public void onClose() {

                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler.postDelayed(mRunnable, 100);
        // Orientation and full screen are set before setContentView, and setOrientation reads the
        // 'isLandscape' extra that later steps such as the landscape preload depend on.
        setOrientation();

        setContentView(R.layout.activity_game);
        // Needed for onEvent(EvenClick) to be called; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Looked up here because CheckBanner, the last step of onCreate, and ShowBanner both use
        // it.
        layout_banner_container = findViewById(R.id.banner_container);
        // Must run before showAd and CheckBanner, because it reads the extras that fill
        // mainFunctionItem, isDesGame and useBanner, which those steps use.
        initWebView();
        // Registers backReceiver for the native broadcast; onDestroy unregisters it without
        // checking, and that relies on this call having run.
        RegisterNative();
        // Creates mLayoutRoot, the container showNative needs before any native ad or broadcast
        // can be shown.
        autoFunction();
        showAd();

        CheckBanner();
        // Landscape screens preload a landscape reward ad after 2000 ms, before any j2a_ShowReward
        // call from the page; portrait screens preload nothing here.
        if (isLandscape) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdMrg.preLoad(GameWebViewActivity.this, AdType.AD_REWARD_L, false, new int[]{12, 30});
                }
            }, 2000);
        }

    }

    /**
     * Reads the 'isLandscape' extra, false when missing, into the inherited isLandscape, then
     * locks the screen orientation to match and switches to full screen.
     */
    void setOrientation() {
        Intent intent = getIntent();

        if (intent != null) {
            isLandscape = intent.getBooleanExtra("isLandscape", false);
        }
        LogUtil.e("rrrrrrrrrrr", "xxx666 setOrientation isLandscape=" + isLandscape);
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreen();
    }

    /**
     * Orientation code 2 means landscape; every other value, including 0 or an unknown code, falls
     * back to portrait. Full screen is applied again after the change.
     */
    void setOrientation(int ori) {
        if (ori == 2) {
            isLandscape = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isLandscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFullScreen();
    }


    /**
     * Both clients are installed before the first loadUrl, so the initial page load already
     * reaches the custom WebViewClient and WebChromeClient.
     */
    protected void initWebView() {
        mWebView = findViewById(R.id.m_webview);

        initWebViewClient();
        initWebChromeClient();

        Intent intent = getIntent();

        // When extras are missing the fields take their defaults: isDesGame false, gameId -1,
        // useLocal 0 and useBanner 0.
        isDesGame = intent.getBooleanExtra("isDesGame", false);
        gameId = intent.getLongExtra("id", -1);
        useLocal = intent.getIntExtra("local", 0);
        mHomeUrl = intent.getStringExtra("url");
        useBanner = intent.getIntExtra("banner", 0);
        mainFunctionItem = intent.getParcelableExtra("mainFunctionItem");
        // Local games map the remote path onto the app's assets. Remote games get index.html plus
        // the current time as the r parameter, so every launch URL is different and a cache keyed
        // on the URL cannot return an earlier load.
        if (useLocal > 0) {
            mGameUrl = getLocalUrl(mHomeUrl);
        } else {
            mGameUrl = mHomeUrl + "index.html?r=" + System.currentTimeMillis();
        }

        mWebView.loadUrl(mGameUrl);
        // 注册javascriptInterface 与html页面通信
        mWebView.addJavascriptInterface(new H5Bridage(), "androidObj");
        // Any touch on the game collapses an expanded floating menu. Returning false leaves the
        // event unconsumed, so the game page still receives the touch.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ivLogo != null && ivLogo.getVisibility() == View.VISIBLE) {
                    ivLogo.setVisibility(View.GONE);
                    llFunctionArea.setVisibility(View.GONE);
                    ll_love.setVisibility(View.GONE);
                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                }
                return false;
            }
        });
    }

    final String getLocalUrl(String url) {
        String gameUrl = "";
        int index = url.indexOf("/gamebox/");
        if (index != -1) {
            gameUrl = "file:///android_asset/" + url.substring(index + 9) + "index.html?r=" + System.currentTimeMillis();
        }
        return gameUrl;
    }

    /**
     * Builds the floating side menu with EasyFloat under the given tag; it is shown only over this
     * activity and docked to the left edge. The layout callback wires the views: the icon area
     * toggles the expanded panel, the exit entry leaves the game, and six entries switch to
     * another game. The vertical offset is 200 in landscape and 480 in portrait.
     */
    private void ShowFloating(final String tag) {
        EasyFloat.with(this).setTag(tag).setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setLayout(R.layout.view_float_menu, view -> {
                    ivLogo = view.findViewById(R.id.ll_exit_game);
                    LinearLayout ll_exit_game2 = view.findViewById(R.id.ll_exit_game2);
                    LinearLayout ll_exit_game3 = view.findViewById(R.id.ll_exit_game3);
                    LinearLayout ll_exit_game5 = view.findViewById(R.id.ll_exit_game5);
                    LinearLayout ll_exit_game6 = view.findViewById(R.id.ll_exit_game6);
                    LinearLayout ll_exit_game7 = view.findViewById(R.id.ll_exit_game7);
                    LinearLayout ll_exit_game8 = view.findViewById(R.id.ll_exit_game8);
                    layout_kuaijie = view.findViewById(R.id.layout_kuaijie);
                    llFunctionArea = view.findViewById(R.id.ll_function_area);
                    ll_love = view.findViewById(R.id.ll_love);
                    FrameLayout flLogo = view.findViewById(R.id.fl_icon_area);
                    ImageView imgGame2 = view.findViewById(R.id.i_game2);
                    ImageView imgGame3 = view.findViewById(R.id.i_game3);
                    ImageView imgGame5 = view.findViewById(R.id.i_game5);
                    ImageView imgGame6 = view.findViewById(R.id.i_game6);
                    ImageView imgGame7 = view.findViewById(R.id.i_game7);
                    ImageView imgGame8 = view.findViewById(R.id.i_game8);
                    TextView tvName2 = view.findViewById(R.id.tv_name2);
                    TextView tvName3 = view.findViewById(R.id.tv_name3);
                    TextView tvName5 = view.findViewById(R.id.tv_name5);
                    TextView tvName6 = view.findViewById(R.id.tv_name6);
                    TextView tvName7 = view.findViewById(R.id.tv_name7);
                    TextView tvName8 = view.findViewById(R.id.tv_name8);

                    // The menu starts collapsed: the exit entry, game list and ll_love row are
                    // hidden and the background is transparent.
                    ivLogo.setVisibility(View.GONE);
                    llFunctionArea.setVisibility(View.GONE);
                    ll_love.setVisibility(View.GONE);
                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                    // Exit finishes this activity. With Constants.isIcon set it also starts
                    // MainActivity1 with the same extra keys initWebView reads, rebuilt from
                    // mainFunctionItem, with isDesGame forced to true and landscape when the
                    // item's orientation is 2.
                    ivLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EasyFloat.updateFloat(tag);
                            finish();
                            if (Constants.isIcon()) {
                                Intent intent = new Intent(GameWebViewActivity.this, MainActivity1.class);
                                intent.putExtra("mainFunctionItem", mainFunctionItem);
                                intent.putExtra("isDesGame", true);
                                intent.putExtra("isLandscape", mainFunctionItem.getOrientation() == 2);
                                intent.putExtra("id", mainFunctionItem.getId());
                                intent.putExtra("local", mainFunctionItem.getLocal());
                                intent.putExtra("url", mainFunctionItem.getUrl());
                                intent.putExtra("banner", mainFunctionItem.getBanner());
                                GameWebViewActivity.this.startActivity(intent);
                            }
                            // Posts the current game as a LauncherMsg only while isDesGame is
                            // still set.
                            if (isDesGame) {
                                if (mainFunctionItem != null) {
                                    EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                }
                            }
                        }
                    });
                    // Every game-slot handler takes the same steps: collapse the menu, post the
                    // current game if isDesGame, post the chosen game, copy its id and banner
                    // setting, build its URL the way initWebView does, make it mainFunctionItem
                    // and relaunch. A click on a slot whose field is null does nothing at all.
                    ll_exit_game2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGame2 != null) {
                                if (ivLogo.getVisibility() == View.VISIBLE) {
                                    ivLogo.setVisibility(View.GONE);
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                                }
                                if (isDesGame) {
                                    if (mainFunctionItem != null) {
                                        EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    }
                                }
                                EventBus.getDefault().post(new LauncherMsg(mGame2));
                                gameId = mGame2.id;
                                useBanner = mGame2.banner;
                                String gameUrl;
                                // Same local-or-remote rule as initWebView; the URL is computed
                                // here and then handed to loadNewUrl.
                                if (mGame2.getLocal() > 0) {
                                    gameUrl = getLocalUrl(mGame2.getUrl());
                                } else {
                                    gameUrl = mGame2.getUrl() + "index.html?r=" + System.currentTimeMillis();
                                }
                                // mainFunctionItem must be replaced before loadNewUrl, because the
                                // relaunch reads this field and not the URL argument.
                                mainFunctionItem = mGame2;
                                loadNewUrl(gameUrl);
                            }
                        }
                    });
                    ll_exit_game3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGame3 != null) {
                                if (ivLogo.getVisibility() == View.VISIBLE) {
                                    ivLogo.setVisibility(View.GONE);
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                                }
                                if (isDesGame) {
                                    if (mainFunctionItem != null) {
                                        EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    }
                                }
                                EventBus.getDefault().post(new LauncherMsg(mGame3));
                                gameId = mGame3.id;
                                useBanner = mGame3.banner;
                                String gameUrl;
                                if (mGame3.getLocal() > 0) {
                                    gameUrl = getLocalUrl(mGame3.getUrl());
                                } else {
                                    gameUrl = mGame3.getUrl() + "index.html?r=" + System.currentTimeMillis();
                                }
                                mainFunctionItem = mGame3;
                                loadNewUrl(gameUrl);
                            }
                        }
                    });
                    // The fifth view id belongs to mGame4; the one-step offset continues through
                    // ll_exit_game8, which belongs to mGame7.
                    ll_exit_game5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGame4 != null) {
                                if (ivLogo.getVisibility() == View.VISIBLE) {
                                    ivLogo.setVisibility(View.GONE);
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                                }
                                if (isDesGame) {
                                    if (mainFunctionItem != null) {
                                        EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    }
                                }
                                EventBus.getDefault().post(new LauncherMsg(mGame4));
                                gameId = mGame4.id;
                                useBanner = mGame4.banner;
                                String gameUrl;
                                if (mGame4.getLocal() > 0) {
                                    gameUrl = getLocalUrl(mGame4.getUrl());
                                } else {
                                    gameUrl = mGame4.getUrl() + "index.html?r=" + System.currentTimeMillis();
                                }
                                mainFunctionItem = mGame4;
                                loadNewUrl(gameUrl);
                            }
                        }
                    });
                    ll_exit_game6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGame5 != null) {
                                if (ivLogo.getVisibility() == View.VISIBLE) {
                                    ivLogo.setVisibility(View.GONE);
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                                }
                                if (isDesGame) {
                                    if (mainFunctionItem != null) {
                                        EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    }
                                }
                                EventBus.getDefault().post(new LauncherMsg(mGame5));
                                gameId = mGame5.id;
                                useBanner = mGame5.banner;
                                String gameUrl;
                                if (mGame5.getLocal() > 0) {
                                    gameUrl = getLocalUrl(mGame5.getUrl());
                                } else {
                                    gameUrl = mGame5.getUrl() + "index.html?r=" + System.currentTimeMillis();
                                }
                                mainFunctionItem = mGame5;
                                loadNewUrl(gameUrl);
                            }
                        }
                    });
                    ll_exit_game7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGame6 != null) {
                                if (ivLogo.getVisibility() == View.VISIBLE) {
                                    ivLogo.setVisibility(View.GONE);
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                                }
                                if (isDesGame) {
                                    if (mainFunctionItem != null) {
                                        EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    }
                                }
                                EventBus.getDefault().post(new LauncherMsg(mGame6));
                                gameId = mGame6.id;
                                useBanner = mGame6.banner;
                                String gameUrl;
                                if (mGame6.getLocal() > 0) {
                                    gameUrl = getLocalUrl(mGame6.getUrl());
                                } else {
                                    gameUrl = mGame6.getUrl() + "index.html?r=" + System.currentTimeMillis();
                                }
                                mainFunctionItem = mGame6;
                                loadNewUrl(gameUrl);
                            }
                        }
                    });
                    ll_exit_game8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGame7 != null) {
                                if (ivLogo.getVisibility() == View.VISIBLE) {
                                    ivLogo.setVisibility(View.GONE);
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                    layout_kuaijie.setBackgroundResource(R.color.transparent);
                                }
                                if (isDesGame) {
                                    if (mainFunctionItem != null) {
                                        EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    }
                                }
                                EventBus.getDefault().post(new LauncherMsg(mGame7));
                                gameId = mGame7.id;
                                useBanner = mGame7.banner;
                                String gameUrl;
                                if (mGame7.getLocal() > 0) {
                                    gameUrl = getLocalUrl(mGame7.getUrl());
                                } else {
                                    gameUrl = mGame7.getUrl() + "index.html?r=" + System.currentTimeMillis();
                                }
                                mainFunctionItem = mGame7;
                                loadNewUrl(gameUrl);
                            }
                        }
                    });
                    // Toggles the expanded panel. Expanding first clears all six slots, so no game
                    // from an earlier expansion stays clickable, then asks GameData for up to six
                    // games other than gameId.
                    flLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ivLogo.getVisibility() == View.VISIBLE) {
                                ivLogo.setVisibility(View.GONE);
                                llFunctionArea.setVisibility(View.GONE);
                                ll_love.setVisibility(View.GONE);
                                layout_kuaijie.setBackgroundResource(R.color.transparent);
                            } else {
                                layout_kuaijie.setBackgroundResource(R.drawable.circle_white_bg);
                                ivLogo.setVisibility(View.VISIBLE);
                                mGame2 = null;
                                mGame3 = null;
                                mGame4 = null;
                                mGame5 = null;
                                mGame6 = null;
                                mGame7 = null;
                                List<MainFunctionItem> allGames = GameData.getUniqueRandomGames(gameId, 6);
                                // No games: the list area and ll_love stay hidden, and only the
                                // exit entry shows.
                                if (allGames.isEmpty()) {
                                    llFunctionArea.setVisibility(View.GONE);
                                    ll_love.setVisibility(View.GONE);
                                } else if (allGames.size() == 1) {
                                    mGame2 = allGames.get(0);
                                    llFunctionArea.setVisibility(View.VISIBLE);
                                    showFloatGame(mGame2, imgGame2, tvName2);
                                } else {
                                    // 2 到 6 个游戏，多出的位置留空
                                    mGame2 = allGames.get(0);
                                    mGame3 = allGames.get(1);
                                    // Slots past the list size become null. With four games,
                                    // mGame2 to mGame5 get indexes 0 to 3, mGame6 and mGame7 are
                                    // null, and showFloatGame blanks their image and name.
                                    mGame4 = allGames.size() > 2 ? allGames.get(2) : null;
                                    mGame5 = allGames.size() > 3 ? allGames.get(3) : null;
                                    mGame6 = allGames.size() > 4 ? allGames.get(4) : null;
                                    mGame7 = allGames.size() > 5 ? allGames.get(5) : null;
                                    llFunctionArea.setVisibility(View.VISIBLE);
                                    ll_love.setVisibility(View.VISIBLE);
                                    showFloatGame(mGame2, imgGame2, tvName2);
                                    showFloatGame(mGame3, imgGame3, tvName3);
                                    showFloatGame(mGame4, imgGame5, tvName5);
                                    showFloatGame(mGame5, imgGame6, tvName6);
                                    showFloatGame(mGame6, imgGame7, tvName7);
                                    showFloatGame(mGame7, imgGame8, tvName8);
                                }


                            }
                            // Runs after both branches so the float is refreshed after its
                            // visibility changes.
                            EasyFloat.updateFloat(tag);
                        }
                    });
                }).setGravity(Gravity.LEFT, 0, isLandscape ? 200 : 480)
                .setSidePattern(SidePattern.LEFT)
                .show();
    }

    /**
     * Fills one menu slot with a game's icon through Glide and its name. A null game passes a null
     * model to Glide and sets an empty name, which blanks the slot.
     */
    final void showFloatGame(MainFunctionItem game, ImageView img, TextView name) {
        Glide.with(GameWebViewActivity.this).load(game == null ? null : game.getIcon()).into(img);
        name.setText(game == null ? "" : game.getName());
    }

    /**
     * Relaunches rather than navigating in the current WebView: it finishes this activity and
     * starts the game through FragmentUtil.StartGame with mainFunctionItem, so callers set that
     * field first.
     */
    final void loadNewUrl(String url) {
        finish();
        FragmentUtil.StartGame(GameWebViewActivity.this, mainFunctionItem);
    }

    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.i(TAG, "onPageStarted, view:" + view + ", url:" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i(TAG, "onPageFinished, view:" + view + ", url:" + url);
                changGoForwardButton(view);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "onReceivedError: " + errorCode + ", description: " + description + ", url: " + failingUrl);
            }

            // Requests whose URL contains 'debugdebug' are answered with the file /sdcard/1.png as
            // an image. If the file cannot be opened the stream stays null and the response
            // carries no body. All other requests go to the default handling.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                if (webResourceRequest.getUrl().toString().contains("debugdebug")) {
                    LogUtil.i("AterDebug", "shouldInterceptRequest");
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(new File("/sdcard/1.png"));
                    } catch (Exception e) {

                    }
                    return new WebResourceResponse("image/*", "utf-8", in);
                } else {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
            }
        });
    }

    /**
     * Replaces the page's alert, confirm, beforeunload and prompt dialogs with native AlertDialogs
     * and routes file inputs to the system chooser.
     */
    private void initWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                LogUtil.i(TAG, "onProgressChanged, newProgress:" + progress + ", view:" + webView);
                changGoForwardButton(webView);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Returning true tells the engine the app owns the dialog, so jsResult must be
                // confirmed or the page's alert never returns. The dialog cannot be cancelled, so
                // OK is the only way out and the result is always resolved.
                new AlertDialog.Builder(GameWebViewActivity.this)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsResult.confirm();
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                // OK maps to confirm and Cancel to cancel, which the page sees as true or false
                // from confirm().
                new AlertDialog.Builder(GameWebViewActivity.this)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsResult.confirm();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> jsResult.cancel())
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
                // Same two-button pattern for a page that is leaving: OK lets the navigation go
                // ahead, Cancel keeps the page.
                new AlertDialog.Builder(GameWebViewActivity.this)
                        .setTitle("页面即将跳转")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsResult.confirm();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> jsResult.cancel())
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                // The input is a masked password-type text field. OK returns its text, and there
                // is no cancel button, so the prompt always resolves with a string, which may be
                // empty.
                final EditText editText = new EditText(GameWebViewActivity.this);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new AlertDialog.Builder(GameWebViewActivity.this)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setView(editText)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsPromptResult.confirm(editText.getText().toString());
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            }

            // Keeps the callback for onActivityResult and returns true, which promises the engine
            // an answer through it. Multiple selection is requested only when the page asks for
            // MODE_OPEN_MULTIPLE.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.i(TAG, "openFileChooser: " + fileChooserParams.getMode());
                mFilePathCallback = filePathCallback;
                openFileChooseProcess(fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                return true;
            }
        });
    }

    /**
     * Tears the WebView down in steps: load a blank page, detach it from the view tree, stop
     * loading, turn off JavaScript, clear history and cache, remove child views and both clients,
     * then destroy it and null the field. The EventBus subscription and the receiver from onCreate
     * are released afterwards, before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            Log.d("myWebView", "myWebView.destroy");
            mWebView.loadUrl("about:blank");
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }

            mWebView.stopLoading();
            if (mWebView.getSettings() != null) {
                mWebView.getSettings().setJavaScriptEnabled(false);
            }
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws for a receiver that was never registered; here RegisterNative
        // always ran in onCreate, so the call is balanced.
        unregisterReceiver(backReceiver);
        super.onDestroy();
    }

    /**
     * Back first goes back in the WebView's history. With no history left it needs two presses
     * within 3000 ms to exit, and the first press only shows a toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                changGoForwardButton(mWebView);
                return true;
            } else {
                long curTime = System.currentTimeMillis();
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 12000
                // ms gives 2000 < 3000 and exits; a press at 14000 ms instead gives 4000, shows
                // the toast again and stores 14000.
                if (curTime - mClickBackTime < 3000) {
                    finish();

                    // Same relaunch of MainActivity1 as the floating menu's exit entry, with the
                    // same extras built from mainFunctionItem.
                    if (Constants.isIcon()) {
                        Intent intent = new Intent(GameWebViewActivity.this, MainActivity1.class);
                        intent.putExtra("mainFunctionItem", mainFunctionItem);
                        intent.putExtra("isDesGame", true);
                        intent.putExtra("isLandscape", mainFunctionItem.getOrientation() == 2);
                        intent.putExtra("id", mainFunctionItem.getId());
                        intent.putExtra("local", mainFunctionItem.getLocal());
                        intent.putExtra("url", mainFunctionItem.getUrl());
                        intent.putExtra("banner", mainFunctionItem.getBanner());
                        startActivity(intent);
                    }
                    // The LauncherMsg is posted 2000 ms later, after finish has already been
                    // called, through a Handler tied to the current thread's looper.
                    if (isDesGame) {
                        if (mainFunctionItem != null) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new LauncherMsg(mainFunctionItem));
                                    Logger.e("lg hotFrag  onEvent listLauncher.size()=EventBusEventBusEventBus");
                                }
                            }, 2000);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                    mClickBackTime = curTime;
                }
                // Back is always consumed here, whether it exited or only showed the toast, so the
                // default back handling never runs on this path.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results from other requests return early, and a result with no pending callback is
        // ignored, so this code answers only a chooser started by onShowFileChooser.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }

        if (mFilePathCallback == null) {
            return;
        }
        // Multiple selections arrive as ClipData; each item's Uri is copied in order, so three
        // picked files give a three-element array.
        if (resultCode == RESULT_OK && intent != null && intent.getClipData() != null) {
            int count = intent.getClipData().getItemCount();
            LogUtil.i(TAG, "url count ：  " + count);
            Uri[] results = new Uri[count];
            for (int i = 0; i < count; i++) {
                Uri uri = intent.getClipData().getItemAt(i).getUri();
                results[i] = uri;
            }

            mFilePathCallback.onReceiveValue(results);
        } else {

            // Single selection or cancellation: a cancelled result or missing intent gives null,
            // otherwise the data Uri goes in a one-element array. Null is passed on as is, so the
            // page sees that no file was chosen.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            Log.e(TAG, "" + result);
            mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        }
        // Cleared so each chooser request is answered exactly once and a later result with this
        // request code is ignored.
        mFilePathCallback = null;
    }

    /**
     * Pending file-chooser callback saved by onShowFileChooser and held until onActivityResult
     * answers and clears it.
     */
    private ValueCallback mFilePathCallback;

    /**
     * Opens the system chooser for content of any MIME type; EXTRA_ALLOW_MULTIPLE is added only
     * when the page asked for several files, and the result comes back under FILE_CHOOSER_REQUEST.
     */
    private void openFileChooseProcess(boolean hasMulti) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setType("*/*");

        if (hasMulti) {
            Log.e(TAG, "putExtra");
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(Intent.createChooser(i, "FileChooser"), FILE_CHOOSER_REQUEST);
    }

    public WebView getWebView() {
        return mWebView;
    }

    //恢复游戏
    public void ResumeGame() {
        // Asks the page to resume through window.h5api.androidToJS_ResumeGame; once the WebView is
        // gone it does nothing.
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_ResumeGame()", null);
        }
    }

    //暂停游戏
    public void StopGame() {
        // Asks the page to pause through window.h5api.androidToJS_StopGame, with the same null
        // guard as ResumeGame.
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_StopGame()", null);
        }
    }

    /**
     * Object the page calls as androidObj. Bridge calls may arrive on a thread other than the main
     * one, which is why UI work is posted with runOnUiThread.
     */
    public class H5Bridage {

        /**
         * Last dialog opened by showSaveDialog, which sendSaveGameData writes into.
         * showLoadFileDialog uses a local dialog, so it never replaces this field.
         */
        public SaveDialog saveDialog = null;

        @JavascriptInterface
        public void testSaveFile(String jsonObj) {
        }

        @JavascriptInterface
        public void showSaveDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveDialog = new SaveDialog(GameWebViewActivity.this, SaveDialog.OPERATION_TYPE.SAVE);
                    saveDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void showLoadFileDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SaveDialog saveDialog = new SaveDialog(GameWebViewActivity.this, SaveDialog.OPERATION_TYPE.LOAD);
                    saveDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void sendSaveGameData(String gameJsonObj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Data is written only when a save dialog has been opened and the JSON text is
                    // non-null and non-empty; otherwise the call is silently dropped.
                    if (saveDialog != null && gameJsonObj != null && gameJsonObj.length() > 0) {
                        saveDialog.writeGameData(gameJsonObj);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showHelp() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The help page address is built from mHomeUrl even when the game itself was
                    // loaded from assets.
                    String url = mHomeUrl + "help.html";
                    HelpDialog dialog = new HelpDialog(GameWebViewActivity.this, url);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void j2a_showFullVideo(final String msg) {
            Logger.d("j2a_showFullVideo");
            // Passes false, so the video is shown without a reward and RewardGame is not called
            // afterwards.
            showFullVideo(false);
        }

        @JavascriptInterface
        public void j2a_showInterstitial(final String msg) {
            Logger.d("j2a_showInterstitial");
            showInterstitial();
        }

        @JavascriptInterface
        public void reset(final String msg) {
            // reset and restart behave the same: each asks the page to restart through
            // androidToJS_RestartGame on the UI thread.
            Logger.d(TAG, "reset:" + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_RestartGame()", null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void restart(final String msg) {
            Logger.d(TAG, "restart:" + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_RestartGame()", null);
                    }
                }
            });
        }

        /**
         * Rewarded-video request from the page. It records msg as the scene id, fails at once when
         * the ad library is not initialised, asks the user to retry when offline, and otherwise
         * shows a reward ad in the screen's orientation. Success is not reported here: the
         * callbacks only set onRewardCallbackFinish, and onResume sends the reward.
         */
        @JavascriptInterface
        public void j2a_ShowReward(final String msg) {
            showRewardStr = msg;
            Logger.d("j2a_ShowReward " + msg);
            // Before the ad library is initialised the page gets an immediate a2j_ShowRewardFail.
            if (!AdMrg.isHasInit()) {
                FailGame();
                return;
            }
            Logger.d("j2a_ShowReward " + msg + ",isLandscape=" + isLandscape);
            if (isLandscape) {

                // Offline: a dialog is shown and the page is failed only after the user confirms
                // it.
                if (!Utils.isNetworkConnected(GameWebViewActivity.this)) {
                    DialogUtil.show(GameWebViewActivity.this, "", "暂无网络，请稍后再试。", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.DismissUpdateDialog();
                            FailGame();
                        }
                    });
                    return;
                }
                // Landscape uses the L variant, and its onPlayStart does nothing, so no native
                // overlay is shown over a landscape reward.
                AdMrg.showRewardWithSceneIDL(GameWebViewActivity.this, null, new RewardVideoCustomListener() {
                    @Override
                    public void onLoaded() {
                        Logger.d("onLoaded " + msg);
                    }

                    @Override
                    public void onCusFail(String sceneId) {
                        Logger.d("onCusFail " + sceneId);
                        // No ad was available: the no-ad view is shown and the page is told the
                        // reward failed.
                        DialogUtil.showNoAdView(GameWebViewActivity.this);
                        FailGame();
                    }

                    @Override
                    public void onPlayStart() {

                    }

                    // onPlayEnd and onReward only set the flag; the reward itself goes out in
                    // onResume once this activity is in front again.
                    @Override
                    public void onPlayEnd() {
                        Logger.d("onPlayEnd " + msg + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                        onRewardCallbackFinish = true;
                    }

                    @Override
                    public void onReward(CustomAdInfo obj, String sceneId) {
                        AdMrg.resetEmptyAdTime();
                        onRewardCallbackFinish = true;
                        Logger.d("j2a_ShowReward onReward=" + msg + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                    }
                });
            } else {
                if (!Utils.isNetworkConnected(GameWebViewActivity.this)) {
                    DialogUtil.show(GameWebViewActivity.this, "", "暂无网络，请稍后再试。", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.DismissUpdateDialog();
                            FailGame();
                        }
                    });
                    return;
                }
                AdMrg.showRewardWithSceneID(GameWebViewActivity.this, null, new RewardVideoCustomListener() {

                    @Override
                    public void onLoaded() {
                        Logger.d("onLoaded " + msg);
                    }

                    @Override
                    public void onCusFail(String sceneId) {
                        Logger.d("onCusFail " + sceneId);
                        DialogUtil.showNoAdView(GameWebViewActivity.this);
                        FailGame();
                    }

                    @Override
                    public void onPlayStart() {
                        // With reward-native enabled, 3000 ms into playback a custom native
                        // overlay is built on whatever activity App.getActivity returns at that
                        // moment, then filled by showNative without looping.
                        if (Constants.isShowRewardNative()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CreateCustomNativeLayout(App.getActivity());
                                    showNative(false, App.getActivity());
                                }
                            }, 3000);
                        }

                    }

                    @Override
                    public void onPlayEnd() {
                        Logger.d("onPlayEnd " + msg + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                        onRewardCallbackFinish = true;
                    }

                    @Override
                    public void onReward(CustomAdInfo obj, String sceneId) {
                        AdMrg.resetEmptyAdTime();
                        onRewardCallbackFinish = true;
                        Logger.d("j2a_ShowReward onReward=" + msg + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                    }
                });
            }
        }

        /**
         * Same flow as the one-argument form, but the not-initialised and no-ad failures reach the
         * page only when needCallback is true. The offline dialog still calls FailGame on confirm,
         * whatever needCallback is.
         */
        @JavascriptInterface
        public void j2a_ShowReward(final String sceneId, final boolean needCallback) {
            showRewardStr = sceneId;
            Logger.d("j2a_ShowReward1 " + sceneId + "," + needCallback);
            if (!AdMrg.isHasInit()) {
                if (needCallback) {
                    FailGame();
                }
                return;
            }
            Logger.d("j2a_ShowReward1 " + sceneId + ",isLandscape=" + isLandscape);
            if (isLandscape) {

                if (!Utils.isNetworkConnected(GameWebViewActivity.this)) {
                    DialogUtil.show(GameWebViewActivity.this, "", "暂无网络，请稍后再试。", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.DismissUpdateDialog();
                            FailGame();
                        }
                    });
                    return;
                }
                AdMrg.showRewardWithSceneIDL(GameWebViewActivity.this, null, new RewardVideoCustomListener() {
                    @Override
                    public void onLoaded() {
                        Logger.d("onLoaded " + sceneId);
                    }

                    @Override
                    public void onCusFail(String failSceneId) {
                        Logger.d("onCusFail " + failSceneId);
                        DialogUtil.showNoAdView(GameWebViewActivity.this);
                        if (needCallback) {
                            FailGame();
                        }
                    }

                    @Override
                    public void onPlayStart() {

                    }

                    @Override
                    public void onPlayEnd() {
                        Logger.d("onPlayEnd " + sceneId + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                        onRewardCallbackFinish = true;
                    }

                    @Override
                    public void onReward(CustomAdInfo obj, String rewardSceneId) {
                        AdMrg.resetEmptyAdTime();
                        onRewardCallbackFinish = true;
                        Logger.d("j2a_ShowReward1 onReward=" + sceneId + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                    }
                });
            } else {
                if (!Utils.isNetworkConnected(GameWebViewActivity.this)) {
                    DialogUtil.show(GameWebViewActivity.this, "", "暂无网络，请稍后再试。", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.DismissUpdateDialog();
                            FailGame();
                        }
                    });
                    return;
                }
                AdMrg.showRewardWithSceneID(GameWebViewActivity.this, null, new RewardVideoCustomListener() {
                    @Override
                    public void onLoaded() {
                        Logger.d("onLoaded " + sceneId);
                    }

                    @Override
                    public void onCusFail(String failSceneId) {
                        Logger.d("onCusFail " + failSceneId);
                        DialogUtil.showNoAdView(GameWebViewActivity.this);
                        if (needCallback) {
                            FailGame();
                        }
                    }

                    @Override
                    public void onPlayStart() {
                        if (Constants.isShowRewardNative()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CreateCustomNativeLayout(App.getActivity());
                                    showNative(false, App.getActivity());
                                }
                            }, 3000);
                        }

                    }

                    @Override
                    public void onPlayEnd() {
                        Logger.d("onPlayEnd " + sceneId + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                        onRewardCallbackFinish = true;
                    }

                    @Override
                    public void onReward(CustomAdInfo obj, String rewardSceneId) {
                        AdMrg.resetEmptyAdTime();
                        onRewardCallbackFinish = true;
                        Logger.d("j2a_ShowReward1 onReward=" + sceneId + ",onRewardCallbackFinish=" + onRewardCallbackFinish);
                    }
                });
            }
        }
    }

    //展示插屏广告
    private void showInterstitial() {
        // Interstitial requested by the page. Unlike showInter it reports back through
        // a2j_ShowInterEnd: false when loading fails and true when the ad closes. The work is
        // moved to the UI thread because a bridge call starts it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLandscape) {
                    AdMrg.showInterFullScreenHalfAutoL(GameWebViewActivity.this, new InterstitialListener() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onShow(CustomAdInfo obj) {
                            AdMrg.resetEmptyAdTime();
                        }

                        @Override
                        public void onLoadFail() {
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowInterEnd(false)", null);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowInterEnd(true)", null);
                            }
                        }
                    });
                } else {
                    // In native-replacement mode the page is told at once that the interstitial
                    // ended successfully, without waiting for the native ad activity.
                    if (Constants.isReplaceNative()) {
                        AdMrg.showNativeActivity(GameWebViewActivity.this, false);
                        if (mWebView != null) {
                            mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowInterEnd(true)", null);
                        }
                        return;
                    }
                    AdMrg.showInterFullScreenHalfAuto(GameWebViewActivity.this, true, new InterstitialListener() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onShow(CustomAdInfo obj) {
                            AdMrg.resetEmptyAdTime();
                        }

                        @Override
                        public void onLoadFail() {
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowInterEnd(false)", null);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowInterEnd(true)", null);
                            }
                        }
                    });
                }
            }
        });
    }

    //是否需要回调成功激励
    private void showFullVideo(boolean needReward) {
        // needReward decides whether the stored scene id is rewarded after the video. Both load
        // failure and close resume the full-screen timer and reward when needReward is set; the
        // page then gets a2j_ShowVideoEnd(false) on failure or true on close. Only close resets
        // the empty-ad time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLandscape) {
                    AdMrg.showInterFullScreenFullAutoL(GameWebViewActivity.this, new InterstitialListener() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onShow(CustomAdInfo obj) {

                        }

                        @Override
                        public void onLoadFail() {
                            if (needReward) {
                                RewardGame(showRewardStr);
                            }
                            //开始计时
                            AdMrg.resumeTimerInterFullScreenFullAuto();
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowVideoEnd(false)", null);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (needReward) {
                                RewardGame(showRewardStr);
                            }
                            //开始计时
                            AdMrg.resumeTimerInterFullScreenFullAuto();
                            AdMrg.resetEmptyAdTime();
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowVideoEnd(true)", null);
                            }
                        }
                    });
                } else {
                    // Native replacement: the reward, when asked for, and a successful
                    // a2j_ShowVideoEnd are sent at once.
                    if (Constants.isReplaceNative()) {
                        AdMrg.showNativeActivity(GameWebViewActivity.this, false);
                        if (needReward) {
                            RewardGame(showRewardStr);
                        }
                        if (mWebView != null) {
                            mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowVideoEnd(true)", null);
                        }
                        return;
                    }
                    LogUtil.e("rrrrrrrr", "AdMrg.isInterFullScreenReadyL()" + AdMrg.isInterFullScreenReady());
                    AdMrg.showInterFullScreenFullAuto(GameWebViewActivity.this, true, new InterstitialListener() {
                        @Override
                        public void onLoaded() {

                        }

                        @Override
                        public void onShow(CustomAdInfo obj) {

                        }

                        @Override
                        public void onLoadFail() {
                            if (needReward) {
                                RewardGame(showRewardStr);
                            }
                            //开始计时
                            AdMrg.resumeTimerInterFullScreenFullAuto();
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowVideoEnd(false)", null);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (needReward) {
                                RewardGame(showRewardStr);
                            }
                            //开始计时
                            AdMrg.resumeTimerInterFullScreenFullAuto();
                            AdMrg.resetEmptyAdTime();
                            if (mWebView != null) {
                                mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowVideoEnd(true)", null);
                            }
                        }

                    });
                }

            }
        });
    }

    /**
     * Tells the page the reward failed through a2j_ShowRewardFail. It is posted to the UI thread
     * because bridge calls and ad callbacks call it.
     */
    public void FailGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    Logger.d("j2a_showFullVideo evaluateJavascript=");
                    mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowRewardFail()", null);
                }
            }
        });
    }

    /**
     * Puts the scene id inside single quotes in the script text, so an id of abc runs
     * a2j_ShowRewardEnd('abc') and a null id becomes the text 'null'. Unlike FailGame it does not
     * switch threads; it runs on whatever thread called it.
     */
    public void RewardGame(String sceneId) {
        if (mWebView != null) {
            Logger.d("j2a_ShowReward1 evaluateJavascript=" + sceneId);
            mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowRewardEnd('" + sceneId + "')", null);
        }
    }

    //创建原生控件
    public void CreateRelativeLayoutOld(Activity act) {
        // Builds the plain native container once, as a white RelativeLayout added over the
        // activity content, and hides it on every call until an ad reports onShow.
        if (act == null) {
            return;
        }
        if (mLayoutRoot == null) {
            mLayoutRoot = new RelativeLayout(act);
            mLayoutRoot.setBackgroundColor(Color.parseColor("#ffffff"));
            int h = act.getResources().getDisplayMetrics().heightPixels;
            int w = act.getResources().getDisplayMetrics().widthPixels;
            LogUtil.d("NativeDemoAd", "addContentView=" + act + ",w=" + w + ",h=" + h);
            // Width is 90% of the screen and height keeps a 1080:800 ratio. For a 1080-pixel-wide
            // screen, mNativeWidth is 972 and mNativeHeight is 972 * 800 / 1080 = 720.
            mNativeWidth = (int) (w * 0.9f);
            mNativeHeight = (int) (mNativeWidth * 800 / 1080f);
            LogUtil.d("NativeDemoAd", "addContentView=" + act + ",w=" + mNativeWidth + ",h=" + mNativeHeight);
            // Pushed down by a quarter of the screen height and scaled to 90% around the view's
            // default centre pivot.
            mLayoutRoot.setY(h * 0.25f);
            mLayoutRoot.setScaleX(0.9f);
            mLayoutRoot.setScaleY(0.9f);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            act.addContentView(mLayoutRoot, rlp);
        }
        mLayoutRoot.setVisibility(View.INVISIBLE);
    }

    //创建原生控件
    public void CreateRelativeLayout(Activity act) {
        // Inflates the activity_feed overlay only while overlayView is null, places it like the
        // old container and makes its feed_container the new mLayoutRoot, so showNative renders
        // there.
        if (act == null) {
            return;
        }
        if (overlayView == null) {
            int h = act.getResources().getDisplayMetrics().heightPixels;
            overlayView = LayoutInflater.from(act).inflate(R.layout.activity_feed, null, false);
            overlayView.setBackgroundColor(Color.TRANSPARENT);
            overlayView.setY(h * 0.25f);
            overlayView.setScaleX(0.9f);
            overlayView.setScaleY(0.9f);
            mLayoutRoot = overlayView.findViewById(R.id.feed_container);
            tv_close = overlayView.findViewById(R.id.tv_close);

            act.addContentView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Close empties the ad container, hides the button and overlay, and nulls overlayView
            // so the next call inflates a new overlay.
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLayoutRoot != null) {
                        mLayoutRoot.removeAllViews();
                        tv_close.setVisibility(View.GONE);
                        overlayView.setVisibility(View.GONE);
                        overlayView = null;
                    }
                }
            });
        }


    }

    //创建自定义综合控件
    public void CreateCustomNativeLayout(Activity act) {
        // Always inflates a new full-screen activity_native_cus overlay on act and replaces
        // overlayView, mLayoutRoot and tv_close with its views. A null act returns after
        // overlayView has already been cleared.
        overlayView = null;
        if (act == null) {
            return;
        }
        overlayView = LayoutInflater.from(act).inflate(R.layout.activity_native_cus, null, false);
        overlayView.setBackgroundColor(Color.TRANSPARENT);
        mLayoutRoot = overlayView.findViewById(R.id.feed_container);
        tv_close = overlayView.findViewById(R.id.tv_close);

        act.addContentView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomView();
            }
        });
        // Closes itself after 5000 ms through hideCustomView, unless the close button did so
        // earlier. The timer acts on whatever mLayoutRoot and overlayView point to when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideCustomView();
            }
        }, 5000);


    }

    //自动定义控件
    private void autoFunction() {
        // Picks the native container. With no network config, or an isNative value other than 3 or
        // 4, it uses the old RelativeLayout; with 3 or 4 it uses the inflated overlay.
        if (Constants.netWorkConfigObj == null) {
            CreateRelativeLayoutOld(this);
        } else {
            //Determine the type of current native instance
            if (Constants.netWorkConfigObj.isNative == 3 ||
                    Constants.netWorkConfigObj.isNative == 4) {
                CreateRelativeLayout(GameWebViewActivity.this);
            } else {
                CreateRelativeLayoutOld(this);
            }
        }
    }

    /**
     * Does nothing unless mLayoutRoot exists. Otherwise it empties it, hides the close button, and
     * hides and forgets overlayView. mLayoutRoot stays set, so later ads can still render into it.
     */
    private void hideCustomView() {
        if (mLayoutRoot != null) {
            mLayoutRoot.removeAllViews();
            if (tv_close != null) {
                tv_close.setVisibility(View.GONE);
            }

            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
                overlayView = null;
            }
        }
    }

    //隐藏原生控件
    private void hideNative() {
        // Empties and hides the ad container without touching overlayView; showNative calls it
        // first so each new ad starts from an empty, hidden container.
        if (mLayoutRoot != null) {
            mLayoutRoot.removeAllViews();
            mLayoutRoot.setVisibility(View.GONE);
        }
    }

    //显示原生
    private void showNative(final boolean loop, final Activity act) {
        // Shows a native ad in mLayoutRoot. The container stays hidden until onShow; click, manual
        // close and error all hide the overlay again. loop chooses between continued preloading
        // and stopping the automatic native timer.
        hideNative();
        LogUtil.d("AdTimerEx", "onTimerEndg");
        AdMrg.showInCustomFeedAdNative(this, mLayoutRoot, new NativeDemoListener() {

            @Override
            public void onLoadFail() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }

            @Override
            public void onLoaded() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }

            @Override
            public void onTimeEnd() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }

            @Override
            public void onClick() {
                hideCustomView();
            }

            @Override
            public void onShow() {
                LogUtil.d("AdTimerEx", "onShow overlayView=" + overlayView + ",tv_close=" + tv_close);
                // onShow undoes hideNative and any earlier hide: container, overlay and close
                // button all become visible, each only if it exists.
                if (mLayoutRoot != null) {
                    mLayoutRoot.setVisibility(View.VISIBLE);
                }
                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                if (tv_close != null) {
                    tv_close.setVisibility(View.VISIBLE);
                }
                // loop keeps native ads preloading for the next broadcast; otherwise the automatic
                // native timer is stopped after this show.
                if (loop) {
                    AdMrg.preLoad(GameWebViewActivity.this, AdType.AD_NATIVE, false, new int[]{12, 150});
                } else {
                    AdMrg.stopTimerAdAuto(AdType.AD_NATIVE);
                }
                AdMrg.preLoad43(act, new int[]{12, 150}, 375, 276);
            }

            @Override
            public void onManualClose() {
                hideCustomView();
            }

            @Override
            public void onError(String msg) {
                hideCustomView();
            }
        });

    }

    /**
     * Converts pixels to density-independent pixels, subtracting 0.5 before dividing and then
     * truncating. At density 2.0, 300 px gives (300 - 0.5) / 2 = 149.75, returned as 149.
     */
    public static int px2dip(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((px - 0.5f) / scale);
    }

    /**
     * Applies the game's banner setting: the value 2 removes any banner, any other value schedules
     * one.
     */
    private void CheckBanner() {
        LogUtil.d("xxx666", "CheckBanner useBanner=" + useBanner);
        if (useBanner != 2) {
            LogUtil.d("xxx666", "CheckBanner ShowBanner=" + bShowBanner);
            // Schedules a banner only while none is showing. bShowBanner becomes true only when
            // ShowBanner runs 5000 ms later, not when it is scheduled.
            if (!bShowBanner) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShowBanner();
                    }
                }, 5000);

            }
        } else {
            // Banner disabled for this game: the flag is cleared, both containers are hidden and
            // the library banner is destroyed.
            LogUtil.d("xxx666", "CheckBanner destroyBanner");
            bShowBanner = false;
            if (banner_container != null) {
                banner_container.setVisibility(View.GONE);
            }
            if (layout_banner_container != null) {
                layout_banner_container.setVisibility(View.GONE);
            }
            AdMrg.destroyBanner();
        }
    }

    //显示Banner
    private void ShowBanner() {
        // Makes the host visible, readies banner_container and asks AdMrg to show a banner in
        // layout_banner_container.
        LogUtil.d("AdTimerEx", "ShowBanner");
        bShowBanner = true;
        if (layout_banner_container != null) {
            layout_banner_container.setVisibility(View.VISIBLE);
        }
        // Created once and reused; later calls only empty it.
        if (banner_container == null) {
            banner_container = new FrameLayout(GameWebViewActivity.this);
            banner_container.setBackgroundColor(Color.WHITE);
        }
        if (banner_container.getChildCount() > 0) {
            banner_container.removeAllViews();
        }
        // Detached from any earlier parent before addView, which throws for a child that already
        // has one.
        Utils.removeFromParent(banner_container);
        int w = getResources().getDisplayMetrics().widthPixels;
        // Full screen width, with the height from its content, placed at the bottom centre of
        // layout_banner_container.
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layout_banner_container.addView(banner_container, rlp);
        AdMrg.showBannerWithCreateNew(this, layout_banner_container, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing both flags lets backReceiver act on native broadcasts again.
        bOnPause = false;
        bOnStop = false;

        //处理激励
        if (onRewardCallbackFinish) {
            // A reward finished while the ad was in front. With reward-native enabled the reward
            // goes through showFullVideo(true), which rewards after a further full-screen video
            // closes or fails; otherwise it is sent to the page at once. The flag is cleared so a
            // later resume does not reward twice.
            if (Constants.isShowRewardNative()) {
                showFullVideo(true);
            } else {
                RewardGame(showRewardStr);
            }
            onRewardCallbackFinish = false;
        }
        // The translucent status and navigation bars are set again on every resume.
        StatusBarUtil.setNavigationBarStatusBarTranslucent(this);
    }

    /**
     * EventBus delivers this on the main thread. Event id 1 applies the current game's orientation
     * again, then 1000 ms later refreshes the bar style and shows an interstitial; any other id
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenClick event) {
        switch (event.getId()) {
            case 1:
                setOrientation(mainFunctionItem.getOrientation());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("rrrrrrrrrr", "==========" + mainFunctionItem.getOrientation() + "/=" + isLandscape);
                        StatusBarUtil.setNavigationBarStatusBarTranslucent(GameWebViewActivity.this);
                        showInter();
                    }
                }, 1000);

                break;
            default:

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onResume, backReceiver ignores native broadcasts.
        bOnStop = true;
    }

    private void RegisterNative() {
        // backReceiver listens for the 'show_native_action' broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("show_native_action");
        registerReceiver(backReceiver, filter);

    }

    private void changGoForwardButton(WebView view) {

    }

    @Override
    public void onTick() {

    }
}
