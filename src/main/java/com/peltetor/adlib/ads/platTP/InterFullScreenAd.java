/*
 * Loads and shows one full-screen video ad through the mediation SDK, reloading it from a timer
 * and after it closes. loadAd refuses to start while isLoading is set or while isReady reports a
 * held ad; otherwise loadInteractionFullAd builds the request and recreates both listeners before
 * sending it. The load listener stores the ad and clears isLoading, and showAd attaches the
 * interaction listener and shows the ad only when it is ready. The interaction listener reports
 * show, click and close statistics, switches the inherited timer flag off while the ad is on
 * screen and releases the ad on close. Outside code hears about each stage through
 * mInterFullScreenListener.
 */
package com.peltetor.adlib.ads.platTP;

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

public class InterFullScreenAd extends AdTimer implements Application.ActivityLifecycleCallbacks {
    private String TAG = "gm_InterFullScreenAd";
    private boolean interFullAdShowing = false;
    //是否正在加载
    private boolean isLoading;
    //广告
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    //监听
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    //对外监听
    public InterstitialListener mInterFullScreenListener = null;
    //创意框架方向(横屏/竖屏)
    private int mOrientation;
    //是否静音
    private boolean mIsMuted;

    /**
     * codeId becomes the inherited mAdUnitId, so a null or empty id makes every later load a
     * no-op; isMuted also decides the request volume.
     */
    public InterFullScreenAd(Activity activity, String codeId,boolean isVertical,boolean isMuted) {
        super(activity);
        isLoading = false;
        mAdUnitId = codeId;
        // 1: 竖屏, 2: 横屏
        if (isVertical) {
            mOrientation = TTAdConstant.VERTICAL;
        }else {
            mOrientation = TTAdConstant.HORIZONTAL;
        }
        mIsMuted = isMuted;
    }

