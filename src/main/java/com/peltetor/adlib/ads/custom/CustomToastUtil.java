/*
 * Shows a fixed long toast on the application context and cancels it after durationMs through the
 * main looper. A durationMs longer than the long toast duration cannot lengthen it.
 */
package com.peltetor.adlib.ads.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class CustomToastUtil {

    // 激励视频开始播放时的提示, durationMs 后关闭
    public static void showToast(Context context, int durationMs) {
        final Toast toast = Toast.makeText(context.getApplicationContext(), "完整观看视频即可获得奖励", Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, durationMs);
    }
}
