/*
 * Drives the web view screens under Robolectric: a WebViewDialog over a plain activity, and a
 * WebViewActivity started with a "url" extra. Each test builds its screen and lets the main looper
 * run so the page load can happen. It then reads the shadow WebView's last loaded URL and
 * simulates the page finishing or a back action. That checks the spinner, the hidden toolbar and
 * the path that closes each screen.
 */
package com.mirotro.cmlib.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.mirotro.cmlib.common.WebViewActivity;
import com.peltetor.adlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void dialogLoadsTheUrlHidesItsSpinnerWhenLoadedAndClosesOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialog dialog = new WebViewDialog(activity, "https://docs.example/priva/user_box.html");
        dialog.show();
        WebView webView = dialog.findViewById(R.id.mWebView);
        View loading = dialog.findViewById(R.id.mImgLoading);
        // Advances the main looper by 800 ms of virtual time so work that show() posted with a
        // delay can run; the URL is only checked after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("https://docs.example/priva/user_box.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Calls the registered WebViewClient by hand, because Robolectric's WebView never finishes
        // a page on its own; the spinner must then be gone with its animation cleared.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://docs.example/priva/user_box.html");
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(loading.getAnimation());

        dialog.findViewById(R.id.mBtnBack).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void activityLoadsItsUrlExtraShowsNoDeadControlAndAsksBeforeLeaving() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://a.example/");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        assertEquals("https://a.example/", shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // the shared layout's toolbar (the app's web pages) has no use here: its back button would do nothing
        assertEquals(View.GONE, activity.findViewById(R.id.toolbarView).getVisibility());

        // Back must not finish at once: it raises a confirmation AlertDialog, and only its
        // positive button, after the looper drains, finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
