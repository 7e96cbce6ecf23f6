/*
 * Static helpers for the pay screen: price formatting from fen, toasts posted to the UI thread,
 * and pixel-to-dip conversion.
 */
package com.mirotro.cmlib.pay.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static String changePriceUnit(int priceInFen) {
        // Divides by 100 and keeps two decimals, for example 1990 fen gives 19.90.
        return String.format("%.2f", priceInFen / (float) 100);
    }

    public static void showToast(final Activity activity, final String content) {
        // Posting to the UI thread lets PayMgr callbacks call this from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dip, for example 1080px at density 3.0 gives 360.
        return (int) (pxValue / scale + 0.5f);
    }
}
