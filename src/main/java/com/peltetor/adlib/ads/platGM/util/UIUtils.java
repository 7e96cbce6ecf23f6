/*
 * Converts between dp and px with the display density and reads screen size from the resources'
 * display metrics, so values follow the current configuration. Conversions add 0.5 before
 * truncating. At density 2.75, 10 dp gives 27.5 + 0.5, so 28 px, and 28 px gives 10.18 + 0.5,
 * truncated to 10 dp. getScreenWidthDp divides without rounding.
 */
package com.peltetor.adlib.ads.platGM.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸与单位换算
 */
public class UIUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenWidthDp(Context context) {
        return getScreenWidthInPx(context) / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidthInPx(context);
    }

    // 添加到新容器前先从原父布局移除
    public static void removeFromParent(View view) {
        // A view that still has a parent makes addView throw IllegalStateException.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
