/*
 * Chooses the ad units for a splash scene and opens SplashActivity with them as intent extras. A
 * single lazily created instance holds the caller's listener, which SplashActivity reads back
 * through getListener to report load, dismiss and no-ad events. A later showSplash or setListener
 * replaces the listener used by any running splash.
 */
package com.peltetor.adlib.ads.platTP;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mirotro.cmlib.pay.PayMgr;
import com.peltetor.adlib.ads.SplashAdCustomListener;

public class SplashAdMgr {
    private static SplashAdMgr instance = null;

    private SplashAdCustomListener mSplashAdListener;

    /**
     * Created on first use with no synchronization, so callers are expected to use it from one
     * thread.
     */
    public static SplashAdMgr getInstance() {
        if (instance == null) {
            instance = new SplashAdMgr();
        }
        return instance;
    }

    public void showSplash(Context context, String SceneID, int timeout, SplashAdCustomListener adListener) {
        SplashAdDataObj dataObj = new SplashAdDataObj();

        float scaleH=0.85F;

        if (SceneID.equals("firstSplash") || SceneID.equals("backToFrontSplash")) {
            if (SceneID.equals("backToFrontSplash")) {
                // Returns before opening anything when isVipExpire reports false, and in that case
                // the previous listener stays in place.
                if (!PayMgr.getInstance().isVipExpire(context)) {
                    return;
                }
                dataObj.mPlacementId_splash_all = AdConstantTopon.mPlacementId_splash_all_backToFront;
                dataObj.pangle_app_id = AdConstantTopon.appId;
                dataObj.pangle_splash_slot_id = AdConstantTopon.pangle_splash_slot_id_backToFront;

            } else {
                dataObj.mPlacementId_splash_all = AdConstantTopon.mPlacementId_splash_all;
                dataObj.pangle_app_id = AdConstantTopon.appId;
                dataObj.pangle_splash_slot_id = AdConstantTopon.pangle_splash_slot_id;
            }
        } else if (SceneID.equals("kaSplash")) {
            dataObj.mPlacementId_splash_all =AdConstantTopon.mPlacementId_splash_all;
            dataObj.pangle_app_id = AdConstantTopon.appId;
            dataObj.pangle_splash_slot_id = AdConstantTopon.pangle_splash_slot_id;
            // kaSplash uses the same units as firstSplash and differs only in this height scale
            // and in the hidden logo strip.
            scaleH=1.00F;

        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("mPlacementId_splash_all", dataObj.mPlacementId_splash_all);
        // Empty values are left out, and SplashActivity builds its fallback request only when both
        // extras are present.
        if (!TextUtils.isEmpty(dataObj.pangle_app_id))
            intent.putExtra("pangle_app_id", dataObj.pangle_app_id);
        if (!TextUtils.isEmpty(dataObj.pangle_splash_slot_id))
            intent.putExtra("pangle_splash_slot_id", dataObj.pangle_splash_slot_id);

        intent.putExtra("timeout", timeout);
        intent.putExtra("scaleH",scaleH);

        intent.putExtra("scene", SceneID);


        // Stored before the activity starts so callbacks from the new screen reach this caller.
        mSplashAdListener = adListener;

        context.startActivity(intent);

    }


    public void setListener(SplashAdCustomListener listener) {
        mSplashAdListener = listener;
    }

    public SplashAdCustomListener getListener() {
        return mSplashAdListener;
    }
}
