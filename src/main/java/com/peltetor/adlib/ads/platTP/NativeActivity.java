/*
 * Displays a native feed ad in an overlay laid over this activity, then closes the activity once
 * the ad is done with. onCreate inflates the overlay through CreateRelativeLayout, which sets the
 * container, close button and background fields. Only then does it call showNative, which hands
 * that container to AdMrg for rendering. The listener's onShow reveals the overlay. An ad click,
 * the close button, an error or the optional five-second auto-dismiss clears the container and
 * finishes. The delayed task lives on mHandler, and onDestroy removes its pending messages.
 */
package com.peltetor.adlib.ads.platTP;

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
     * Container the ad is rendered into; it stays null until CreateRelativeLayout has run, which
     * is why the teardown paths check it before touching the views.
     */
    private ViewGroup mLayoutRoot;
    /**
     * Bound to the main looper so the delayed auto-dismiss runs on the UI thread, where views may
     * be changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    View overlayView;
    TextView tv_close;
    View layout_bg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native);
        // A missing extra reads as false, so no auto-dismiss is scheduled.
        boolean isAutoDismiss = getIntent().getBooleanExtra("isAutoDismiss",false);
        // Must run before showNative, otherwise mLayoutRoot is still null when it is passed to
        // AdMrg.
        CreateRelativeLayout(this);
        showNative(true);
        if (isAutoDismiss){
            // Five thousand milliseconds after onCreate the screen tears itself down and finishes,
            // whether or not the ad has shown yet.
            mHandler.postDelayed(() ->{
                if (mLayoutRoot != null) {
                    mLayoutRoot.removeAllViews();
                    tv_close.setVisibility(View.GONE);
                    layout_bg.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
                finish();
            },5000);
        }
    }
    /**
     * Inflates the overlay only once; later calls while overlayView is set do nothing, and a null
     * activity is ignored.
     */
    public void CreateRelativeLayout(Activity activity) {
        if (activity == null) return;
        if (overlayView == null) {
            overlayView = LayoutInflater.from(activity).inflate(R.layout.activity_feed3, null, false);
            // Fully transparent, so the activity's own content layout shows through wherever the
            // overlay draws nothing.
            overlayView.setBackgroundColor(0x00000000);

            mLayoutRoot = overlayView.findViewById(R.id.feed_container);
            tv_close = overlayView.findViewById(R.id.tv_close);
            layout_bg = overlayView.findViewById(R.id.layout_bg);

            activity.addContentView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Keeps the window full width but only as tall as its content.
            activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLayoutRoot != null) {
                        mLayoutRoot.removeAllViews();
                        tv_close.setVisibility(View.GONE);
                        layout_bg.setVisibility(View.GONE);
                        overlayView.setVisibility(View.GONE);
                    }
                    finish();
                }
            });
            LogUtil.d("showNativeRender", "CreateRelativeLayout");
        }
    }

    private void showNative(boolean isAutoDismiss) {
        LogUtil.d("AdTimerEx","onTimerEnd");
        AdMrg.showInCustomFeedAdNative(NativeActivity.this, mLayoutRoot, new NativeDemoListener() {
            @Override
            public void onLoadFail() {
                LogUtil.d("NativeActivity","NativeDemoAdreload");
            }

            @Override
            public void onLoaded() {
                LogUtil.d("NativeActivity","NativeDemoAdreload");

            }


            @Override
            public void onTimeEnd() {
                LogUtil.d("NativeActivity","NativeDemoAdreload");

            }

            @Override
            public void onClick() {
                if (mLayoutRoot !=null){

                    tv_close.setVisibility(View.GONE);
                    layout_bg.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    mLayoutRoot.removeAllViews();
                }
                finish();
            }

            @Override
            public void onShow() {
                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                if (tv_close != null) {
                    layout_bg.setVisibility(View.VISIBLE);
                    tv_close.setVisibility(View.VISIBLE);
                }
                AdMrg.preLoad43(NativeActivity.this,new int[]{12,150},-1,-1);
            }

            @Override
            public void onManualClose() {
                // Unlike an ad click or the close button, a manual close hides the overlay but
                // leaves the activity open.
                if (mLayoutRoot !=null){
                    mLayoutRoot.removeAllViews();
                    if (tv_close != null) {
                        layout_bg.setVisibility(View.GONE);
                        tv_close.setVisibility(View.GONE);
                    }
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void onError(String msg) {
                // Any error reported by AdMrg ends the screen at once; the message is only logged.
                finish();
                LogUtil.d("NativeActivity","onError=" + msg);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending auto-dismiss, which would otherwise act on this finished screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
