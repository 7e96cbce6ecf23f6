/*
 * Process-wide static slots for the GM platform's ad objects, grouped by kind: banner, reward
 * videos, half and full interstitials, native feeds and an EmptyAd timer. Every field starts null
 * and keeps whatever instance is stored in it for the life of the process, so readers need a null
 * check.
 */
package com.peltetor.adlib;

import com.peltetor.adlib.ads.EmptyAd;
import com.peltetor.adlib.ads.platGM.BannerAd;
import com.peltetor.adlib.ads.platGM.InterFullScreenAd;
import com.peltetor.adlib.ads.platGM.NativeDemoAd;
import com.peltetor.adlib.ads.platGM.RewardVideoAd;

/**
 * GM 平台的全局广告对象, 懒创建后一直复用.
 */
public class GlobalAD {
    public static BannerAd bannerAd;
    public static RewardVideoAd rewardVideoAd, rewardVideoAdAuto, rewardVideoAdL;
    public static InterFullScreenAd interFullScreenHalfAuto, interFullScreenHalfAutoL, interFullScreenHalfManual;
    public static InterFullScreenAd interFullScreenFullAuto, interFullScreenFullAutoL, interFullScreenFullManual;
    public static NativeDemoAd lockScreenFeedAdExpress, lockScreenFeedAdNative, lockScreenFeedAdNative2, splashFeedAdNative2;
    public static NativeDemoAd feedAdExpress, feedAdExpressZ, gameFeedAdExpress;
    public static EmptyAd gEmptyAd;
}
