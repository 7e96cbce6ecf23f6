// Stand-in for the channel reading SDK (com.bytedance.hume.readapk, not served here): logs each
// call; there is no channel in the apk, so getChannel answers null.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

public class HumeSDK {

    private static final String TAG = "HumeSDK";

    public static String getChannel(Context context) {
        Log.d(TAG, "getChannel");
        return null;
    }
}
