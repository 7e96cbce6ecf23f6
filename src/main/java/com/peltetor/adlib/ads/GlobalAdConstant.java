/*
 * Holds one process-wide mutable string, null until something assigns it.
 */
package com.peltetor.adlib.ads;

public class GlobalAdConstant {
    // topon adn 渠道
    public static String tp_adn_channel;
}
