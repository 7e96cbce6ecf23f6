/*
 * Shows the given URL in a WebView inside the dialog. initEvent starts a spinning loading icon,
 * delays the page load by 800 ms, and hides the icon in onPageFinished. On dismiss, destroyWebView
 * cancels any load still waiting, detaches the WebView and destroys it.
 */
package com.mirotro.cmlib.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.peltetor.adlib.R;

public class WebViewDialog extends BaseWebViewDialog {
    public WebViewDialog(Context context, String url) {
        super(context, url);
    }

    private WebView mWebView = null;
    /**
     * The handler is bound to the main looper, so the delayed loadUrl runs on the UI thread
     * whatever thread built the dialog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_webview;
    }

    @Override
    protected void initEvent() {
        mWebView = findViewById(R.id.mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page calls this, not only the first; once the icon is gone, later
                // calls only find it hidden again.
                hideLoading();
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
            }
        }, 800);
        // 屏蔽长按
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        showLoading();
    }

    @Override
    protected void destroyWebView() {
        // A load not yet started (within 800 ms of opening) is dropped with the WebView.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            // The WebView is removed from its parent before being destroyed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    public void showLoading() {
        ImageView mImgLoading = findViewById(R.id.mImgLoading);
        if (mImgLoading != null) {
            // The icon rotates 0–360° around its own center (0.5, 0.5 relative to itself), one
            // linear turn every 1300 ms, repeating until hideLoading clears it.
            RotateAnimation mRotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnim.setInterpolator(new LinearInterpolator());
            mRotateAnim.setDuration(1300);//设置动画持续时间
            mRotateAnim.setRepeatCount(Animation.INFINITE);//设置重复次数
            mRotateAnim.setStartOffset(0);
            mImgLoading.setAnimation(mRotateAnim);
        }
    }

    public void hideLoading() {
        ImageView mImgLoading = findViewById(R.id.mImgLoading);
        if (mImgLoading != null) {
            // The rotation set in showLoading is cleared too, since a view with an animation is
            // still drawn while it runs.
            mImgLoading.clearAnimation();
            mImgLoading.setVisibility(View.GONE);
        }
    }
}
