/*
 * Declares a single argument-free onTick callback for its implementers.
 */
package com.peltetor.adlib.ads;

/**
 * 实现此接口的 Activity 前后台切换时, 自动广告计时器随之继续/暂停.
 */
public interface IAdTimer {
    void onTick();
}
