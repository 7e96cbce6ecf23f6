/*
 * Hosts an HTML game in a WebView and connects it to native ads and dialogs. onCreate inflates the
 * layout, builds the WebView, registers a broadcast receiver and creates the native-ad container,
 * then posts a banner ad ten seconds later. The page calls native code through H5Bridage, exposed
 * as "androidObj", and native code calls back through functions on window.h5api. A
 * "show_native_action" broadcast fills mLayoutRoot, which is shared by the container builders,
 * showNative and hideNative. The receiver registered in onCreate is unregistered in onDestroy, and
 * the file chooser's callback is held until onActivityResult answers it.
 */
package com.drararel.gamestart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mirotro.cmlib.util.LogUtil;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.toolbar.StatusBarUtil;
import com.drararel.gamestart.toolbar.ToolBarView;
import com.drararel.gamestart.widget.SaveDialog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.IAdTimer;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.obj.CustomAdInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;

public class BaseWebViewActivity extends BaseActivity implements IAdTimer {
    private String TAG = "BaseWebViewActivity";
    protected WebView mWebView;
    private String locationPermissionUrl;
    /**
     * Time of the last back press that only showed the exit toast; 0 until then, so the first
     * press never finishes the activity.
     */
    private long mClickBackTime = 0;
    private String mGameUrl = "";
    private String mHomeUrl = "";

    private ImageButton mBackBtn;
    private ImageButton mForwardBtn;

    private ValueCallback mFilePathCallback;
    private GeolocationPermissionsCallback mGeolocationCallback;

    /**
     * Request code that onActivityResult matches to route a chooser result to mFilePathCallback.
     */
    private static final int FILE_CHOOSER_REQUEST = 100;
    /**
     * Image alpha values for the back and forward buttons: 255 is fully opaque when enabled, 120
     * dims them when disabled.
     */
    private static final int ENABLE_ALPHA = 255;
    private static final int DISABLE_ALPHA = 120;
    /**
     * Container the native feed ad is drawn into. Either the white RelativeLayout from
     * CreateRelativeLayoutOld or the feed_container inside the inflated overlay, depending on
     * which builder autoFunction picked.
     */
    private ViewGroup mLayoutRoot;
    /**
     * Native ad size in pixels, -1 until CreateRelativeLayoutOld computes it.
     */
    private int mNativeWidth = -1;
    private int mNativeHeight = -1;
    private FrameLayout bannerContainer = null;
    /**
     * Tracks whether the activity is paused; it starts true and first becomes false in onResume.
     */
    boolean bOnPause =true;

    ToolBarView toolbarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initWebView, because initWebView looks up toolbarView
        // and webViewContainer in this layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        initWebView();
        // The receiver is registered before the native container exists, but a broadcast is
        // delivered on the main thread, so it cannot run until onCreate returns and autoFunction
        // has built the container.
        RegisterNative();

