/*
 * Mutable static configuration shared by the ad code: app id and name, placement ids for splash,
 * back-to-front splash, the full- and half-screen interstitial variants, reward video, banner,
 * feed and TopOn native slots, plus the back-to-front splash cool-down. Every field is public
 * static and not final, so values can be assigned at runtime before ads are requested. Most ids
 * default to empty strings, and a few have no initializer and stay null until set. A loader such
 * as InterFullScreenAd checks its id with TextUtils.isEmpty and skips loading on either an empty
 * or a null id.
 */
package com.peltetor.adlib.ads.platGM;

public class AdConstantGm {

    //声明：如果gm_subChannel字段要在其他任意途径获取，请务必加上"msdk-sub-"前缀
    public static String gm_subChannel = "msdk-sub-";

    // 穿山甲APPID
    // 穿山甲APPNAME
    public static String appId = "YOUR_APP_ID";
    public static String appName = "YOUR_APP_KEY";

    // 穿山甲开屏广告id
    public static String pangle_splash_slot_id = "";
    // 穿山甲转至前台开屏广告id
    public static String pangle_splash_slot_id_backToFront = "";


    public static String mPlacementId_splash_all = "";
    // 转至前台开屏广告id
    public static String mPlacementId_splash_all_backToFront = "";

    // --------------------------  插屏全屏广告id
    public static String mPlacementId_interFullScreen_full_auto_l = "";
    public static String mPlacementId_interFullScreen_full_auto = "";
    public static String mPlacementId_interFullScreen_full_manual = "";
    public static String mPlacementId_interFullScreen_half_auto_l = "";
    public static String mPlacementId_interFullScreen_half_auto = "";
    public static String mPlacementId_interFullScreen_half_manual = "";


    // ---------------------------- 激励广告id
    public static String mPlacementId_rewardVideo_all_l = "";
    /**
     * Defaults to null rather than empty, unlike its neighbours; TextUtils.isEmpty treats both the
     * same.
     */
    public static String mPlacementId_rewardVideo_all_auto;
    public static String mPlacementId_rewardVideo_all = "";

    // ---------------------------- 横幅广告id
    public static String mPlacementId_banner_all = "";

    // 信息流广告 id
    public static String feedAdPlacementID_Express_Z = "";
    public static String feedAdPlacementID_Express = "";

    // TopOn splash配置
    public static String nativeTopOnPlacementID_SplashNative;

    // TopOn 游戏内
    public static String nativeTopOnPlacementID_GameExpress = "YOUR_PLACEMENT_ID_GAME_EXPRESS";

    // TopOn 自定义原生
    public static String nativeTopOnPlacementID_CustomNative;

    // TopOn 锁屏
    public static String nativeTopOnPlacementID_LockScreenExpress = "YOUR_PLACEMENT_ID_LOCK_SCREEN_EXPRESS";
    public static String nativeTopOnPlacementID_LockScreenNative;

    //显示开屏广告转至前台广告的时间间隔
    public static long showSplashBackToFrontCdTime = 2 * 60 * 1000;
}
