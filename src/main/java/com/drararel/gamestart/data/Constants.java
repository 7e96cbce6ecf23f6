/*
 * Holds the parsed cloud config in one static field that every check reads, so each switch turns
 * on only after some code assigns it. Each getter tests for null first and then compares one
 * config field, usually against 1. The two counts fall back to defaults instead. isInPreid also
 * uses the package's first install time to decide whether a time-limited statistic is still
 * active.
 */
package com.drararel.gamestart.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigObj;
import com.mirotro.cmlib.umeng.UMengMgr;
import com.mirotro.cmlib.util.LogUtil;

/**
 * Switches read from the parsed cloud config. Until it is parsed (or when the fetch failed) every
 * switch is off.
 */
public class Constants {
    public static NetWorkConfigObj netWorkConfigObj;
    /**
     * Both flags start false, and nothing here changes them.
     */
    public static boolean isGameCfgFecthComplete = false;
    public static boolean isCloundCfgFecthComplete = false;

    // SP 键: IP 所在城市是否在配置的城市列表里
    public static String isShowRealNameIPCity = "isShowRealNameIPCity";

    /**
     * The path repeats the package name, once as the folder and once as the file stem in front of
     * .games.json.
     */
    public static String getGameUrl(Context context) {
        String pkgname = context.getPackageName();
        return "https://www.gamecfg.example/config/" + pkgname + "/" + pkgname + ".games.json";
    }

    public static void InitUmeng(String channel) {
        UMengMgr.init(channel);
    }

    public static boolean isControlLoadSucc() {
        return netWorkConfigObj != null;
    }

    public static boolean isOpenAd() {
        return netWorkConfigObj != null && netWorkConfigObj.isopen == 1;
    }

    public static boolean isAbPageChannel(Context context) {
        // 没有 AB 页渠道
        return false;
    }

    public static boolean isAbPageOpen() {
        return netWorkConfigObj != null && netWorkConfigObj.abPage == 1;
    }

    public static boolean isUseToponNative() {
        return netWorkConfigObj != null && netWorkConfigObj.box_native_topon > 0;
    }

    public static int getToponNativeCacheCount() {
        // Falls back to 1 without a config, while getNativeCD falls back to 0.
        return netWorkConfigObj != null ? netWorkConfigObj.box_native_topon_count : 1;
    }

    public static boolean isBhOpen() {
        return netWorkConfigObj != null && netWorkConfigObj.bh == 1;
    }

    public static boolean isOnlyAdOpen() {
        return netWorkConfigObj != null && netWorkConfigObj.e == 1;
    }

    /**
     * Whether the install is still inside the hour window of the given statistic: 1 a, 2 ca, 4 kb,
     * 8 arpu0, 10 ipu, 12 inter_ipu, 14 reward_ipu (the *_ct_h fields). 0 hours means no limit.
     */
    public static boolean isInPreid(Context context, int type) {
        if (netWorkConfigObj == null) {
            return false;
        }
        int hours;
        switch (type) {
            case 1: hours = netWorkConfigObj.a_ct_h; break;
            case 2: hours = netWorkConfigObj.ca_ct_h; break;
            case 4: hours = netWorkConfigObj.kb_ct_h; break;
            case 8: hours = netWorkConfigObj.arpu0_ct_h; break;
            case 10: hours = netWorkConfigObj.ipu_ct_h; break;
            case 12: hours = netWorkConfigObj.inter_ipu_ct_h; break;
            case 14: hours = netWorkConfigObj.reward_ipu_ct_h; break;
            default: return false;
        }
        // Zero or a negative value lifts the time limit. A missing config or an unknown type still
        // returns false above.
        if (hours <= 0) {
            return true;
        }
        long installTime;
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Constants", "isInPreid: " + e.getMessage());
            // Without an install time, the window is treated as closed.
            return false;
        }
        // Example: 24 hours is 24 * 3,600,000 = 86,400,000 ms, so an install from 10 hours ago is
        // inside the window and one from 25 hours ago is not. The long literal makes the final
        // multiplication long.
        return System.currentTimeMillis() - installTime < hours * 60 * 60 * 1000L;
    }

    public static boolean isShowRealNameIPCity(String city) {
        if (netWorkConfigObj == null || netWorkConfigObj.citys == null) {
            return false;
        }
        for (String c : netWorkConfigObj.citys) {
            // This is a substring match, so a config entry ab matches the city xaby. An empty list
            // never matches.
            if (city.contains(c)) {
                return true;
            }
        }
        return false;
    }

    public static int getNativeCD() {
        return netWorkConfigObj != null ? netWorkConfigObj.box_native_cd : 0;
    }

    public static boolean isNativeEnable() {
        return netWorkConfigObj != null && netWorkConfigObj.box_native_enable == 1;
    }

    public static boolean isShowRewardNative() {
        return netWorkConfigObj != null && netWorkConfigObj.isShowRewardNative == 1;
    }

    public static boolean isReplaceNative() {
        return netWorkConfigObj != null && netWorkConfigObj.isReplaceNative == 1;
    }

    public static boolean isIcon() {
        return netWorkConfigObj != null && netWorkConfigObj.isIcon == 1;
    }

    public static boolean isInGameSplashOpen() {
        return netWorkConfigObj != null && netWorkConfigObj.ad_in_game == 1;
    }
}
