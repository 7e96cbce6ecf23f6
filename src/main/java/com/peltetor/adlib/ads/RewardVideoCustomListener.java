package com.peltetor.adlib.ads;

import com.peltetor.adlib.ads.obj.CustomAdInfo;

/**
 * @function 激励视频对外监听类
 */

public interface RewardVideoCustomListener
{
    // 加载完成
    void onLoaded();

    // 播放开始
    void onPlayStart();

    // 播放结束
    void onPlayEnd();

    // 播放失败
    void onCusFail(String msg);

    // 有效播放结束
    void onReward(CustomAdInfo info, String sceneID);
}
