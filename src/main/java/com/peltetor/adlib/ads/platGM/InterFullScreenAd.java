/*
 * Loads and shows one full-screen interstitial video for a single placement id through the TTAdSdk
 * mediation layer, and reports load, show and close to an optional InterstitialListener. loadAd
 * blocks overlapping or redundant requests, loadInteractionFullAd builds the slot and fresh
 * listeners, and the load callbacks store the ad in mTTFullScreenVideoAd. showAd attaches the
 * interaction listener and displays the ad. On show the eCPM goes to statistics and
 * CustomCallBack. On close a new load is requested and the shown ad is destroyed. The inherited
 * timer is paused while the ad is on screen, and onTime shows a ready ad or starts a load.
 */
package com.peltetor.adlib.ads.platGM;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.mirotro.cmlib.util.LogUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.peltetor.adlib.ads.AdTimer;
import com.peltetor.adlib.ads.InterstitialListener;
import com.peltetor.adlib.ads.custom.CustomCallBack;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.platGM.util.GmUtils;
import com.peltetor.adlib.ads.statistics.AdStatisticsHelper;
import com.peltetor.adlib.ads.util.PrintUtil;

/**
 * mAdUnitId, mActivity, isTimerWorking and isRunTimer are not declared here and are inherited from
 * AdTimer.
 */
public class InterFullScreenAd extends AdTimer implements Application.ActivityLifecycleCallbacks {

    private String TAG = "gm_InterFullScreenAd";
    private boolean interFullAdShowing = false;
    private boolean isLoading = false;
    public InterstitialListener mInterFullScreenListener = null;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Also picks the volume in the slot: 0 when muted, 0.5 otherwise.
     */
    private boolean mIsMuted;



    /**
     * Either TTAdConstant.VERTICAL or HORIZONTAL, fixed at construction from isVertical.
     */
    private int mOrientation;

