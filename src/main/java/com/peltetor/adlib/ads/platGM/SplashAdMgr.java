/*
 * Starts SplashActivity for a named scene and keeps the listener that the activity reports to.
 * getInstance creates one shared SplashAdMgr on its first call. showSplash stores the caller's
 * listener there before starting the activity, and SplashActivity reads it back through
 * getListener for its load, no-ad and dismiss events.
 */
package com.peltetor.adlib.ads.platGM;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mirotro.cmlib.pay.PayMgr;
import com.peltetor.adlib.ads.SplashAdCustomListener;

public class SplashAdMgr {



    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SplashAdMgr instance;

    /**
     * Shared with SplashActivity, and replaced by setListener or by each showSplash call that goes
     * on to start the activity.
     */
    private SplashAdCustomListener mSplashAdListener;

    public static SplashAdMgr getInstance() {
        if (instance == null) {
            instance = new SplashAdMgr();
        }
        return instance;
    }

    public void showSplash(Context context, String SceneID,int timeout, SplashAdCustomListener splashAdCustomListener) {
        float scaleH = 0.85F;
        SplashAdDataObj dataObj = new SplashAdDataObj();
        // First launch and "kaSplash" use the main ids, and a return to the foreground uses its
        // own ids; any other scene sends whatever SplashAdDataObj starts with.
        if (SceneID.equals("firstSplash") || SceneID.equals("backToFrontSplash")) {
            if(SceneID.equals("backToFrontSplash")){
                boolean isExpire = PayMgr.getInstance().isVipExpire(context);
                // A return to the foreground shows an ad only when isVipExpire reports true;
                // otherwise the method returns without starting the activity or storing the
                // listener.
                if(!isExpire) return;
                dataObj.mPlacementId_splash_all = AdConstantGm.mPlacementId_splash_all_backToFront;
                dataObj.pangle_app_id = AdConstantGm.appId;
                dataObj.pangle_splash_slot_id = AdConstantGm.pangle_splash_slot_id_backToFront;
            }else {
                dataObj.mPlacementId_splash_all = AdConstantGm.mPlacementId_splash_all;
                dataObj.pangle_app_id = AdConstantGm.appId;
                dataObj.pangle_splash_slot_id = AdConstantGm.pangle_splash_slot_id;
            }
        }else  if (SceneID.equals("kaSplash")) {
            dataObj.mPlacementId_splash_all = AdConstantGm.mPlacementId_splash_all;
            dataObj.pangle_app_id = AdConstantGm.appId;
            dataObj.pangle_splash_slot_id = AdConstantGm.pangle_splash_slot_id;
            // scaleH is 0.85 for every scene except "kaSplash", where it is 1.0, and it is sent as
            // an extra.
            scaleH = 1.0F;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("mPlacementId_splash_all", dataObj.mPlacementId_splash_all);
        // Empty ids are left out, and SplashActivity builds its fallback request only when both
        // ids arrive.
        if (!TextUtils.isEmpty(dataObj.pangle_app_id))
            intent.putExtra("pangle_app_id", dataObj.pangle_app_id);
        if (!TextUtils.isEmpty(dataObj.pangle_splash_slot_id))
            intent.putExtra("pangle_splash_slot_id", dataObj.pangle_splash_slot_id);
        intent.putExtra("timeout", timeout);
        intent.putExtra("scaleH", scaleH);
        intent.putExtra("scene", SceneID);
        // Stored before startActivity so that the activity finds it from its first callback on.
        mSplashAdListener = splashAdCustomListener;

        context.startActivity(intent);
    }

    public void setListener(SplashAdCustomListener splashAdCustomListener) {
        mSplashAdListener = splashAdCustomListener;
    }

    public SplashAdCustomListener getListener() {
        return mSplashAdListener;
    }


}
