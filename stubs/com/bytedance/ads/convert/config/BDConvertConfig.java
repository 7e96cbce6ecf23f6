// Stand-in for the attribution SDK (com.bytedance.ads.convert, not served here): the init config;
// logs each setting.
package com.bytedance.ads.convert.config;

import android.util.Log;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

public class BDConvertConfig {

    private static final String TAG = "BDConvertConfig";

    public void setAutoSendLaunchEvent(boolean enable) {
        Log.d(TAG, "setAutoSendLaunchEvent " + enable);
    }

    public void setEnableLog(boolean enable) {
        Log.d(TAG, "setEnableLog " + enable);
    }

    public void setPlaySessionEnable(boolean enable) {
        Log.d(TAG, "setPlaySessionEnable " + enable);
    }

    public void setEnableOAID(boolean enable) {
        Log.d(TAG, "setEnableOAID " + enable);
    }

    /**
     * The callback is not kept, so none of its methods is ever called.
     */
    public void setLifecycleCallback(BDConvertLifecycleCallback callback) {
        Log.d(TAG, "setLifecycleCallback " + callback);
    }
}
