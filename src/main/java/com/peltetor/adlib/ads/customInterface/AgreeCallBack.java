/*
 * A single-method callback that reports a close event with a validity flag.
 */
package com.peltetor.adlib.ads.customInterface;

public interface AgreeCallBack {
    void onAdCloseEvent(boolean isValid);
}
