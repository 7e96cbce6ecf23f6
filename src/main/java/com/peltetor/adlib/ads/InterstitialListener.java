/*
 * Four callbacks; only onShow carries data, a CustomAdInfo for the shown ad.
 */
package com.peltetor.adlib.ads;

import com.peltetor.adlib.ads.obj.CustomAdInfo;

/**
 * 插屏/全屏广告对外监听
 */
public interface InterstitialListener {
    void onLoaded();

    void onShow(CustomAdInfo customAdInfo);

    void onClose();

    void onLoadFail();
}
