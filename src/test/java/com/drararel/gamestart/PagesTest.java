/*
 * Covers the secondary screens: the about screen reached from the main screen's settings button,
 * the WebViewActivity it opens for the privacy and agreement pages, and the BaseWebViewActivity
 * game shell. page builds the intent these activities read, with url and title extras. mainFrame
 * builds a main-frame GET request that is fed to the WebViewClient directly. Every test starts and
 * ends with the shared static reset.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.toolbar.DefaultView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The about screen, the web page screen and the web game shell. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    @After
    public void forgetAdsAndConfig() throws Exception {
        MainChestTest.resetAll();
    }

    static Intent page(Class<?> c, String url, String title) {
        // The url and title extras are what the pages read; the tests also pass an empty title.
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", url).putExtra("title", title);
    }

    @Test
    public void aboutShowsVersionWithChannelOpensPrivacyAndAgreementAndFillsTheAdSlot() throws Exception {
        MainActivity1 main = AppStart.toMain(AppStart.ADS).get();
        // Set after the config has loaded, so the about screen shows its native ad slot.
        Constants.netWorkConfigObj.box_native_enable = 1;
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity about = (SettingActivity) AppStart.startNext(shadowOf(main).getNextStartedActivity());
        // One second of looper time lets the ad slot fill.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The version is shown with its channel suffix.
        assertEquals("7.0.2-official", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // One child means the slot was filled.
        assertEquals(1, ((ViewGroup) about.findViewById(R.id.root_ad_container)).getChildCount());

        about.findViewById(R.id.tv_yinsi).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://docs.example/priva/privacy_box.html", privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        // For the agreement, only the target screen and the title are checked here; the next test
        // checks its URL.
        about.findViewById(R.id.layout_xieyi).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
    }

    @Test
    public void webPageShowsTitleLoadsHttpOnlyOffersReloadWhenOfflineAndGoesBack() throws Exception {
        // The URL the agreement link carries.
        String url = "https://docs.example/priva/user_box.html";
        MainActivity1 main = AppStart.toMain(null).get();
        main.findViewById(R.id.iv_setting).performClick();
        Activity about = AppStart.startNext(shadowOf(main).getNextStartedActivity());
        about.findViewById(R.id.layout_xieyi).performClick();
        WebViewActivity act = (WebViewActivity) AppStart.startNext(shadowOf(about).getNextStartedActivity());
        assertEquals("用户协议", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView web = shadowOf(act.webView);
        assertEquals(url, web.getLastLoadedUrl());

        // Simulates a failed main-frame load; -2 matches WebViewClient.ERROR_HOST_LOOKUP.
        web.getWebViewClient().onReceivedError(act.webView, mainFrame(url), new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "offline"; }
        });
        // The error view covers the page in its no-network mode.
        assertEquals(View.VISIBLE, act.defaultView.getVisibility());
        assertEquals(DefaultView.EnumMode.NO_NETWORK, act.defaultView.getMode());
        // Reload loads the same URL again and hides the error view.
        act.defaultView.findViewById(R.id.tv_reload).performClick();
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(View.GONE, act.defaultView.getVisibility());

        // With history present, back goes back in the page and the event is consumed, so the
        // screen stays open.
        web.setCanGoBack(true);
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(act.isFinishing());

        // links: http(s) load in place, other schemes are not loaded
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(act.webView, mainFrame("http://docs.example/a.html")));
        // A true result means the client handled the link, so the WebView does not load it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(act.webView, mainFrame("weixin://pay")));
        // A file URL is refused when the page starts: the activity is already finishing after
        // setup.
        assertTrue(Robolectric.buildActivity(WebViewActivity.class,
                page(WebViewActivity.class, "file:///sdcard/x.html", "x")).setup().get().isFinishing());
    }

    static WebResourceRequest mainFrame(String url) {
        // Wraps a URL as a main-frame GET request with no headers, no gesture and no redirect.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void gameShellLoadsIndexWithTheBridgeKeepsTheTitleAndFillsItsBannerContainer() {
        // A directory URL with type 1; the shell appends index.html to it.
        String url = "https://www.gamecfg.example/games/g1/";
        BaseWebViewActivity shell = Robolectric.buildActivity(BaseWebViewActivity.class,
                page(BaseWebViewActivity.class, url, "游戏").putExtra("type", 1)).setup().get();
        ShadowWebView web = shadowOf((WebView) shell.getWebView().getView());
        assertEquals(url + "index.html", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("androidObj"));
        assertEquals("游戏", ((TextView) shell.toolbarView.findViewById(R.id.tv_title)).getText().toString());

        // Ten seconds of looper time lets the delayed banner load.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, ((ViewGroup) shell.findViewById(R.id.banner_container)).getChildCount());
    }
}