    /**
     * Only stores the id and display options; nothing is requested until loadAd runs.
     */
    public InterFullScreenAd(Activity activity,String adId, boolean isVertical, boolean isMuted) {
        super(activity);
        mAdUnitId = adId;
        if(isVertical){
            mOrientation = TTAdConstant.VERTICAL;
        }else {
            mOrientation = TTAdConstant.HORIZONTAL;
        }
        this.mIsMuted = isMuted;
    }
    public void loadInteractionFullAd() {

        // No request is sent here, so isLoading must be cleared; loadAd has already set it, and
        // left set it would block every later load.
        if (TextUtils.isEmpty(mAdUnitId) || mActivity == null) {
            LogUtil.d(TAG, "loadInteractionFullAd return");
            isLoading = false;
            return;
        }

        // Requests a single ad in the chosen orientation. The mediation slot passes
        // DownAPPConfirmPolicy.NOConfirm under the key_gdt_down_app_config_policy extra, uses a
        // SurfaceView and enables bid notification.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setImageAcceptedSize(600, 600)
                .setAdCount(1)
                .setUserID("user123")
                .setOrientation(mOrientation)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .setMuted(mIsMuted)
                        .setVolume(mIsMuted ? 0 : 0.5f)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .build())
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        // Listeners are rebuilt on every load and must exist before the request. showAd later
        // attaches the interaction listener created here.
        initListeners();

        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "load fail code:" + code + ",msg:" + message);
                // Clearing the flag lets the next loadAd call or timer tick retry.
                isLoading = false;
                if(mInterFullScreenListener != null){
                    mInterFullScreenListener.onLoadFail();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Once the ad is stored, isReady can return true and loadAd stops sending
                // requests.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                PrintUtil.printLoadInfo(mTTFullScreenVideoAd.getMediationManager());
                isLoading = false;
                LogUtil.e(TAG, "load interaction ad success ! ");
                if(mInterFullScreenListener != null){
                    mInterFullScreenListener.onLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.d(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtil.d(TAG, "onFullScreenVideoCached....缓存成功！");
                isLoading = false;
                // Both this and onFullScreenVideoAdLoad store the ad and clear isLoading, so the
                // ad becomes available to isReady whichever callback arrives.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                PrintUtil.printLoadInfo(mTTFullScreenVideoAd.getMediationManager());
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            /**
             * 广告展示
             */
            @Override
            public void onAdShow() {
                // Everything below, including the showing flag and the listener's onShow, runs
                // only when the mediation manager is non-null.
                MediationFullScreenManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
                if (mediationManager != null) {
                    LogUtil.d(TAG, "onInterstitialFullShow");
                    interFullAdShowing = true;

                    // Pauses the inherited timer while the ad is on screen; onAdClose turns it
                    // back on.
                    isTimerWorking = false;
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();

                    if (showEcpm != null) {
                        AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_INTERACTION, showEcpm, mAdUnitId);
                        // The converted string is parsed with Double.parseDouble, so it must be
                        // numeric; an empty result skips the CustomCallBack notification.
                        String ecpmStr = GmUtils.changeGmEcpmUnit(showEcpm.getEcpm());
                        if (!TextUtils.isEmpty(ecpmStr)) {
                            CustomCallBack.getInstance().sendNotificationUnifiedInterstitialFullAD(Double.parseDouble(ecpmStr));
                        }
                        logEcpmInfo(showEcpm);

                    }
                    if(mInterFullScreenListener != null){
                        // onShow receives null, not ad details.
                        mInterFullScreenListener.onShow(null);
                    }
                }
            }

            /**
             * 广告的下载bar点击回调
             */
            @Override
            public void onAdVideoBarClick() {
                LogUtil.d(TAG, "onAdVideoBarClick");
                // Click statistics reuse the eCPM info of the ad being shown.
                AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_INTERACTION, mTTFullScreenVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdClose() {
                LogUtil.d(TAG, "onAdClose");
                AdStatisticsHelper.callbackPangleAdCloseStatisInfo(AdType.AD_INTERACTION, mTTFullScreenVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);

                // Re-enables the timer and requests the next ad before the listener hears about
                // the close. onDestroy then releases the shown ad's mediation manager and clears
                // the field.
                isTimerWorking = true;
                loadAd();
                if(mInterFullScreenListener != null){
                    mInterFullScreenListener.onClose();
                }

                onDestroy();
            }

            /**
             * 视频播放完成回调
             */
            @Override
            public void onVideoComplete() {
                LogUtil.d(TAG, "onVideoComplete");
            }

            /**
             * 视频跳过回调
             */
            @Override
            public void onSkippedVideo() {
                LogUtil.d(TAG, "onSkippedVideo");
            }

        };
    }

    /**
     * Logs each field of the eCPM info at debug level. In this class it is only called with a
     * non-null value from onAdShow.
     */
    public void logEcpmInfo(MediationAdEcpmInfo mediationAdEcpmInfo) {
        LogUtil.d(TAG, "onAdShowEvent: EcpmInfo: "
                + "\nSdkName: " + mediationAdEcpmInfo.getSdkName()
                + ",\nCustomSdkName: " + mediationAdEcpmInfo.getCustomSdkName()
                + ",\nSlotId: " + mediationAdEcpmInfo.getSlotId()
                + ",\nEcpm: " + mediationAdEcpmInfo.getEcpm()
                + ",\nReqBiddingType: " + mediationAdEcpmInfo.getReqBiddingType()
                + ",\nErrorMsg: " + mediationAdEcpmInfo.getErrorMsg()
                + ",\nRequestId: " + mediationAdEcpmInfo.getRequestId()
                + ",\nRitType: " + mediationAdEcpmInfo.getRitType()
                + ",\nAbTestId: " + mediationAdEcpmInfo.getAbTestId()
                + ",\nScenarioId: " + mediationAdEcpmInfo.getScenarioId()
                + ",\nSegmentId: " + mediationAdEcpmInfo.getSegmentId()
                + ",\nChannel: " + mediationAdEcpmInfo.getChannel()
                + ",\nSubChannel: " + mediationAdEcpmInfo.getSubChannel()
                + ",\ncustomData: " + mediationAdEcpmInfo.getCustomData());
    }

    /**
     * Destroys the mediation manager and drops the reference, so isReady becomes false and loadAd
     * can request again. It does nothing if no ad is held.
     */
    public void onDestroy() {
        // 销毁广告
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
            mTTFullScreenVideoAd = null;
        }
    }

    //校验广告是否加载成功
    public boolean isReady() {
        // Returns false when no ad is held; otherwise the mediation manager's own readiness
        // decides.
        return mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager().isReady();
    }

    public void loadAd() {
        LogUtil.d(TAG, "loadAd " + mAdUnitId);
        // Only one request runs at a time, and no request is made while a ready ad is already
        // held. isLoading is set before the request and cleared by onError or by a load callback,
        // or by loadInteractionFullAd when it sends no request.
        if (isLoading || isReady() ) {
            LogUtil.d(TAG, "loadAd isLoading=" + isLoading);
            return;
        }
        isLoading = true;
        loadInteractionFullAd();
    }

    /**
     * Shows only when an ad is held, ready and an activity exists. A held ad that is not ready, or
     * a missing activity, starts a reload unless the inherited timer is running. With no ad held
     * it neither shows nor loads.
     */
    public void showAd() {
        LogUtil.d(TAG, "showAd " + mAdUnitId);
        try {
            if (mTTFullScreenVideoAd != null) {
                LogUtil.d(TAG, "77777："+isReady());
                if (isReady() && mActivity != null) {
                    LogUtil.d(TAG, "8888："+isReady());
                    //设置广告互动监听回调
                    mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
                    mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
                } else {
                    if(!isRunTimer){
                        loadAd();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from the show path are logged and swallowed, so a failed show leaves the
            // current state as it is.
            LogUtil.e(TAG, "showAd:"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onTime() {
        super.onTime();
        if(isReady()){
            showAd();
        }else {
            loadAd();
        }
    }
}
