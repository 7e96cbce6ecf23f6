// Stand-in for the sign-in SDK (com.tencent.ysdk, not served here): logs each call.
package com.tencent.ysdk.api;

import android.util.Log;

public class YSDKApi {

    private static final String TAG = "YSDKApi";

    public static void init(boolean autoLogin) {
        Log.d(TAG, "init " + autoLogin);
    }
}
