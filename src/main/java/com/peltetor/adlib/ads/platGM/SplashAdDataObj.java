/*
 * Three public string fields with no behaviour; each is null until assigned.
 */
package com.peltetor.adlib.ads.platGM;

public class SplashAdDataObj {
    public String mPlacementId_splash_all;
    public String pangle_app_id;
    public String pangle_splash_slot_id;
}
