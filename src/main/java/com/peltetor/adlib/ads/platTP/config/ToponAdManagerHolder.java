/*
 * Sets a static flag and logs the channel id the first time init is called; later calls do
 * nothing, and the context is not used.
 */
package com.peltetor.adlib.ads.platTP.config;

import android.content.Context;

import com.mirotro.cmlib.util.LogUtil;

    public class ToponAdManagerHolder {

        private static String TAG = "ToponAdManagerHolder";
        private static boolean sInit;

    public static void init(Context context, String channelId) {
            if (!sInit) {
                sInit = true;
                LogUtil.d("tInit channelId="+channelId+",isInited="+sInit);
            }
    }

}
