// Stand-in for the attribution SDK (com.bytedance.ads.convert, not served here): logs each call.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {

    private static final String TAG = "BDConvert";

    public static final BDConvert INSTANCE = new BDConvert();

    /**
     * Only logs, and keeps neither the context nor the activity, unlike the real SDK, which starts
     * attribution here.
     */
    public void init(Context context, BDConvertConfig config, Activity activity) {
        Log.d(TAG, "init config=" + config + ", activity=" + activity);
    }
}
