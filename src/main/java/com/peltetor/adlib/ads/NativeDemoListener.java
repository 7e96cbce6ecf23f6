/*
 * Seven callbacks; only onError carries data, a message string.
 */
package com.peltetor.adlib.ads;

/**
 * 原生/信息流广告对外监听
 */
public interface NativeDemoListener {
    void onLoaded();

    void onLoadFail();

    void onShow();

    void onClick();

    void onTimeEnd();

    void onManualClose();

    void onError(String msg);
}
