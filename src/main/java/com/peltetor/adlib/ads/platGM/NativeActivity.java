/*
 * Activity that places a native feed ad in an overlay and then closes itself. onCreate inflates
 * the overlay, which holds a feed container, a close button and a background, and then asks AdMrg
 * to render the ad into that container. The overlay controls are made visible on onShow. They are
 * hidden and emptied on a close-button tap, an ad click or a manual close; the first two also
 * finish the activity, and so does onError. With the isAutoDismiss extra the activity finishes
 * itself after five seconds. onDestroy clears pending handler callbacks.
 */
package com.peltetor.adlib.ads.platGM;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.R;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.NativeDemoListener;

public class NativeActivity extends AppCompatActivity {

    /**
     * Runs the delayed auto-dismiss on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    View overlayView;
    TextView tv_close;
    View layout_bg;
    private ViewGroup mLayoutRoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native);

        // Defaults to false, so without the extra the activity stays open until the user or the ad
        // closes it.
        boolean isAutoFinish = getIntent().getBooleanExtra("isAutoDismiss", false);

        // The overlay must be built first, because showNative passes mLayoutRoot as the ad
        // container.
        CreateRelativeLayout(this);

        showNative(true);

        if(isAutoFinish){
            // After 5000 ms the container is emptied, the controls are hidden (only if the
            // container exists) and the activity finishes.
            mHandler.postDelayed(() -> {
                if(null != mLayoutRoot){
                    mLayoutRoot.removeAllViews();
                    tv_close.setVisibility(View.GONE);
                    layout_bg.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
                finish();
            }, 5000);
        }
    }

    /**
     * Inflates the overlay once, guarded by overlayView being null, and adds it over the content
     * at full size. A null activity is ignored. The window is then made full width but only as
     * tall as its content.
     */
    public void CreateRelativeLayout(Activity activity) {
        if(activity == null){
            return;
        }
        if(overlayView==null){
            overlayView = LayoutInflater.from(activity).inflate(R.layout.activity_feed3, null, false);
            // 0x0 is fully transparent, so the overlay adds no background of its own.
            overlayView.setBackgroundColor(0x0);
            mLayoutRoot = overlayView.findViewById(R.id.feed_container);
            tv_close = overlayView.findViewById(R.id.tv_close);
            layout_bg = overlayView.findViewById(R.id.layout_bg);
            activity.addContentView(overlayView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mLayoutRoot){
                        mLayoutRoot.removeAllViews();
                        tv_close.setVisibility(View.GONE);
                        layout_bg.setVisibility(View.GONE);
                        overlayView.setVisibility(View.GONE);
                    }
                    finish();
                }
            });
            LogUtil.d("showNativeRender","CreateRelativeLayout");
        }
    }

    private void showNative(boolean isAutoDismiss) {
        LogUtil.d("AdTimerEx", "onTimerEnd");

        AdMrg.showInCustomFeedAdNative(this, mLayoutRoot, new NativeDemoListener() {
            @Override
            public void onLoadFail() {
                LogUtil.d("NativeActivity", "NativeDemoAdreload");

            }

            @Override
            public void onLoaded() {
                LogUtil.d("NativeActivity", "NativeDemoAdreload");
            }

            @Override
            public void onTimeEnd() {
                LogUtil.d("NativeActivity", "NativeDemoAdreload");
            }

            @Override
            public void onClick() {
                // A click on the ad takes the same teardown steps as the close button and then
                // finishes the activity.
                if(null != mLayoutRoot){
                    tv_close.setVisibility(View.GONE);
                    layout_bg.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    mLayoutRoot.removeAllViews();
                }
                finish();
            }

            @Override
            public void onShow() {
                if(overlayView != null){
                    overlayView.setVisibility(View.VISIBLE);
                }
                if(tv_close != null){
                    // layout_bg is shown under the tv_close check, since both are looked up
                    // together in CreateRelativeLayout.
                    layout_bg.setVisibility(View.VISIBLE);
                    tv_close.setVisibility(View.VISIBLE);
                }

                // Once the ad is visible, triggers AdMrg.preLoad43 for this activity with fixed
                // arguments.
                AdMrg.preLoad43(NativeActivity.this, new int[]{12,150}, -1, -1);
            }

            @Override
            public void onManualClose() {
                // A manual close hides and empties the overlay but does not finish the activity.
                if(null != mLayoutRoot){
                    mLayoutRoot.removeAllViews();
                    if(tv_close != null){
                        layout_bg.setVisibility(View.GONE);
                        tv_close.setVisibility(View.GONE);
                    }
                    if(overlayView != null){
                        overlayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // finish only schedules the activity to close, so the log line after it still
                // runs.
                finish();
                LogUtil.d("NativeActivity", "onError=" + msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops the pending auto-dismiss, so it cannot touch views or call finish after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
