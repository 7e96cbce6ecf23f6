/*
 * Loads and shows rewarded video ads through the TTAdSdk mediation API, on top of the AdTimer base
 * class. loadAd guards against overlapping requests and calls loadRewardVideoAd, which builds an
 * AdSlot and sends it with the listener made by initListeners. The load callbacks store the
 * returned ad in mTTRewardVideoAd and set the load flags that isAdReady checks. showAd and
 * showAdWithSceneID attach the interaction listener and show the ad when it is ready. Otherwise
 * they report a reason through RewardVideoCustomListener and may start a new load. The interaction
 * listener reports show, click, close and reward statistics, switches the inherited isTimerWorking
 * flag, and preloads the next ad on close.
 */
package com.peltetor.adlib.ads.platGM;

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

/**
 * mActivity, mAdUnitId, isTimerWorking and isRunTimer are inherited from AdTimer and are read or
 * written throughout this class.
 */
public class RewardVideoAd extends AdTimer {

    private String TAG = "gm_RewardVideoAd";
    /**
     * Set true in onAdShow and false in onAdClose.
     */
    private boolean rewardVideoAdShowing =false;
    /**
     * Set true by loadAd before a request is sent, and cleared by the load callbacks or by the
     * early returns in loadRewardVideoAd.
     */
    private boolean isLoading = false;
    /**
     * True after a load or cache callback and false after onError; it is one of the three
     * conditions checked by isAdReady.
     */
    private boolean isLoadSuccess = false;

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * Replaced by each successful load or cache callback and never set back to null here, so the
     * null check in showAd only tells whether any ad has ever loaded.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    public RewardVideoCustomListener mRewardListener;
    /**
     * Holds TTAdConstant.VERTICAL or TTAdConstant.HORIZONTAL, chosen in the constructor and passed
     * to the AdSlot.
     */
    private int mOrientation;
    private boolean bMute;
    /**
     * Null until showAdWithSceneID is called and passed to onReward. showAd does not reset it, so
     * a later showAd still reports the last scene ID that was set.
     */
    private String mSceneID=null;




