/*
 * Reads the channel from app metadata and, when it fully matches the pattern in isTTChannel,
 * replaces it with the channel HumeSDK reports, keeping the metadata value if HumeSDK returns an
 * empty one.
 */
package com.mirotro.cmlib.channel;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.mirotro.cmlib.util.Utils;

import java.util.regex.Pattern;

public class ChannelMgr {
    public static String getSubPkgChannel(Context context) {
        String channel = Utils.getAppMeta(context, "channel");
        if (isTTChannel(channel)) {
            String hmChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(hmChannel)) {
                channel = hmChannel;
            }
        }
        return channel;
    }

    public static boolean isTTChannel(String channel) {
        final String TTChannelPattern = "";

        // matches() requires the whole channel string to fit the pattern, not just a part of it.
        return Pattern.compile(TTChannelPattern).matcher(channel).matches();
    }
}
