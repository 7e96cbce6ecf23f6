/*
 * Creates an AdTimerEx from the activity, timer type and countdown, then installs callBack to
 * receive the end of each countdown.
 */
package com.peltetor.adlib.ads;

import android.app.Activity;

/**
 * 空页面(全局兜底)计时器: 倒计时结束时通过 ICountDownCallBack.onTimerEnd(AdType) 通知要展示的广告类型.
 */
public class EmptyAd extends AdTimerEx {

    public EmptyAd(Activity activity, TimerType tp, int cd, ICountDownCallBack callBack) {
        super(activity, tp, cd);
        setiCountDownCallBack(callBack);
    }
}
