/*
 * Declares the ad formats the library handles and converts integer codes into them through
 * ValueOf.
 */
package com.peltetor.adlib.ads.customInterface;

//adType
public enum AdType {
    AD_NONE, //不显示广告
    AD_BANNER,//banner
    AD_NATIVE,//Native
    AD_NATIVE2,//Native2
    AD_INTERACTION,//插屏--半屏
    AD_FULLVIDEO,//插屏--全屏
    AD_REWARD,//激励视频
    AD_SPLASH,//开屏广告
    AD_NATIVE_GE,//Native feed流
    AD_INTERACTION_L,//插屏--半屏 动画
    AD_FULLVIDEO_L,//插屏--全屏 动画
    AD_REWARD_L,//激励视频 动画
    AD_NATIVE_L,//Native 动画
    AD_CUSTOM, //自定义广告
	AD_NATIVE_SPLASH,//非 feed 开屏广告

    ;


    /**
     * Maps codes 1 to 14 to formats, and any other value, including 0 and negatives, falls to
     * AD_NONE. The codes do not match declaration order. For example, 13 gives AD_NATIVE2, whose
     * ordinal is 3, while code 3 gives AD_INTERACTION. So ordinal() cannot be used to turn a
     * constant back into its code.
     */
    public static AdType ValueOf(int iValue) {
        switch (iValue) {

            case 1:
                return AD_BANNER;
            case 2:
                return AD_NATIVE;
            case 3:
                return AD_INTERACTION;
            case 4:
                return AD_FULLVIDEO;
            case 5:
                return AD_REWARD;
            case 6:
                return AD_SPLASH;
            case 7:
                return AD_NATIVE_GE;
            case 8:
                return AD_INTERACTION_L;
            case 9:
                return AD_FULLVIDEO_L;
            case 10:
                return AD_REWARD_L;
            case 11:
                return AD_NATIVE_L;
            case 12:
                return AD_CUSTOM;
            case 13:
                return AD_NATIVE2;
			case 14:
                return AD_NATIVE_SPLASH;
            default:
                return AD_NONE;
        }
    }
}
