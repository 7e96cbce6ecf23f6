// Stand-in for the attribution SDK (com.bytedance.ads.convert, not served here): logs each event it
// is sent.
package com.bytedance.ads.convert.event;

import android.util.Log;

import org.json.JSONObject;

public class ConvertReportHelper {

    private static final String TAG = "ConvertReportHelper";

    /**
     * Nothing is sent anywhere.
     */
    public static void onEventV3(String eventName, JSONObject params) {
        Log.d(TAG, "onEventV3 " + eventName + " " + params);
    }
}