        autoFunction();
        // 10 * 1000 ms delays the first banner by ten seconds on the main looper, so it runs after
        // the page has started loading.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowBanner();
            }
        }, 10 * 1000);
    }

    protected void initWebView(){

        toolbarView = findViewById(R.id.toolbarView);
        int nType = getIntent().getIntExtra("type",0);
        // Type 1 keeps the toolbar styled and titled from the "title" extra. Any other value makes
        // the status bar transparent and forces hardware acceleration. The toolbar is hidden in
        // both branches.
        if (nType != 1) {
            StatusBarUtil.transparencyBar(this);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            toolbarView.setVisibility(View.GONE);
        } else {
            toolbarView.setTransparentStyle(true, false);
            toolbarView.setVisibility(View.GONE);
            toolbarView.setTitle(getIntent().getStringExtra("title"));
        }

        // The WebView is created in code and added to webViewContainer, so the layout holds only
        // an empty container.
        mWebView = new WebView(this);
        ViewGroup wv_container = findViewById(R.id.webViewContainer);
        wv_container.addView(mWebView);

        initWebSettings();
        initWebViewClient();
        initWebChromeClient();

        mHomeUrl = getIntent().getStringExtra("url");
        // The game entry point is the "url" extra with "index.html" appended, so that extra must
        // end with a path separator. A missing extra gives the literal prefix "null".
        mGameUrl = mHomeUrl+"index.html";
        mWebView.loadUrl(mGameUrl);
        // JS on the page reaches the H5Bridage methods as window.androidObj.
        mWebView.addJavascriptInterface(new H5Bridage(),"androidObj");
    }

    /**
     * Methods the page calls through androidObj. They are invoked off the UI thread, so any method
     * that touches views or the WebView posts its work through runOnUiThread.
     */
    public class H5Bridage{
        /**
         * Target for sendSaveGameData; while it is null, save data from the page is dropped.
         */
        public SaveDialog saveDialog = null;
        @JavascriptInterface
        public void showSaveDialog(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void showLoadFileDialog(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        @JavascriptInterface
        public void j2a_showInterstitial(String param){
            Logger.d("j2a_showInterstitial");
        }

        @JavascriptInterface
        public void showHelp(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void sendSaveGameData(final String data){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Data is written only when a dialog is set and the payload is non-null and
                    // non-empty; otherwise the call does nothing.
                    if(saveDialog!=null&&data!=null&&data.length()>0){
                        saveDialog.writeGameData(data);
                    }
                }
            });
        }

        @JavascriptInterface
        public void testSaveFile(String data){
        }

        @JavascriptInterface
        public void restart(String data) {
            // TAG is read when the call happens, so a tag set through setTAG shows up here.
            Logger.d(TAG, "restart:" + data);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // restart and reset both run the same androidToJS_RestartGame function; the
                    // data argument is only logged.
                    mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_RestartGame()",null);
                }
            });
        }

        @JavascriptInterface
        public void reset(String data) {
            Logger.d(TAG, "reset:" + data);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_RestartGame()",null);
                }
            });
        }

        @JavascriptInterface
        public void j2a_ShowReward(final String data) {
            Logger.d("j2a_ShowReward " + data);

            // If the ad manager is not initialised, the method returns at once and the page never
            // gets a reward callback.
            if(!AdMrg.isHasInit()){
                return;
            }
            int width = BaseWebViewActivity.this.getResources().getDisplayMetrics().widthPixels;
            Logger.d("playUnLockElemInterAd " + data);
            AdMrg.showRewardWithSceneID(BaseWebViewActivity.this,null, new RewardVideoCustomListener() {
                @Override
                public void onCusFail(String msg) {
                    Logger.d("onCusFail " + msg);
                }

                @Override
                public void onPlayStart() {

                }

                @Override
                public void onLoaded() {
                    Logger.d("onLoaded " + data);
                }

                @Override
                public void onPlayEnd() {
                    Logger.d("onPlayEnd " + data);

                }

                @Override
                public void onReward(CustomAdInfo customAdInfo, String sceneId) {
                    // The reward path is the only one that answers the page. Failure, load and end
                    // events are only logged, so JS should not wait on a reply unless a reward
                    // happens.
                    AdMrg.resetEmptyAdTime();
                    Logger.d("playUnLockElemInterAd onReward=" + data);

                    if (mWebView != null) {
                        Logger.d("playUnLockElemInterAd evaluateJavascript=" + data);
                        // pass the value as an escaped JS string literal
                        mWebView.evaluateJavascript("javascript:window.h5api.a2j_ShowRewardEnd("+JSONObject.quote(data)+")",null);
                    }
                }
            });

        }
    }

    /**
     * Sets the settings the game page relies on, including JavaScript, DOM storage, the database,
     * app cache and geolocation. It must run before the first loadUrl, which initWebView ensures.
     */
    public final void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 访问文件资源
        webSettings.setAllowFileAccess(true);

        // 关闭缩放
        webSettings.setSupportZoom(false);
        // 关闭内置缩放控制
        webSettings.setBuiltInZoomControls(false);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);


        // 支持本地缓存
        webSettings.setAppCacheEnabled(true);
        // 支持数据库存储
        webSettings.setDatabaseEnabled(true);
        // 支持DOM Storage
        webSettings.setDomStorageEnabled(true);
        // 支持Geolocation定位
        webSettings.setGeolocationEnabled(true);
        // 设置缓存空间大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // On KitKat and later, images load automatically; on older releases automatic image
        // loading is switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // 禁止加载图片
            webSettings.setLoadsImagesAutomatically(false);
        }

        // The app cache lives in the app's private cache directory.
        String appCachePath = getCacheDir().getAbsolutePath();
        if (appCachePath != null) {
            // 设置H5的缓存路径
            webSettings.setAppCachePath(appCachePath);
        }
        // Pages loaded from file URLs may read other file URLs but not content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Lets subclasses change the tag used by this class's log calls and bridge logs.
     */
    protected void setTAG(String tag) {
        TAG = tag;
    }

    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                LogUtil.i(TAG, "onPageStarted, view:" + webView + ", url:" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.i(TAG, "onPageFinished, view:" + webView + ", url:" + url);
                // Each finished load refreshes the back and forward button state from the WebView
                // history.
                changGoForwardButton(webView);
            }

            @Override
            public void onReceivedError(WebView webView, int errCode, String description, String failingUrl) {
                Log.e(TAG, "onReceivedError: " + errCode + ", description: " + description + ", url: " + failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                final String testget = "debugdebug";
                // Any request whose URL contains the marker string gets a response built from a
                // fixed local file. If opening the file fails, the stream stays null and the
                // response has no body; all other requests go to the default handling.
                if (webResourceRequest.getUrl().toString().contains(testget)) {
                    FileInputStream ret = null;
                    LogUtil.i("AterDebug", "shouldInterceptRequest");
                    try {
                        ret = new FileInputStream(new File("/sdcard/1.png"));
                    } catch (Exception ex){
                    }
                    return new WebResourceResponse("image/*","utf-8",ret);
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
    }

    private void initWebChromeClient() {
        final Context context = this;
        // Replaces the page's alert, confirm, beforeunload and prompt dialogs with native
        // AlertDialogs. Each returns true so the WebView treats the dialog as handled, and the
        // JsResult must be settled by a button.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.i(TAG, "onProgressChanged, newProgress:" + newProgress + ", view:" + view);
                // Progress updates also refresh the navigation buttons, so their state follows
                // in-page navigations as well as finished loads.
                changGoForwardButton(view);
            }


            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                new AlertDialog.Builder(context)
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
                new AlertDialog.Builder(context)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsResult.confirm();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {
                            jsResult.cancel();
                        })
                        .setCancelable(false)
                        .show();

                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
                new AlertDialog.Builder(context)
                        .setTitle("页面即将跳转")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsResult.confirm();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {
                            jsResult.cancel();
                        })
                        .setCancelable(false)
                        .show();

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String value, JsPromptResult jsPromptResult) {
                EditText input = new EditText(context);
                // Input is masked as a password. With only an OK button, the prompt always
                // resolves with the typed text, never with a cancel.
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new AlertDialog.Builder(context)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setView(input)
                        .setPositiveButton("OK", (dialog, which) -> {
                            jsPromptResult.confirm(input.getText().toString());
                        })
                        .setCancelable(false)
                        .show();

                return true;
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocation) {
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.i(TAG, "openFileChooser: " + fileChooserParams.getMode());
                // The callback is kept until onActivityResult hands it the chosen URIs; it
                // receives exactly one value and is then cleared.
                mFilePathCallback = filePathCallback;
                openFileChooseProcess(fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the receiver registered in onCreate is removed before
        // super.onDestroy. unregisterReceiver throws if the receiver was never registered, so it
        // relies on RegisterNative having run.
        if (mWebView != null) {
            mWebView.destroy();
        }
        unregisterReceiver(backReceiver);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back first walks the WebView history. Only when there is no history does the exit
            // logic run.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                changGoForwardButton(mWebView);
                return true;
            }

            long currentTime = System.currentTimeMillis();
            // Exit needs two presses within 3000 ms. For a press at t = 10000 that shows the
            // toast, a press at 12000 (diff 2000) finishes, while one at 14000 (diff 4000) shows
            // the toast again and becomes the new reference.
            if ((currentTime - mClickBackTime) < 3000) {
                finish();
            } else {
                mClickBackTime = currentTime;
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST && mFilePathCallback != null) {
            // This covers a cancel, missing data, or a pick of exactly one item, which arrives in
            // getData rather than ClipData. A cancel or missing data gives the callback null;
            // otherwise it gets a one-element array.
            if (resultCode != Activity.RESULT_OK || data == null || data.getClipData() == null) {
                Uri uri = resultCode != Activity.RESULT_OK || data == null ? null : data.getData();
                Log.e(TAG, "" + uri);
                mFilePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            } else {
                // have selected multiple files
                int itemCount = data.getClipData().getItemCount();
                LogUtil.i(TAG, "url count ：  " + itemCount);
                // With multiple selection, for example two files, getItemCount returns 2 and the
                // callback gets a two-element array in ClipData order.
                Uri[] uriArr = new Uri[itemCount];
                for (int index = 0; index < itemCount; index++) {
                    uriArr[index] = data.getClipData().getItemAt(index).getUri();
                }

                mFilePathCallback.onReceiveValue(uriArr);
            }

            // Cleared after every matching result, so a later chooser never answers a stale
            // callback.
            mFilePathCallback = null;
        }
    }

    /**
     * Opens the system chooser for any MIME type; the result comes back to onActivityResult with
     * FILE_CHOOSER_REQUEST.
     */
    private void openFileChooseProcess(boolean acceptMultiple) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setType("*/*");
        // 获取多选，需要设置EXTRA_ALLOW_MULTIPLE属性
        if (acceptMultiple) {
            Log.e(TAG, "putExtra");
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(Intent.createChooser(i, "FileChooser"), FILE_CHOOSER_REQUEST);
    }

    /**
     * Enables back and forward buttons from the WebView history, dimming disabled ones with
     * DISABLE_ALPHA. Any failure is only logged, so a WebView callback is never interrupted.
     */
    private void changGoForwardButton(WebView view) {
        try {
            if (view.canGoBack()) {
                mBackBtn.setImageAlpha(ENABLE_ALPHA);
                mBackBtn.setEnabled(true);
            } else {
                mBackBtn.setImageAlpha(DISABLE_ALPHA);
                mBackBtn.setEnabled(false);
            }

            if (view.canGoForward()) {
                mForwardBtn.setImageAlpha(ENABLE_ALPHA);
                mForwardBtn.setEnabled(true);
            } else {
                mForwardBtn.setImageAlpha(DISABLE_ALPHA);
                mForwardBtn.setEnabled(false);
            }
        } catch (Throwable tr) {
            Log.e(TAG, "Exception: " + tr);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }


    /**
     * Public hooks that call the page's h5api resume and stop functions; both do nothing before
     * the WebView exists or after it is cleared.
     */
    public void ResumeGame() {
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_ResumeGame()" , null);
        }
    }


    public void StopGame(){
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.h5api.androidToJS_StopGame()" , null);
        }
    }

    View overlayView =null;
    TextView tv_close =null;


    /**
     * Builds the plain white native container once, then hides it on every call. For a 1080 px
     * wide, 2400 px tall screen, mNativeWidth = 972, mNativeHeight = 972 * 800 / 1080 = 720, and
     * the view sits 600 px down, drawn at 90% scale.
     */
    public void CreateRelativeLayoutOld(
            Activity mActivity
    ) {
        if (mActivity == null)
            return;

        if(mLayoutRoot == null) {
            mLayoutRoot = new RelativeLayout(mActivity);
            mLayoutRoot.setBackgroundColor(Color.parseColor("#ffffff"));
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;

            LogUtil.d("NativeDemoAd", "addContentView=" + mActivity + ",w=" + width + ",h=" + height);
            mNativeWidth = (int) (0.9f * width);
            mNativeHeight = (int) (mNativeWidth * 800.f / 1080.f);
            LogUtil.d("NativeDemoAd", "addContentView=" + mActivity + ",w=" + mNativeWidth + ",h=" + mNativeHeight);
            mLayoutRoot.setY(height * 0.25f);
            mLayoutRoot.setScaleX(0.9f);
            mLayoutRoot.setScaleY(0.9f);
            mActivity.addContentView(mLayoutRoot, new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        mLayoutRoot.setVisibility(View.INVISIBLE);

    }

    /**
     * Inflates the overlay once and makes its feed_container the shared mLayoutRoot. The close
     * button empties the container and hides both the button and the overlay. Repeat calls do
     * nothing because overlayView is already set.
     */
    public void CreateRelativeLayout(
            Activity mActivity
    ) {
        if (mActivity == null)
            return;

        if(overlayView == null) {
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;
            overlayView = LayoutInflater.from(mActivity).inflate(R.layout.activity_feed, null, false);
            overlayView.setBackgroundColor(Color.TRANSPARENT);
            overlayView.setY(height * 0.25f);
            overlayView.setScaleX(0.9f);
            overlayView.setScaleY(0.9f);
            mLayoutRoot = overlayView.findViewById(R.id.feed_container);
            tv_close = overlayView.findViewById(R.id.tv_close);

            mActivity.addContentView(overlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLayoutRoot != null) {

                        mLayoutRoot.removeAllViews();
                        tv_close.setVisibility(View.GONE);
                        overlayView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * Chooses the overlay layout when the network config's isNative is 3 or 4. A missing config or
     * any other value falls back to the plain container.
     */
    private void autoFunction() {
        if (Constants.netWorkConfigObj == null) {
            CreateRelativeLayoutOld(this);//缺省值
            return;
        }
        if (Constants.netWorkConfigObj.isNative == 3 || Constants.netWorkConfigObj.isNative == 4)
            CreateRelativeLayout(this);
        else
            CreateRelativeLayoutOld(this);
    }

    /**
     * Empties and hides the shared container; showNative calls it first, so the previous ad's
     * views are always removed before a new one loads.
     */
    private void hideNative() {
        if (mLayoutRoot != null) {
            mLayoutRoot.removeAllViews();
            mLayoutRoot.setVisibility(View.GONE);
        }
    }

    private void showNative(final boolean loop) {
        hideNative();

        LogUtil.d("AdTimerEx", "onTimerEnd");
        // The ad is loaded into whichever container autoFunction set up. Click and manual close
        // both tear the overlay down the same way as the close button.
        AdMrg.showLockScreenFeedAdNative(this, mLayoutRoot, new NativeDemoListener() {
            @Override
            public void onLoaded() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }

            @Override
            public void onClick() {
                if (mLayoutRoot != null) {
                    mLayoutRoot.removeAllViews();
                    if (tv_close != null) {
                        tv_close.setVisibility(View.GONE);
                    }
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onShow() {

                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                if (tv_close != null) {
                    tv_close.setVisibility(View.VISIBLE);
                }
                LogUtil.d("AdTimerEx", "NativeDemoAd onShow=" + loop);
                // After the ad shows, looping preloads the next native ad with the fixed timer
                // pair {12, 150}; a non-looping show stops the automatic native timer.
                if (loop) {
                    int[] timerInFireBase = new int[]{12, 150};

                    AdMrg.preLoad(BaseWebViewActivity.this, AdType.AD_NATIVE, false, timerInFireBase);
                } else {
                    AdMrg.stopTimerAdAuto(AdType.AD_NATIVE);
                }
            }

            @Override
            public void onManualClose() {
                if (mLayoutRoot != null) {
                    mLayoutRoot.removeAllViews();
                    if (tv_close != null) {
                        tv_close.setVisibility(View.GONE);
                    }
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onLoadFail() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }

            @Override
            public void onTimeEnd() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }
        });
    }

    /**
     * Converts pixels to dp after subtracting 0.5 and truncates. For example, 1080 px at density 3
     * gives (1080 - 0.5) / 3 = 359.8, so 359.
     */
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)((px - 0.5F) / density);
    }

    private void ShowBanner() {
        FrameLayout bannerContainerx = findViewById(R.id.banner_container);
        // The banner height is taken as 1/6.4 of the screen width in dp and capped at 56 dp by
        // vertical scaling. For 719 dp, the height is 112 and scaleY = 56 / 112 = 0.5; for 359 dp,
        // the height is 56, so scaleY stays 1.
        int dip = BaseWebViewActivity.px2dip(this, this.getResources().getDisplayMetrics().widthPixels);
        int bannerHeight = (int)(dip / 6.4F);
        float scaleY = 1.0F;
        if (bannerHeight > 56) {
            scaleY = (float)56 / bannerHeight;
        }


        FrameLayout bannerContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        bannerContainer.setLayoutParams(params);
        bannerContainer.setScaleX(0.9f);
        bannerContainer.setScaleY(scaleY);

        // Any earlier banner is removed, so repeated calls leave only one wrapper inside
        // banner_container.
        if (bannerContainerx.getChildCount() > 0) {
            bannerContainerx.removeAllViews();
        }
        bannerContainerx.addView(bannerContainer, params);

        // The ad library renders into the new inner FrameLayout, which is centred at the bottom
        // and drawn at 90% width.
        AdMrg.showBannerWithCreateNew(this, bannerContainer,true);
    }

    @Override
    public void onTick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        bOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        bOnPause = true;
    }

    /**
     * Listens only for "show_native_action"; the matching unregister is in onDestroy.
     */
    private void RegisterNative(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("show_native_action");
        registerReceiver(backReceiver, filter);
    }


    public class BackReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            LogUtil.d("onReceive "+action);
            // extra_loop defaults to false, so a broadcast without it shows one native ad and
            // stops the auto timer. Exceptions from showing are caught so a failed show cannot
            // crash the receiver.
            if ("show_native_action".equals(action)) {
                try {
                boolean loop = intent.getBooleanExtra("extra_loop",false);
                showNative(loop);
                Logger.d("showNative "+ " BaseWebViewActivity loop="+loop);
                } catch ( Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Initialised when the activity object is built, before onCreate, so RegisterNative and
     * onDestroy always see the same non-null receiver.
     */
    private BroadcastReceiver backReceiver = new BackReceiver();


}
