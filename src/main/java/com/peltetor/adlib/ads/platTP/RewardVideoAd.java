/*
 * Loads and shows one rewarded video at a time through the TTAdSdk mediation API, and reports its
 * life cycle to a RewardVideoCustomListener and to AdStatisticsHelper. loadAd guards against
 * overlapping requests, and loadRewardVideoAd builds the AdSlot and sends it. The load listener
 * then stores the returned ad and marks it as loaded. showAd and showAdWithSceneID play the stored
 * ad when isAdReady agrees, attaching the interaction listener that counts shows, clicks, closes
 * and valid rewards; otherwise they report a failure reason and may start a load. Closing an ad
 * and each onTime tick from AdTimer both lead back to loadAd, keeping the next ad on the way.
 */
package com.peltetor.adlib.ads.platTP;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.AdTimer;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.custom.CustomToastUtil;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.platGM.util.GmUtils;
import com.peltetor.adlib.ads.statistics.AdStatisticsHelper;
import com.peltetor.adlib.ads.util.PrintUtil;

public class RewardVideoAd extends AdTimer {


    private String TAG = "gm_RewardVideoAd";
    /**
     * Latest ad handed over by a load or cache callback; a later load error does not clear it, so
     * isAdReady also checks isLoadSuccess.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * True from onAdShow until onAdClose.
     */
    private boolean rewardVideoAdShowing = false;
    private boolean isLoading = false;
    /**
     * Set by either load callback and cleared by onError; isAdReady requires it.
     */
    private boolean isLoadSuccess = false;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private int mOrientation;
    private boolean bMute;
    public RewardVideoCustomListener mRewardListener;
    /**
     * Scene passed along with a reward; only showAdWithSceneID sets it, so a later showAd reports
     * the previous scene, or null if none was ever given.
     */
    private String mSceneID = null;


    /**
     * isVertical picks the orientation put in every AdSlot, and mute decides both the muted flag
     * and the volume of 0 or 1 in the mediation slot.
     */
    public RewardVideoAd(Activity context, String CodeId, boolean isVertical, boolean mute) {

        super(context);
        mAdUnitId = CodeId;

        if (isVertical) {
            mOrientation = TTAdConstant.VERTICAL;
        } else {
            mOrientation = TTAdConstant.HORIZONTAL;
        }
        this.bMute = mute;
    }

