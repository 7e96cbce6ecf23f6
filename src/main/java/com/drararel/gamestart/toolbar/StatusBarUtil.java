/*
 * Static helpers that change the activity's window: the status bar icon tone, its colour, a top
 * margin equal to the status bar height, and two full-screen modes. transparencyBar and
 * setNavigationBarStatusBarTranslucent overwrite the whole set of system UI flags. A dark-mode
 * call must therefore come after them for its effect to last.
 */
package com.drararel.gamestart.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * dark 为 true 时状态栏使用深色图标和文字
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // Reads the flags, changes one bit and writes them back, so the other visibility flags
        // survive.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Without this flag, the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 给 view 加上状态栏高度的上边距
     */
    public static void setStatusBarMarginTop(Activity activity, View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Adds to the current margin, so calling this twice on one view adds the height twice. The
        // view's layout params must be MarginLayoutParams.
        lp.topMargin += getStatusBarHeight(activity);
        view.setLayoutParams(lp);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag would stop the colour set below from taking effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏和导航栏都透明并隐藏（游戏全屏）
     */
    public static void setNavigationBarStatusBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again without
        // any change to these flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Yields 0 when the platform has no such dimen.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
