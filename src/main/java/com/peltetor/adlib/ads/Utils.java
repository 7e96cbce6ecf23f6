/*
 * Forwards to cmlib's Utils and the GM UIUtils, so dp and px rounding follow the UIUtils rule of
 * adding 0.5 and truncating. px2dip widens its int argument to float. getAppIcon loads the
 * application's icon through the PackageManager.
 */
package com.peltetor.adlib.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.peltetor.adlib.ads.platGM.util.UIUtils;

public class Utils {

    public static boolean isApkInDebug(Context context) {
        return com.mirotro.cmlib.util.Utils.isApkInDebug(context);
    }

    public static int dip2px(Context context, float dp) {
        return UIUtils.dp2px(context, dp);
    }

    public static int px2dip(Context context, int px) {
        return UIUtils.px2dip(context, px);
    }

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