    public void loadInteractionFullAd() {
        // With no unit id or activity no request is made; the request otherwise plays at volume 0
        // when muted and 0.5 when not.
        if (!TextUtils.isEmpty(mAdUnitId) && mActivity != null) {
            //step2:创建全屏广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mAdUnitId)
                    .setImageAcceptedSize(600, 600)
                    .setAdCount(1)
                    .setUserID("user123")
                    .setOrientation(mOrientation) //期望视频的播放方向
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                            .setMuted(mIsMuted)
                            .setVolume(mIsMuted ? 0 : 0.5f)//(取值在0到1之间 (包括0和1))
                            .setUseSurfaceView(true)
                            .setBidNotify(true)
                            .build())
                    .build();
            //step4:请求广告，调用加载插屏广告异步请求接口，对请求回调的广告作渲染处理
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
            // Listeners are rebuilt before each request because the load call below needs
            // mFullScreenVideoListener already set.
            initListeners();
            ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
        } else {
            LogUtil.d(TAG, "loadInteractionFullAd return");
            // loadAd set isLoading before calling here, so clearing it keeps later loadAd calls
            // from being refused forever.
            isLoading = false;
        }
    }

    private void initListeners() {
        //广告加载监听器
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "load fail code:" + code + ",msg:" + message);
                // Clearing isLoading lets the next loadAd call, from the timer or showAd, try
                // again.
                isLoading = false;
                if (mInterFullScreenListener != null) {
                    mInterFullScreenListener.onLoadFail();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // From here on isReady depends on this ad's mediation manager.
                mTTFullScreenVideoAd = ad;
                PrintUtil.printLoadInfo(mTTFullScreenVideoAd.getMediationManager());

                isLoading = false;
                LogUtil.e(TAG, "load interaction ad success ! ");
                if (mInterFullScreenListener != null) {
                    mInterFullScreenListener.onLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.d(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtil.d(TAG, "onFullScreenVideoCached....缓存成功！");
                // The cache callback also stores the ad and clears isLoading, but does not call
                // onLoaded a second time.
                isLoading = false;
                mTTFullScreenVideoAd = ad;
                PrintUtil.printLoadInfo(mTTFullScreenVideoAd.getMediationManager());
            }
        };
        //广告交互监听
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Everything in onAdShow, including the outside onShow call, is skipped when the
                // ad has no mediation manager.
                MediationFullScreenManager manager = mTTFullScreenVideoAd.getMediationManager();
                if (manager != null) {
                    LogUtil.d(TAG, "onInterstitialFullShow");
                    interFullAdShowing = true;
                    // The inherited timer flag is off while the ad is on screen and is switched
                    // back on in onAdClose.
                    isTimerWorking = false;

                    MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                    if (ecpmInfo != null) {
                        AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_INTERACTION,ecpmInfo,mAdUnitId);
                        // The eCPM text is truncated to a whole number, e.g. "256.7" is sent as
                        // 256.0; empty text sends no notification.
                        String ecpmStr = GmUtils.changeGmEcpmUnit(ecpmInfo.getEcpm());
                        if (!TextUtils.isEmpty(ecpmStr)) {
                            CustomCallBack.getInstance().sendNotificationUnifiedInterstitialFullAD(Double.parseDouble(ecpmStr));
                        }
                        logEcpmInfo(ecpmInfo);
                    }

                    if (mInterFullScreenListener != null){
                        mInterFullScreenListener.onShow(null);
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.d(TAG, "onAdVideoBarClick");
                AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_INTERACTION, mTTFullScreenVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
            }

            @Override
            public void onAdClose() {
                LogUtil.d(TAG, "onAdClose");
                AdStatisticsHelper.callbackPangleAdCloseStatisInfo(AdType.AD_INTERACTION, mTTFullScreenVideoAd.getMediationManager().getShowEcpm(), mAdUnitId);
                isTimerWorking = true;
                // Close asks for a reload, then tells the outside listener, then releases the
                // shown ad through onDestroy.
                loadAd();
                if (mInterFullScreenListener != null) {
                    mInterFullScreenListener.onClose();
                }
                onDestroy();
            }

            @Override
            public void onVideoComplete() {
                LogUtil.d(TAG, "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.d(TAG, "onSkippedVideo");
            }
        };
    }

    public void logEcpmInfo(MediationAdEcpmInfo info) {
        LogUtil.d(TAG,"onAdShowEvent: EcpmInfo: " +
                "\nSdkName: " + info.getSdkName() +
                ",\nCustomSdkName: " + info.getCustomSdkName() +
                ",\nSlotId: " + info.getSlotId() +
                ",\nEcpm: " + info.getEcpm() +
                ",\nReqBiddingType: " + info.getReqBiddingType() +
                ",\nErrorMsg: " + info.getErrorMsg() +
                ",\nRequestId: " + info.getRequestId() +
                ",\nRitType: " + info.getRitType() +
                ",\nAbTestId: " + info.getAbTestId() +
                ",\nScenarioId: " + info.getScenarioId() +
                ",\nSegmentId: " + info.getSegmentId() +
                ",\nChannel: " + info.getChannel() +
                ",\nSubChannel: " + info.getSubChannel() +
                ",\ncustomData: " + info.getCustomData()
        );
    }

    /**
     * The ad is destroyed and the reference dropped only when it has a mediation manager; an ad
     * without one is kept.
     */
    public void onDestroy() {
        if (mTTFullScreenVideoAd != null) {
            if (mTTFullScreenVideoAd.getMediationManager() != null) {
                mTTFullScreenVideoAd.getMediationManager().destroy();
                mTTFullScreenVideoAd = null;
            }
        }
    }

    public boolean isReady() {
        // Ready means an ad is held, it has a mediation manager and the manager reports ready.
        return mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null && mTTFullScreenVideoAd.getMediationManager().isReady();
    }



    public void loadAd() {
        LogUtil.d(TAG,"loadAd "+mAdUnitId);
        // A request in flight or a ready ad makes this return without loading, so repeated timer
        // ticks do not stack requests.
        if (isLoading || isReady()) {
            LogUtil.d(TAG,"loadAd isLoading="+isLoading );
            return;
        }
        // Set before the request; the load callbacks and the early return in loadInteractionFullAd
        // are what clear it again.
        isLoading = true;
        loadInteractionFullAd();
    }

    public void showAd() {
        LogUtil.d(TAG, "showAd "+mAdUnitId);
        // Exceptions raised while showing are logged and swallowed, so callers receive no error.
        try {
            // With no ad held, showAd does nothing, not even a load; a held ad that is not ready
            // leads to loadAd only when isRunTimer is false.
            if (mTTFullScreenVideoAd != null) {
                LogUtil.d(TAG,"77777："+isReady());
                if (isReady() && mActivity != null) {
                    LogUtil.d(TAG,"8888："+isReady());
                    // The interaction listener is attached before showing, or onAdShow and
                    // onAdClose would not reach this class.
                    mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
                    mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
                } else {
                    if(!isRunTimer) {
                        loadAd();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,"showAd:"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onTime() {
        super.onTime();
        if (isReady()) {
            showAd();
        } else {
            loadAd();
        }
    }
}