    //激励视频完整广告信息
    public void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        // Joins the ecpm info fields into one multi-line debug message; onAdShow calls it only
        // with non-null info.
        LogUtil.d(TAG, "onAdShowEvent: " + "EcpmInfo: " + "\nSdkName: " + ecpmInfo.getSdkName()
                + ",\nCustomSdkName: " + ecpmInfo.getCustomSdkName()
                + ",\nSlotId: " + ecpmInfo.getSlotId()
                + ",\nEcpm: " + ecpmInfo.getEcpm()
                + ",\nReqBiddingType: " + ecpmInfo.getReqBiddingType()
                + ",\nErrorMsg: " + ecpmInfo.getErrorMsg()
                + ",\nRequestId: " + ecpmInfo.getRequestId()
                + ",\nRitType: " + ecpmInfo.getRitType()
                + ",\nAbTestId: " + ecpmInfo.getAbTestId()
                + ",\nScenarioId: " + ecpmInfo.getScenarioId()
                + ",\nSegmentId: " + ecpmInfo.getSegmentId()
                + ",\nChannel: " + ecpmInfo.getChannel()
                + ",\nSubChannel: " + ecpmInfo.getSubChannel()
                + ",\ncustomData: " + ecpmInfo.getCustomData()
        );


    }

    public void loadRewardVideoAd() {
        LogUtil.e("AppConst.TAG", "load ad");
        // Without a unit id or activity no request is made and no listener is told, but isLoading
        // is cleared so a later loadAd can try again.
        if (TextUtils.isEmpty(mAdUnitId) || mActivity == null) {
            isLoading = false;
            return;
        }

        // Requests a single ad; the mediation slot carries the mute setting, a reward amount of 1
        // and the per-network extra objects shown.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(mAdUnitId)
                .setAdCount(1)
                //用户id
                .setUserID("user123")
                .setOrientation(mOrientation)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("mintegral", "mtg reward custom data")
                        .setExtraObject("sigmob", "sigmob reward custom data")
                        .setExtraObject("gdt", "gdt reward custom data")
                        .setExtraObject("ks", "ks reward custom data")
                        .setExtraObject("pangle", "pangle reward custom data")
                        .setExtraObject("gromoreExtra", "gromore serverside verify extra data")
                        //是否静音
                        .setMuted(bMute)
                        .setVolume(bMute ? 0f : 1f)
                        .setBidNotify(true)
                        //流量分组信息
                        .setScenarioId("scenarioid")
                        //自定义奖励数量
                        .setRewardAmount(1)
                        //奖励名称
                        .setRewardName("rewardname")
                        //是否使用SurfaceView
                        .setUseSurfaceView(true)
                        .build())
                .build();

        // A fresh TTAdNative is created from mActivity on every load.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        // The load listener is rebuilt before each request, so mRewardVideoListener is never null
        // when it is passed.
        initListeners();
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);

    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request clears both load flags, so the next loadAd is accepted and
                // isAdReady stays false; the custom listener is then told with the reason onError.
                LogUtil.d(TAG, "load fail code:" + code + ",msg:" + message);
                isLoading = false;
                isLoadSuccess = false;
                if (mRewardListener != null) {
                    mRewardListener.onCusFail("onError");
                }
            }

            /**
             * 视频广告加载到缓存的回调
             */
            @Override
            public void onRewardVideoCached() {

                LogUtil.d(TAG, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only this callback reports onLoaded; the cached variant below updates the same
                // state without telling the listener.
                LogUtil.d(TAG, "onRewardVideoAdLoad....加载成功！" + "isReady=" + ad.getMediationManager().isReady());
                isLoading = false;
                isLoadSuccess = true;
                mTTRewardVideoAd = ad;
                PrintUtil.printLoadInfo(mTTRewardVideoAd.getMediationManager());

                if (mRewardListener != null) {
                    mRewardListener.onLoaded();
                }
            }

            /**
             * 视频广告的素材加载完毕
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                LogUtil.d(TAG, "onRewardVideoCached....缓存成功！");
                isLoading = false;
                isLoadSuccess = true;
                mTTRewardVideoAd = ad;
                PrintUtil.printLoadInfo(mTTRewardVideoAd.getMediationManager());

            }
        };
    }

    public void onDestroy() {
        // Releases the mediation manager of the held ad, if any; nothing is released when no ad
        // was ever loaded.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    public boolean isAdReady() {
        // Ready means a successful last load, a held ad with a mediation manager, and that manager
        // reporting isReady. For example, a held ad after a load error gives false because
        // isLoadSuccess is cleared.
        if (isLoadSuccess) {
            if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null && mTTRewardVideoAd.getMediationManager().isReady()) {
                return true;
            }
        }
        return false;
    }

    public void setRewardVideoListener(RewardVideoCustomListener rewardVideoCustomListener) {
        mRewardListener = rewardVideoCustomListener;
    }


    /**
     * isLoading stops overlapping requests. The error, load and cache callbacks clear it, and so
     * does a load that cannot start.
     */
    public void loadAd() {
        if (!isLoading) {
            isLoading = true;
            loadRewardVideoAd();
        } else {
            LogUtil.d("preload2 isloading");
        }
    }

    public void showAd() {
        // Three outcomes: play the ready ad; report RunTimer while the inherited isRunTimer flag
        // is set; otherwise report loadAd and request a new ad. With no ad held at all it only
        // reports no cache and starts no load.
        if (mTTRewardVideoAd != null) {
            if (isAdReady() && mActivity != null) {
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
                mTTRewardVideoAd.showRewardVideoAd(mActivity);
            } else {
                if (isRunTimer) {
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("RunTimer");
                    }
                } else {
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("loadAd");
                    }
                    // If a load is already in progress, loadAd just logs and returns.
                    loadAd();

                }
            }
        } else {
            if (mRewardListener != null) {
                mRewardListener.onCusFail("no cache");
            }
        }
    }

    public void showAdWithSceneID(String sceneID) {
        // Same decision as showAd; the scene id is stored only on the path that actually plays the
        // ad.
        if (mTTRewardVideoAd != null) {
            if (isAdReady() && mActivity != null) {
                mSceneID = sceneID;
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
                mTTRewardVideoAd.showRewardVideoAd(mActivity);
            } else {
                if (isRunTimer) {
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("RunTimer");
                    }
                } else {
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("loadAd");
                    }
                    loadAd();
                }
            }
        } else {
            if (mRewardListener != null) {
                mRewardListener.onCusFail("no cache");
            }
        }
    }

    /**
     * Attached to the held ad right before each show; its callbacks read mTTRewardVideoAd and
     * mRewardListener as they stand when called.
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onSkippedVideo() {
            LogUtil.d(TAG, "onSkippedVideo");
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "onAdShow");
            CustomToastUtil.showToast(mActivity, 5000);
            if (mRewardListener != null) {
                mRewardListener.onPlayStart();
            }

            // The inherited isTimerWorking flag is false while the ad is on screen and set back to
            // true in onAdClose.
            rewardVideoAdShowing = true;
            isTimerWorking = false;
            //广告展示的信息，可以通过这个ecpmInfo查看广告的MediationAdEcpmInfo信息
            MediationRewardManager mediationManager = mTTRewardVideoAd.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                if (ecpmInfo != null) {
                    // Show statistics are reported only when the mediation manager supplies ecpm
                    // info.
                    AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_REWARD, ecpmInfo,mAdUnitId);
                    logEcpmInfo(ecpmInfo);
                }
            }


        }

        @Override
        public void onAdVideoBarClick() {
            LogUtil.d(TAG, "onAdVideoBarClick");
            // Click statistics use the same show ecpm info as the show event.
            AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_REWARD, mTTRewardVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
        }

        @Override
        public void onAdClose() {
            LogUtil.d(TAG, "onAdClose");
            // Reports close statistics (with null when no ad is held), then starts loading the
            // next ad so one is ready for the following show.
            AdStatisticsHelper.callbackPangleAdCloseStatisInfo(AdType.AD_REWARD, mTTRewardVideoAd != null ? mTTRewardVideoAd.getMediationManager().getShowEcpm() : null,mAdUnitId);

            rewardVideoAdShowing = false;
            isTimerWorking = true;
            // A new load starts after every close, unless one is already running.
            loadAd();
        }

        @Override
        public void onVideoComplete() {
            LogUtil.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            LogUtil.d(TAG, "onVideoError");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                   int errorCode, String errorMsg) {
            // Verification is only logged; rewards are handled in onRewardArrived.
            LogUtil.d(TAG, "onRewardVerify：" + rewardVerify);
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            LogUtil.d(TAG, "onRewardArrived, extra: " + (extraInfo == null ? "" : extraInfo.toString()));
            // Only valid rewards are counted and reach the custom listener.
            if (!isRewardValid) {
                LogUtil.d(TAG, "onRewardArrived: reward not valid, rewardType: " + rewardType);
                return;
            }
            AdStatisticsHelper.callbackPangleAdRewardStatisInfo(AdType.AD_REWARD, mTTRewardVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
            if (mRewardListener != null) {
                // The listener receives the show ecpm converted by GmUtils and the scene id from
                // the latest showAdWithSceneID.
                mRewardListener.onReward(GmUtils.convertToCustomAdInfo(mTTRewardVideoAd.getMediationManager().getShowEcpm()), mSceneID);
            }
        }
    };

    @Override
    public void onTime() {
        // After AdTimer's own handling, a tick shows the ad if ready and otherwise asks for one,
        // so showAd can run from the timer as well as from callers.
        super.onTime();
        if (isAdReady()) {
            showAd();
        } else {
            loadAd();
        }
    }

}
