/*
 * Base activity for the game. It styles the status and navigation bars with ImmersionBar, closes
 * an extra launch that brings an existing task to the front, makes the window full screen with no
 * title or action bar, and ignores the back key. A static counter goes up in onResume and down in
 * onPause, so isAppInForeground reports whether any subclass instance is resumed. Subclasses set
 * isLandscape before calling setFullScreen, which chooses how content meets the display cutout.
 */
package com.drararel.gamestart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseActivity extends SupportActivity {

    public Context mContext;
    public boolean isLandscape = false;
    ImmersionBar mImmersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        // Bar styling is applied before the duplicate-launch check, so it runs even for an
        // activity that finishes at once.
        mImmersionBar.statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(true).init();

        // 不能连续点击两个图标启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The return skips the window setup below for an activity that is already finishing.
            finish();
            return;
        }

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Plain IMMERSIVE (not sticky) hides the navigation bar; once a swipe reveals it, it stays
        // until these flags are set again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void setFullScreen(){
        // Cutout modes exist only from API 28. Landscape keeps content out of the cutout, and
        // portrait lets it extend into the short-edge cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if(isLandscape){
                 attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }else{
                 attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            Logger.d("xxx666 setFullScreen ="+attributes.layoutInDisplayCutoutMode+",isLandscape="+isLandscape);
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android pauses the old activity before resuming the new one. So on a switch the count
        // goes 1 → 0 → 1, and isAppInForeground is briefly false.
        foregroundActivities++;
        Logger.d("MessageManager onResume foregroundActivities="+foregroundActivities);
    }

    @Override
    protected void onPause() {
        super.onPause();
        foregroundActivities--;
        Logger.d("MessageManager onPause foregroundActivities="+ foregroundActivities);
    }

    private static int foregroundActivities;

    public static boolean isAppInForeground() {
        if (foregroundActivities > 0) return true;
        return false;
    }

    /**
     * Left empty on purpose: the back key does nothing in any subclass.
     */
    @Override
    public void onBackPressedSupport() {
        // 屏蔽返回键
    }

}