    /**
     * Attached to the stored ad just before each show, so its callbacks always refer to the ad
     * held in mTTRewardVideoAd.
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener =new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onSkippedVideo() {
            LogUtil.d(TAG, "onSkippedVideo");
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "onAdShow");

            // Shows a custom toast over the activity, passing the value 5000.
            CustomToastUtil.showToast(mActivity,5000);

            if (mRewardListener != null) {
                mRewardListener.onPlayStart();
            }

            rewardVideoAdShowing=true;

            // Cleared while the ad is on screen; onAdClose sets it back to true.
            isTimerWorking=false;

            // getShowEcpm may return null, so statistics and the ECPM log are only produced when
            // it is present.
            MediationRewardManager mediationManager = mTTRewardVideoAd.getMediationManager();
            if (mediationManager != null) {


                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();

                if (showEcpm != null){
                    AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_REWARD,
                            showEcpm,mAdUnitId);
                    logEcpmInfo(showEcpm);
                }

            }



        }

        @Override
        public void onAdVideoBarClick() {
            LogUtil.d(TAG, "onAdVideoBarClick");
            // Click statistics use the ECPM of the ad currently being shown.
            AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_REWARD, mTTRewardVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
        }

        @Override
        public void onAdClose() {
            LogUtil.d(TAG, "onAdClose");

            // Close statistics, with a null ECPM when no ad is stored.
            AdStatisticsHelper.callbackPangleAdCloseStatisInfo(AdType.AD_REWARD,
                    (mTTRewardVideoAd!=null)?
                            mTTRewardVideoAd.getMediationManager().getShowEcpm():null,mAdUnitId);
            // After a close the showing flag and timer flag are reset, and loadAd preloads the
            // next ad so a later show can succeed. The isLoading guard stops this from duplicating
            // a request that is already running.
            rewardVideoAdShowing=false;

            isTimerWorking=true;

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


        /**
         * 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称，errorCode：错误码，errorMsg：错误信息
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            LogUtil.d(TAG, "onRewardVerify："+ rewardVerify);
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

            LogUtil.d(TAG,"onRewardArrived, extra: "+(extraInfo == null ? "" : extraInfo.toString()));

            // Invalid rewards are only logged, with no reward statistic and no onReward call.
            if (!isRewardValid) {
                LogUtil.d(TAG, "onRewardArrived: reward not valid, rewardType: " + rewardType);
                return;
            }

            AdStatisticsHelper.callbackPangleAdRewardStatisInfo(AdType.AD_REWARD, mTTRewardVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
            // The reward info given to the listener is converted by GmUtils from the show ECPM,
            // together with the scene ID stored by showAdWithSceneID.
            if (mRewardListener!=null)
                mRewardListener.onReward(GmUtils.convertToCustomAdInfo(mTTRewardVideoAd.getMediationManager().getShowEcpm()),mSceneID);

        }
    };

    public RewardVideoAd(Activity activity, String adunitID, boolean bVertical,boolean bMute) {
        super(activity);
        this.mAdUnitId = adunitID;
        // 1 = vertical, 2 = horizontal
        if (bVertical){
            this.mOrientation=TTAdConstant.VERTICAL;
        }else{
            this.mOrientation=TTAdConstant.HORIZONTAL;
        }

        // Used in loadRewardVideoAd: when true the slot is muted with volume 0, otherwise volume
        // is 1.0.
        this.bMute=bMute;
    }

    // deal with  EcpmInfo
    public void logEcpmInfo(MediationAdEcpmInfo item){
        LogUtil.d(TAG,
                "onAdShowEvent: EcpmInfo: " + "\nSdkName: " + item.getSdkName() +
                        ",\nCustomSdkName: " + item.getCustomSdkName() +
                        ",\nSlotId: " + item.getSlotId() +

                        ",\nEcpm: " + item.getEcpm() +
                        ",\nReqBiddingType: " + item.getReqBiddingType() +
                        ",\nErrorMsg: " + item.getErrorMsg() +
                        ",\nRequestId: " + item.getRequestId() +
                        ",\nRitType: " + item.getRitType() +
                        ",\nAbTestId: " + item.getAbTestId() +
                        ",\nScenarioId: " + item.getScenarioId() +
                        ",\nSegmentId: " + item.getSegmentId() +
                        ",\nChannel: " + item.getChannel() +
                        ",\nSubChannel: " + item.getSubChannel() +
                        ",\ncustomData: " + item.getCustomData());
    }



    //load video ad
    public void loadRewardVideoAd() {
        LogUtil.e("AppConst.TAG", "load ad");
        // Preconditions: with an empty unit ID or a null activity no request is sent, and
        // isLoading is cleared so a later loadAd can try again.
        if (TextUtils.isEmpty(mAdUnitId)){
            isLoading=false;
            return;
        }
        //check whether activity is null and create TTAdNative
        if (mActivity == null) {
            isLoading=false;
            return;
        }
        // The slot asks for one ad in the chosen orientation, with extra data for each mediated
        // network, bidding notify, a reward amount of 1, and SurfaceView playback.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId) //广告位id
                .setAdCount(1)
                .setUserID("user123")
                .setOrientation(mOrientation)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setExtraObject("mintegral","mtg reward custom data")
                                .setExtraObject("sigmob","sigmob reward custom data")
                                .setExtraObject("gdt","gdt reward custom data")
                                .setExtraObject("ks","ks reward custom data")
                                .setExtraObject("pangle","pangle reward custom data")
                                .setExtraObject("gromoreExtra","gromore serverside verify extra data")
                                .setMuted(bMute)
                                .setVolume(bMute?0:1.0f)
                                .setBidNotify(true)
                                .setScenarioId("scenarioid")
                                .setRewardAmount(1)// 奖励数量
                                .setRewardName("rewardname")// 奖励名称
                                .setUseSurfaceView(true)
                                .build())
                .build();
        // A new TTAdNative is created for the current activity on every load.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        // Fresh listeners are built before each request, and the callbacks write the load state
        // and the stored ad.
        initListeners();

        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }



    private void initListeners(){
        mRewardVideoListener =new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "load fail code:" + code + ",msg:" + message);

                // Both flags are cleared on failure. A previously stored ad stays in
                // mTTRewardVideoAd, but isAdReady now returns false for it.
                isLoading=false;
                isLoadSuccess=false;

                if (mRewardListener != null) {
                    mRewardListener.onCusFail("onError");
                }


            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                LogUtil.d(TAG,"onRewardVideoAdLoad....加载成功！"+"isReady="+ad.getMediationManager().isReady());

                isLoading=false;
                isLoadSuccess=true;

                // The new ad replaces any earlier one, and the listener is told through onLoaded.
                mTTRewardVideoAd =ad;


                PrintUtil.printLoadInfo(mTTRewardVideoAd.getMediationManager());

                if (mRewardListener != null) {
                    mRewardListener.onLoaded();
                }

            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.d(TAG, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // This cache callback also stores the ad and marks success but does not call
                // onLoaded; onLoaded comes only from onRewardVideoAdLoad.
                LogUtil.d(TAG, "onRewardVideoCached....缓存成功！");

                isLoading=false;
                isLoadSuccess=true;

                mTTRewardVideoAd =ad;

                PrintUtil.printLoadInfo(mTTRewardVideoAd.getMediationManager());

            }

        };
    }

    //onDestroy ,release
    public void onDestroy() {
        // Releases the stored ad's mediation manager; the load flags and stored reference are left
        // as they are.
        if(mTTRewardVideoAd !=null && mTTRewardVideoAd.getMediationManager()!=null){
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    public boolean isAdReady(){

        // All three must hold. For example, after onError isLoadSuccess is false, so this returns
        // false even though an older ad is still stored.
        if (isLoadSuccess
                && mTTRewardVideoAd!=null
                &&mTTRewardVideoAd.getMediationManager().isReady()){
            return true;
        }else{
            return false;
        }

    }

    // set listener
    public void setRewardVideoListener(RewardVideoCustomListener cusListener){
        mRewardListener = cusListener;
    }

    /**
     * Entry point for loading; it sets isLoading before the request so repeated calls while a load
     * is running are only logged.
     */
    public void loadAd(){

        // isLoading keeps overlapping requests from being sent; it is cleared by the load
        // callbacks in initListeners, or by loadRewardVideoAd when it sends no request.
        if (!isLoading){
            isLoading=true;
            loadRewardVideoAd();
        }else{
            LogUtil.d("preload2 isloading");
        }

    }

