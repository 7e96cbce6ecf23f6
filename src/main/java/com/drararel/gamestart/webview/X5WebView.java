/*
 * WebView from the Tencent X5 SDK that applies its settings in the XML constructor, so every
 * inflated instance starts configured.
 */
package com.drararel.gamestart.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 游戏和帮助页用的 X5 WebView，自带 H5 游戏需要的设置
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // 本地游戏从 file:///android_asset 加载
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        // Wide viewport plus overview mode lay the page out at its declared width and zoom it out
        // to fit the view.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Lets pages start audio or video without a tap.
        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }
}
