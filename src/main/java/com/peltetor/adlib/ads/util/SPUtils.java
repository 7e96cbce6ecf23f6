package com.peltetor.adlib.ads.util;

/**
 * SharedPreferences 封装, 沿用 cmlib 的实现.
 */
public class SPUtils extends com.mirotro.cmlib.util.SPUtils {
}
