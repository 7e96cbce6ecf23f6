/*
 * Holds this platform's ad settings as public static fields: app identifiers, a splash cooldown,
 * native placement ids and placement ids for each ad format and orientation. Every field is
 * non-final, so any code can overwrite a value at runtime and every reader sees the change. Fields
 * with no initializer start as null rather than as an empty string, so readers that test only for
 * empty text treat the two differently.
 */
package com.peltetor.adlib.ads.platTP;

/**
 * 对应topon平台广告常量参数.
 */
public class AdConstantTopon {
    public static String appId = "a664c4171e85cc";
    public static String appName = "a0dceada70218f73b93196efae14feacb";
    //开屏广告开关时间间隔:毫秒,2分钟
    public static long showSplashBackToFrontCdTime = 120000;

    /**
     * Native express placement ids for the game and lock-screen slots; the custom, lock-screen and
     * splash native ids below have no initializer and are null until set.
     */
    public static String nativeTopOnPlacementID_GameExpress = "b62ea261a6a008";
    public static String nativeTopOnPlacementID_LockScreenExpress = "b62eb6a9a04789";
    public static String nativeTopOnPlacementID_CustomNative;

    public static String nativeTopOnPlacementID_LockScreenNative;

    public static String nativeTopOnPlacementID_SplashNative;


    public static String pangle_splash_slot_id = "";
    public static String pangle_splash_slot_id_backToFront = "";

    /**
     * A prefix string; GMAdManagerHolder builds its sub-channel from AdConstantGm's field of the
     * same name, not from this one.
     */
    public static String gm_subChannel = "msdk-sub-";
    //gm 旧视频-横屏
    public static String mPlacementId_rewardVideo_all = "";
    //gm 旧视频-竖屏
    public static String mPlacementId_rewardVideo_all_l = "";
    //gm 旧视频-横屏-提前下载
    public static String mPlacementId_rewardVideo_all_auto;
    //gm 旧插屏全屏-横屏
    public static String mPlacementId_interFullScreen_full_manual = "";
    //gm 旧插屏全屏-横屏-提前下载
    public static String mPlacementId_interFullScreen_full_auto = "";
    //gm 旧插屏全屏-竖屏-提前下载
    public static String mPlacementId_interFullScreen_full_auto_l = "";
    //gm 旧插屏半屏-横屏
    public static String mPlacementId_interFullScreen_half_manual = "";
    //gm 旧插屏半屏-横屏-提前下载
    public static String mPlacementId_interFullScreen_half_auto = "";
    //gm 旧插屏半屏-竖屏 -提前下载
    public static String mPlacementId_interFullScreen_half_auto_l = "";
    //banner
    public static String mPlacementId_banner_all = "";
    // 新开屏，后台回前台
    public static String mPlacementId_splash_all_backToFront = "";
    public static String mPlacementId_splash_all = "";
    public static String feedAdPlacementID_Express = "";
    public static String feedAdPlacementID_Express_Z = "";

}
