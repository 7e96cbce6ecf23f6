/*
 * Mirror of GlobalAD with the same field names, but every type comes from the platTP package, so
 * one field name refers to different classes depending on the holder. Fields start null and keep
 * the stored instance for the life of the process.
 */
package com.peltetor.adlib;

import com.peltetor.adlib.ads.EmptyAd;
import com.peltetor.adlib.ads.platTP.BannerAd;
import com.peltetor.adlib.ads.platTP.InterFullScreenAd;
import com.peltetor.adlib.ads.platTP.NativeDemoAd;
import com.peltetor.adlib.ads.platTP.RewardVideoAd;

/**
 * TP 平台的全局广告对象, 懒创建后一直复用.
 */
public class GlobalTPAD {
    public static BannerAd bannerAd;
    public static RewardVideoAd rewardVideoAd, rewardVideoAdAuto, rewardVideoAdL;
    public static InterFullScreenAd interFullScreenHalfAuto, interFullScreenHalfAutoL, interFullScreenHalfManual;
    public static InterFullScreenAd interFullScreenFullAuto, interFullScreenFullAutoL, interFullScreenFullManual;
    public static NativeDemoAd lockScreenFeedAdExpress, lockScreenFeedAdNative, lockScreenFeedAdNative2, splashFeedAdNative2;
    public static NativeDemoAd feedAdExpress, feedAdExpressZ, gameFeedAdExpress;
    public static EmptyAd gEmptyAd;
}