    /**
     * Three outcomes: no stored ad reports "no cache"; a stored ad that is not ready, or a null
     * activity, reports "RunTimer" when isRunTimer is set, otherwise reports "loadAd" and starts a
     * load; a ready ad is shown.
     */
    public void showAd(){
        if (mTTRewardVideoAd !=null){
            //check isReady
            if (isAdReady() && mActivity!=null ) {

                //set listener
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
                //show ad
                mTTRewardVideoAd.showRewardVideoAd(mActivity);

            }else{


                if (isRunTimer){ //如果是 run限制类型，则不提示步骤
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("RunTimer");
                    }
                }else{
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("loadAd");
                    }

                    //do loadAd
                    loadAd();

                }

            }

        }else{

            if (mRewardListener != null) {
                mRewardListener.onCusFail("no cache");
            }

        }


    }


    /**
     * Works like showAd, but first stores sceneID for the reward callback, and only on the branch
     * where the ad is shown.
     */
    public void showAdWithSceneID(String sceneID){

        if (mTTRewardVideoAd !=null){
            //check isReady
            if (isAdReady() && mActivity!=null ) {

                //set listener
                mSceneID=sceneID;
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
                //show ad
                mTTRewardVideoAd.showRewardVideoAd(mActivity);

            }else{

                if (isRunTimer){//如果是 run限制类型，则不提示步骤
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("RunTimer");
                    }
                }else{
                    if (mRewardListener != null) {
                        mRewardListener.onCusFail("loadAd");
                    }

                    //do loadAd
                    loadAd();
                }


            }

        }else{

            if (mRewardListener != null) {
                mRewardListener.onCusFail("no cache");
            }

        }



    }


    /**
     * On each timer tick, after the base class handling, a ready ad is shown through showAd and
     * otherwise a load is started.
     */
    @Override
    public void onTime() {

        super.onTime();


        if (isAdReady()){
            showAd();
        }else{
            loadAd();
        }

    }






}
