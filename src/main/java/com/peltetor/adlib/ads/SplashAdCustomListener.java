/*
 * Three argument-free callbacks for a splash ad's load, its absence and its dismissal.
 */
package com.peltetor.adlib.ads;

/**
 * 开屏广告对外监听
 */
public interface SplashAdCustomListener {
    void onLoaded();

    void onNoAdError();

    // 关闭, 超时或加载失败后离开开屏
    void onAdDismiss();
}
