package com.peltetor.adlib.ads;

import com.peltetor.adlib.ads.customInterface.AdType;

/**
 * 倒计时结束回调, 设置后代替计时器自身的 onTime().
 */
public interface ICountDownCallBack {
    // AdTimer 倒计时结束
    void onTimerEnd();

    // AdTimerEx 倒计时结束, 带本轮的广告类型
    void onTimerEnd(AdType adType);
}
