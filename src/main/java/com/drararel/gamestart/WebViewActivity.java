/*
 * Shows one web page in a WebView, taking the title and url from the launching Intent's "title"
 * and "url" extras, as open() builds them. initView sets up the view, the error screen and the
 * WebView clients, and loads the url only when its scheme is http or https; otherwise it finishes.
 * A main-frame load error replaces the page with DefaultView in NO_NETWORK mode. Its reload
 * button, or a network listener registered in onCreate and removed in onDestroy, loads the url
 * again. The back key steps through the WebView history before leaving the activity.
 */
package com.drararel.gamestart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.drararel.gamestart.toolbar.DefaultView;
import com.drararel.gamestart.toolbar.StatusBarUtil;
import com.drararel.gamestart.toolbar.ToolBarView;

public class WebViewActivity extends AppCompatActivity {

    WebView webView;
    private String url;
    private WebSettings wSettings;
    DefaultView defaultView;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;

    public static void open(Activity context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        //新版状态栏透明处理
        StatusBarUtil.transparencyBar(this);
        initView();
        // The listener is registered once per activity. It acts only when the error screen is
        // visible in NO_NETWORK mode and a real connection returns, so a page that loaded normally
        // is never reloaded by a network change.
        if (onNetworkStatusChangedListener == null) {
            onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {

                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {
                    if (networkType != NetworkUtils.NetworkType.NETWORK_NO) {
                        if (defaultView != null && defaultView.getVisibility() == View.VISIBLE && defaultView.getMode() == DefaultView.EnumMode.NO_NETWORK) {
                            defaultView.callOnReloadClick();
                        }
                    }
                }
            };
            NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);
        }

    }

    @Override
    protected void onDestroy() {
        if (onNetworkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    protected void initView() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView = findViewById(R.id.webView);
        defaultView = findViewById(R.id.defaultView);
        defaultView.setVisibility(View.GONE);
        defaultView.setOnReloadClickListener(new DefaultView.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                // Loading about:blank first clears the old content before the real url is
                // requested again.
                webView.loadUrl("about:blank");
                webView.loadUrl(url);
                defaultView.setVisibility(View.GONE);
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        ((ToolBarView) findViewById(R.id.toolbarView)).setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // The reload listener reads this field when it is clicked, and the actual load happens
        // only after the scheme check at the end of this method.
        url = getIntent().getStringExtra("url");

        wSettings = webView.getSettings();
        wSettings.setBuiltInZoomControls(true);
        wSettings.setUseWideViewPort(true);  // 关键点
        wSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        wSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wSettings.setDomStorageEnabled(true); // 开启 Dom storage API 功能
        wSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        wSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        wSettings.setJavaScriptEnabled(true);
        wSettings.setDomStorageEnabled(true);
        wSettings.supportMultipleWindows();

        wSettings.setAllowContentAccess(true);
        wSettings.setUseWideViewPort(true);
        wSettings.setLoadWithOverviewMode(true);
        wSettings.setSavePassword(true);
        wSettings.setSaveFormData(true);
        wSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors bring up the error screen. A failing image or script in a
                // subframe leaves the page as it is.
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                    defaultView.setVisibility(View.VISIBLE);
                    defaultView.setMode(DefaultView.EnumMode.NO_NETWORK);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String urlTemp = request.getUrl().toString();
                // Any link starting with "http", which includes https, gets the default handling.
                // Every other scheme is consumed by returning true, so the WebView neither loads
                // it nor hands it elsewhere.
                if (urlTemp.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    //系统无法识别此链接
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // These calls come after the earlier ones, so where a setting is set twice, the value here
        // is the one in effect.
        wSettings.setAllowFileAccess(false);
        wSettings.setSupportZoom(true);
        wSettings.setBuiltInZoomControls(true);
        wSettings.setUseWideViewPort(true); // 关键点
        wSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        wSettings.setDomStorageEnabled(true); // 开启 Dom storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //地理定位授权
        wSettings.setGeolocationEnabled(true);
        wSettings.setDomStorageEnabled(true);
        if (!isWebUrl(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    private static boolean isWebUrl(String value) {
        if (value == null) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first. Only when there is no earlier page does the
        // activity handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
