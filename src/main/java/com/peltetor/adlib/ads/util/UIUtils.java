/*
 * Forwards to the GM UIUtils, so width in dp is the unrounded pixel width divided by density.
 */
package com.peltetor.adlib.ads.util;

import android.content.Context;

public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        return com.peltetor.adlib.ads.platGM.util.UIUtils.getScreenWidthDp(context);
    }
}
