/*
 * Reads a JSON ad configuration into the static placement fields of AdConstantGm, then lazily
 * creates the shared ad objects held in GlobalAD from those fields and starts loading them. Show
 * calls either display an ad that is already loaded, or start a load and attach a listener that
 * shows the ad once it loads. Four interstitial flows add a ten-tick Handler countdown that gives
 * up and closes the caller. Activity lifecycle callbacks match simple class names against
 * registered activity lists, and from that they rebind listeners, resume or pause native ads and
 * schedule preloads.
 */
package com.peltetor.adlib.ads.platGM;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltetor.adlib.GlobalAD;
import com.peltetor.adlib.R;
import com.peltetor.adlib.ads.AdTimerEx;
import com.peltetor.adlib.ads.EmptyAd;
import com.peltetor.adlib.ads.ICountDownCallBack;
import com.peltetor.adlib.ads.InterstitialListener;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.SplashAdCustomListener;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.customInterface.IAdPlatform;
import com.peltetor.adlib.ads.obj.AdConfig;
import com.peltetor.adlib.ads.obj.CustomAdInfo;
import com.peltetor.adlib.ads.platGM.config.GMAdManagerHolder;
import com.peltetor.adlib.ads.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no preloaded ads of its own apart from mBannerAd. Preloaded ads live in static GlobalAD
 * fields, so repeated calls reuse them, and a null field is the only signal that an ad still has
 * to be created.
 */
public class AdPlatGm implements IAdPlatform {
    /**
     * Restart flags are set when a show call had to create the ad. The lifecycle listener's
     * onLoaded then shows that ad into the remembered container once and clears the flag.
     */
    private boolean isRestartProcessExpress = false;
    /**
     * Loaded flags are cleared by each show call and set by the matching stopped handler. That
     * handler preloads only while its flag is still false, so each show call leads to at most one
     * stop-time preload.
     */
    private boolean isLsFeedAdLoadedExpress = false;
    private boolean isRestartProcessNative = false;
    private boolean isLsFeedAdLoadedNative = false;
    private boolean isRestartProcessFeedAdExpressZ = false;
    private boolean isLoadedFeedAdExpressZ = false;
    /**
     * Containers remembered from the most recent show call. Lifecycle listeners use them later to
     * show an ad when it loads or when its timer ends, so they hold views of the calling activity.
     */
    private ViewGroup mLockScreenNativeContainerExpress;
    private ViewGroup mLockScreenNativeContainerNative;
    private ViewGroup mCustomNativeContainerNative;
    private ViewGroup mContainerFeedAdExpressZ;
    /**
     * Banner made by showBannerWithCreateNew, separate from the preloaded GlobalAD.bannerAd.
     * destroyBanner acts only on this one.
     */
    private BannerAd mBannerAd = null;
    /*---------------------------------------------------InterFullScreenAd----------------------------------------------------------------*/
    private InterstitialListener mListenerInterFullScreenHalfAuto, mListenerInterFullScreenHalfManual, mListenerInterFullScreenFullAuto, mListenerInterFullScreenFullManual, mLockScreenFullScreenVideoListener;
    /**
     * Created lazily by the first countdown start. A Handler built with no arguments binds to the
     * calling thread's Looper, so that first start must run on a Looper thread.
     */
    private Handler mHandler;
    /**
     * Countdown state shared by all four interstitial countdowns. runTime counts one-second ticks
     * up to maxRunTime, and runStop makes a pending tick return at once. Starting any countdown
     * resets both values and replaces runnable.
     */
    private int runTime = 0, maxRunTime = 10;
    /**
     * isShowed flags keep each show call from displaying its ad more than once. isShowing flags
     * tell the countdown's expiry that the ad is on screen, so it returns without closing the
     * caller.
     */
    private boolean runStop = false, isShowedInterFullScreenHalfManual = false, isShowingInterFullScreenHalfManual = false
            , isShowedInterFullScreenHalfAuto = false, isShowingInterFullScreenHalfAuto = false
            , isShowedInterFullScreenFullAuto = false, isShowingInterFullScreenFullAuto = false
            , isShowedInterFullScreenFullManual = false, isShowingInterFullScreenFullManual = false
            , isShowedFvAd = false, isShowingFvAd = false;

    private Runnable runnable;
    /**
     * Counts reloadAll calls so that only every 25th call reloads.
     */
    private int timeNumReload = 0;
    /**
     * Read by getAdInfo and SetAppId. It is replaced on every initAdData call and becomes null
     * when parsing yields null.
     */
    private List<AdConfig> mAdConfigs = new ArrayList<AdConfig>();
    /**
     * Platform key compared with AdConfig.platform to pick this platform's app id and placements
     * out of the shared config list.
     */
    private String mPlatform = "pangle";
    private String TAG = "AdPlatTp";
    private boolean isNativeCloseShow = true;

    /**
     * The anonymous TypeToken subclass keeps the generic List<AdConfig> type at runtime, so Gson
     * builds AdConfig objects instead of plain maps. Malformed JSON makes Gson throw
     * JsonSyntaxException, and nothing here catches it.
     */
    private List<AdConfig> parseAdConfig(String adCfg) {
        Gson gson = new Gson();
        return gson.fromJson(adCfg, new TypeToken<List<AdConfig>>() {
        }.getType());
    }

    /**
     * Returns the first info whose type matches, looking only inside the first config whose
     * platform equals platformType, or null. The break ends the search after that config. Example:
     * configs A(platform p, type banner) and B(platform p, type video) give null for (p, video),
     * because B is never visited.
     */
    private AdConfig.info getAdInfo(String platformType, String type) {
        if (mAdConfigs == null) return null;

        for (AdConfig config : mAdConfigs) {
            if (!TextUtils.equals(config.platform, platformType)) continue;

            for (AdConfig.info info : config.info) {
                if (TextUtils.equals(info.type, type)) return info;
            }
            break;
        }

        return null;
    }

    /**
     * Copies appid and name from the first config whose platform equals mPlatform. With no match,
     * the empty values set by clearData stay.
     */
    private void SetAppId() {
        if (mAdConfigs == null) return;

        for (AdConfig config : mAdConfigs) {
            if (TextUtils.equals(config.platform, mPlatform)) {
                AdConstantGm.appId = config.appid;
                AdConstantGm.appName = config.name;
                break;
            }
        }
    }

    /**
     * Writes the adid of the info with this type key into the single AdConstantGm field that the
     * key selects. A key that is absent from the config only logs, so the field keeps what
     * clearData gave it, which is an empty string or null depending on the field.
     */
    private void SetAdInfo(String type) {
        AdConfig.info info = getAdInfo(mPlatform, type);
        if (info == null) {
            LogUtil.d("SetAdInfo", "no found ad " + type);
            return;
        }
        // Each case matches one config type string exactly. A new placement needs a case here, a
        // field in AdConstantGm, a reset in clearData and a call in initAdData.
        switch (type) {
            case "interaction":
                AdConstantGm.mPlacementId_interFullScreen_half_manual = info.adid;
                break;
            case "interaction_tn":
                AdConstantGm.mPlacementId_interFullScreen_half_auto = info.adid;
                break;
            case "interaction_tn_l":
                AdConstantGm.mPlacementId_interFullScreen_half_auto_l = info.adid;
                break;
            case "video":
                AdConstantGm.mPlacementId_interFullScreen_full_manual = info.adid;
                break;
            case "video_tn":
                AdConstantGm.mPlacementId_interFullScreen_full_auto = info.adid;
                break;
            case "video_tn_l":
                AdConstantGm.mPlacementId_interFullScreen_full_auto_l = info.adid;
                break;
            case "reward":
                AdConstantGm.mPlacementId_rewardVideo_all = info.adid;
                break;
            case "reward_l":
                AdConstantGm.mPlacementId_rewardVideo_all_l = info.adid;
                break;
            case "reward_a":
                AdConstantGm.mPlacementId_rewardVideo_all_auto = info.adid;
                break;
            case "banner":
                AdConstantGm.mPlacementId_banner_all = info.adid;
                break;
            case "c_splash":
                AdConstantGm.mPlacementId_splash_all = info.adid;
                break;
            case "h_splash":
                AdConstantGm.mPlacementId_splash_all_backToFront = info.adid;
                break;
            case "native_i":
                AdConstantGm.feedAdPlacementID_Express = info.adid;
                break;
            case "native":
                AdConstantGm.nativeTopOnPlacementID_LockScreenExpress = info.adid;
                break;
            case "native_z1":
                AdConstantGm.nativeTopOnPlacementID_LockScreenNative = info.adid;
                break;
            case "native_z12":
                AdConstantGm.nativeTopOnPlacementID_CustomNative = info.adid;
                break;
            case "native_sp":
                AdConstantGm.nativeTopOnPlacementID_SplashNative = info.adid;
                break;
            case "native_z":
                AdConstantGm.feedAdPlacementID_Express_Z = info.adid;
                break;
            case "native_ge":
                AdConstantGm.nativeTopOnPlacementID_GameExpress = info.adid;
                break;
            case "c_slot_splash":
                AdConstantGm.pangle_splash_slot_id = info.adid;
                break;
            case "h_slot_splash":
                AdConstantGm.pangle_splash_slot_id_backToFront = info.adid;
                break;
            default:
                LogUtil.d("SetAdInfo", "unknow ad " + type);
                break;
        }
    }

    /**
     * Resets every placement before a new config is applied, so a placement dropped from the new
     * config keeps no old id. Some fields become null and others an empty string;
     * TextUtils.isEmpty treats both as empty. The sub channel prefix and
     * showSplashBackToFrontCdTime also return to their default values.
     */
    private void clearData() {
        AdConstantGm.appId = "";
        AdConstantGm.appName = "";
        AdConstantGm.mPlacementId_interFullScreen_half_manual = null;
        AdConstantGm.mPlacementId_interFullScreen_half_auto = "";
        AdConstantGm.mPlacementId_interFullScreen_half_auto_l = "";
        AdConstantGm.mPlacementId_interFullScreen_full_manual = null;
        AdConstantGm.mPlacementId_interFullScreen_full_auto = "";
        AdConstantGm.mPlacementId_interFullScreen_full_auto_l = "";
        AdConstantGm.mPlacementId_rewardVideo_all = "";
        AdConstantGm.mPlacementId_rewardVideo_all_l = "";
        AdConstantGm.mPlacementId_rewardVideo_all_auto = null;
        AdConstantGm.mPlacementId_banner_all = "";
        AdConstantGm.mPlacementId_splash_all = "";
        AdConstantGm.mPlacementId_splash_all_backToFront = "";
        AdConstantGm.feedAdPlacementID_Express = "";
        AdConstantGm.nativeTopOnPlacementID_LockScreenExpress = "";
        AdConstantGm.nativeTopOnPlacementID_LockScreenNative = null;
        AdConstantGm.nativeTopOnPlacementID_CustomNative = null;
        AdConstantGm.nativeTopOnPlacementID_SplashNative = null;
        AdConstantGm.feedAdPlacementID_Express_Z = "";
        AdConstantGm.pangle_splash_slot_id = "";
        AdConstantGm.pangle_splash_slot_id_backToFront = "";
        AdConstantGm.gm_subChannel = "msdk-sub-";
        AdConstantGm.showSplashBackToFrontCdTime = 120000L;
    }

    /**
     * When the config parses to null or to an empty list, returns false and leaves AdConstantGm
     * untouched, so earlier constants survive. Otherwise it clears all constants, then fills the
     * app id and each placement key in turn. Each key writes a different field, so the order of
     * the SetAdInfo calls does not change the result.
     */
    private boolean initAdData(String adCfg) {
        mAdConfigs = parseAdConfig(adCfg);
        if (mAdConfigs == null || mAdConfigs.size() == 0) return false;
        clearData();
        SetAppId();
        SetAdInfo("native_i");
        SetAdInfo("native_z");
        SetAdInfo("native_z1");
        SetAdInfo("native_z12");
        SetAdInfo("native_sp");
        SetAdInfo("native_ge");
        SetAdInfo("banner");
        SetAdInfo("video");
        SetAdInfo("interaction");
        SetAdInfo("video_tn");
        SetAdInfo("video_tn_l");
        SetAdInfo("interaction_tn");
        SetAdInfo("interaction_tn_l");
        SetAdInfo("reward");
        SetAdInfo("reward_l");
        SetAdInfo("reward_a");
        SetAdInfo("c_splash");
        SetAdInfo("h_splash");
        SetAdInfo("native");
        SetAdInfo("c_slot_splash");
        SetAdInfo("h_slot_splash");
        return true;
    }

    @Override
    public void init(Application app, Class mainActClz, String channelId, String adCfg) {
        mMainActClz = mainActClz;
        LogUtil.d("App", "App-->onCreate-0<TTAdManagerHolder.init " + adCfg);
        initAdData(adCfg);
        GMAdManagerHolder.init(app, channelId);
        LogUtil.d("App", "App-->onCreate-0<TTAdManagerHolder.init");
    }

    public AdPlatGm() {
    }

    @Override
    public boolean isInitSuccess() {
        // Returns true no matter what init found in the config.
        return true;
    }

    private Class mMainActClz;

    @Override
    public void showSplash(Context context, String SceneID, int timeout, SplashAdCustomListener splashAdCustomListener) {
        // Splash handling goes to the SplashAdMgr singleton; setSplashAdCustomListener below sets
        // the listener on that same instance.
        SplashAdMgr.getInstance().showSplash(context, SceneID, timeout, splashAdCustomListener);
    }

    @Override
    public void showNativeActivity(Context context, boolean isAutoDismiss) {
        // The flag travels as a boolean extra under the key isAutoDismiss.
        Intent intent = new Intent(context, NativeActivity.class);
        intent.putExtra("isAutoDismiss", isAutoDismiss);
        context.startActivity(intent);
    }

    @Override
    public void setSplashAdCustomListener(SplashAdCustomListener listener) {
        SplashAdMgr.getInstance().setListener(listener);
    }

    @Override
    public void preLoad1(Activity activity) {

    }

    @Override
    public void preLoad6(Activity activity) {

    }

    @Override
    public void preLoad11(Activity activity) {
        // Creates the shared banner only once, with no container; showBannerWithPreLoad attaches
        // it later. No separate load call is made here.
        if (GlobalAD.bannerAd == null) {
            GlobalAD.bannerAd = new BannerAd(activity, AdConstantGm.mPlacementId_banner_all, null, true);
        }
    }

    @Override
    public void preLoad2(Activity activity) {
        // Creates and loads the main reward ad only once. showRewardWithSceneID calls this again
        // when it finds no ad object.
        if (null == GlobalAD.rewardVideoAd) {
            GlobalAD.rewardVideoAd = new RewardVideoAd(activity, AdConstantGm.mPlacementId_rewardVideo_all, true, false);
            GlobalAD.rewardVideoAd.loadAd();
        }
    }

    @Override
    public void preLoad3(Activity activity) {
        // Creates the half auto interstitial with interval array {12, 150} and value 150, ties it
        // to the main activity class, and starts its timer before the first load. Unlike
        // preLoad(AD_INTERACTION), this method checks neither the placement nor an autoTimer flag,
        // so the object is always created; showInterFullScreenHalfAuto dereferences it right after
        // calling this method.
        if (GlobalAD.interFullScreenHalfAuto == null) {
            GlobalAD.interFullScreenHalfAuto = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_half_auto, true, true);
            GlobalAD.interFullScreenHalfAuto.setTimeSpace(new int[]{12, 150}, 150);
            GlobalAD.interFullScreenHalfAuto.setMainActClz(mMainActClz);
            GlobalAD.interFullScreenHalfAuto.bCheckStopAuto = true;
            GlobalAD.interFullScreenHalfAuto.startTimer();
            GlobalAD.interFullScreenHalfAuto.loadAd();
        }
    }

    @Override
    public void setEmptyAdTime(Activity activity, AdTimerEx.TimerType t, int ct, int[] st, AdType[] at, ICountDownCallBack callBack) {
        // Creates the EmptyAd only once. The arrays must be non-null, non-empty and of equal
        // length, because they go to setTimeSpace together. Example: st {30, 60} with an at of
        // length 2 proceeds, while st {30} with an at of length 2 returns without creating
        // anything.
        if (null != GlobalAD.gEmptyAd)
            return;
        if (st == null || at == null)
            return;
        if (st.length <= 0 || st.length != at.length)
            return;
        GlobalAD.gEmptyAd = new EmptyAd(activity, t, ct, callBack);
        GlobalAD.gEmptyAd.setTimeSpace(st, at, 150);
        GlobalAD.gEmptyAd.setMainActClz(mMainActClz);
        GlobalAD.gEmptyAd.bCheckStopAuto = true;
        GlobalAD.gEmptyAd.startTimer();
    }

    @Override
    public void resetEmptyAdTime() {
        // Does nothing until setEmptyAdTime has created the EmptyAd.
        if (null == GlobalAD.gEmptyAd)
            return;
        GlobalAD.gEmptyAd.reset();
    }

    @Override
    public void preLoad31(Activity activity) {
        // Unlike preLoad3, this returns without creating anything when the placement is empty or
        // null. showInterFullScreenHalfManual checks for the resulting null and closes its caller.
        if (TextUtils.isEmpty(AdConstantGm.mPlacementId_interFullScreen_half_manual))
            return;
        if (GlobalAD.interFullScreenHalfManual == null) {
            GlobalAD.interFullScreenHalfManual = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_half_manual, true, true);
            GlobalAD.interFullScreenHalfManual.loadAd();
        }
    }

    @Override
    public void preLoad33(Activity activity) {
        // Creates the full auto interstitial unconditionally, because showInterFullScreenFullAuto
        // dereferences it straight after this call. The auto reward ad is created only when its
        // placement is set, with {60, 300} and 300 as timing. Both ads start their timers before
        // their first load.
        if (GlobalAD.interFullScreenFullAuto == null) {
            GlobalAD.interFullScreenFullAuto = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_full_auto, true, false);
            GlobalAD.interFullScreenFullAuto.setTimeSpace(new int[]{60, 210}, 210);
            GlobalAD.interFullScreenFullAuto.bCheckStopAuto = true;
            GlobalAD.interFullScreenFullAuto.startTimer();
            GlobalAD.interFullScreenFullAuto.loadAd();
        }
        if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_rewardVideo_all_auto) && GlobalAD.rewardVideoAdAuto == null) {
            GlobalAD.rewardVideoAdAuto = new RewardVideoAd(activity, AdConstantGm.mPlacementId_rewardVideo_all_auto, true, false);
            GlobalAD.rewardVideoAdAuto.setTimeSpace(new int[]{60, 300}, 300);
            GlobalAD.rewardVideoAdAuto.bCheckStopAuto = true;
            GlobalAD.rewardVideoAdAuto.startTimer();
            GlobalAD.rewardVideoAdAuto.loadAd();
        }
    }

    @Override
    public void preLoad34(Activity activity) {
        // Same empty-placement guard as preLoad31. The resulting null is handled by
        // showInterFullScreenFullManual.
        if (TextUtils.isEmpty(AdConstantGm.mPlacementId_interFullScreen_full_manual))
            return;
        if (GlobalAD.interFullScreenFullManual == null) {
            GlobalAD.interFullScreenFullManual = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_full_manual, true, true);
            GlobalAD.interFullScreenFullManual.loadAd();
        }
    }

    @Override
    public void preLoad4(Activity activity) {
        // Created only once, with the screen width in dp as its width and 0 as its height. The
        // load below runs on every call, even when the object already existed.
        if (GlobalAD.lockScreenFeedAdExpress == null) {
            // 获取用户可视屏幕宽度
            int screenWidth = (int) UIUtils.getScreenWidthDp(activity.getApplicationContext());

            GlobalAD.lockScreenFeedAdExpress = new NativeDemoAd(activity, AdConstantGm.nativeTopOnPlacementID_LockScreenExpress, 1, true, screenWidth, 0, false);
            GlobalAD.lockScreenFeedAdExpress.setNativeRenderHideAppInfo(true);
        }

        if (GlobalAD.lockScreenFeedAdExpress != null) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.preLoad4 loadNativeAd 模板");
            GlobalAD.lockScreenFeedAdExpress.loadNativeAd();
        }
    }

    public void preLoad5(Activity activity) {
        // Creates the game express ad only when its placement is set. Without a placement the
        // field stays null and the method only writes a log line. The last constructor argument is
        // true here, while the lock-screen express ad passes false.
        if (!TextUtils.isEmpty(AdConstantGm.nativeTopOnPlacementID_GameExpress)
                && GlobalAD.gameFeedAdExpress == null) {
            // 获取用户可视屏幕宽度
            int screenWidth = (int) UIUtils.getScreenWidthDp(activity.getApplicationContext());

            GlobalAD.gameFeedAdExpress = new NativeDemoAd(activity, AdConstantGm.nativeTopOnPlacementID_GameExpress, 1, true, screenWidth, 0, true);
            GlobalAD.gameFeedAdExpress.setNativeRenderHideAppInfo(true);
        }

        if (GlobalAD.gameFeedAdExpress != null) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.preLoad4 AD_NATIVE_GE loadNativeAd 模板");
            GlobalAD.gameFeedAdExpress.loadNativeAd();
        } else {
            LogUtil.d("NativeDemoAd", "AdPlatTp.preLoad5 AD_NATIVE_GE 广告位为空");
        }
    }

    @Override
    public void preLoad44(Activity activity, int[] timespace, int w, int h, boolean isAuto) {
        // Uses the caller's w and h. Every caller in this file passes -1 for both. When isAuto is
        // set, the timer gets timespace, or {30} when timespace is null, with 30 as the second
        // argument. An empty placement means nothing is created and nothing is loaded.
        if (!TextUtils.isEmpty(AdConstantGm.nativeTopOnPlacementID_LockScreenNative)
                && null == GlobalAD.lockScreenFeedAdNative) {
            GlobalAD.lockScreenFeedAdNative = new NativeDemoAd(activity, AdConstantGm.nativeTopOnPlacementID_LockScreenNative, 2, true, w, h, false);
            if (isAuto) {
                GlobalAD.lockScreenFeedAdNative.setTimeSpace(null == timespace ? new int[]{30} : timespace, 30);
                GlobalAD.lockScreenFeedAdNative.startTimer();
            }
            GlobalAD.lockScreenFeedAdNative.setNativeRenderHideAppInfo(true);
        }

        if (null != GlobalAD.lockScreenFeedAdNative) {
            LogUtil.d("AdTimerEx", "AdPlatTp.preLoad44 loadNativeAd 自渲染");
            GlobalAD.lockScreenFeedAdNative.loadNativeAd();
        }
    }

    @Override
    public void preLoad43(Activity activity, int[] timespace, int w, int h, boolean isAuto) {
        // Same steps as preLoad44 for the second native slot, passing 1 where preLoad44 passes 2
        // as the third constructor argument.
        if (!TextUtils.isEmpty(AdConstantGm.nativeTopOnPlacementID_CustomNative)
                && null == GlobalAD.lockScreenFeedAdNative2) {
            GlobalAD.lockScreenFeedAdNative2 = new NativeDemoAd(activity, AdConstantGm.nativeTopOnPlacementID_CustomNative, 1, true, w, h, false);
            if (isAuto) {
                GlobalAD.lockScreenFeedAdNative2.setTimeSpace(null == timespace ? new int[]{30} : timespace, 30);
                GlobalAD.lockScreenFeedAdNative2.startTimer();
            }
            GlobalAD.lockScreenFeedAdNative2.setNativeRenderHideAppInfo(true);
        }

        if (null != GlobalAD.lockScreenFeedAdNative2) {
            LogUtil.d("AdTimerEx", "AdPlatTp.preLoad43 loadNativeAd 自渲染");
            GlobalAD.lockScreenFeedAdNative2.loadNativeAd();
        }
    }

    @Override
    public void preLoad45(Activity activity, int[] timespace, int w, int h, boolean isAuto) {
        // Same pattern for the splash native slot, except that w and h are ignored and a fixed 375
        // × 276 is passed.
        if (!TextUtils.isEmpty(AdConstantGm.nativeTopOnPlacementID_SplashNative)
                && null == GlobalAD.splashFeedAdNative2) {
            GlobalAD.splashFeedAdNative2 = new NativeDemoAd(activity, AdConstantGm.nativeTopOnPlacementID_SplashNative, 1, true, 375, 276, false);
            if (isAuto) {
                GlobalAD.splashFeedAdNative2.setTimeSpace(null == timespace ? new int[]{30} : timespace, 30);
                GlobalAD.splashFeedAdNative2.startTimer();
            }
            GlobalAD.splashFeedAdNative2.setNativeRenderHideAppInfo(true);
        }

        if (null != GlobalAD.splashFeedAdNative2) {
            LogUtil.d("AdTimerEx", "AdPlatTp.preLoad45 loadNativeAd 模板");
            GlobalAD.splashFeedAdNative2.loadNativeAd();
        }
    }

    @Override
    public void preLoad444(Activity activity) {
        // Creates the express feed ad once at a fixed 140 × 340 with no timer, then loads it on
        // every call.
        if (GlobalAD.feedAdExpress == null) {
            GlobalAD.feedAdExpress = new NativeDemoAd(activity, AdConstantGm.feedAdPlacementID_Express, 1, true, 140, 340, false);
            GlobalAD.feedAdExpress.setNativeRenderHideAppInfo(true);
        }

        if (GlobalAD.feedAdExpress != null) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.preLoad444 loadNativeAd");
            GlobalAD.feedAdExpress.loadNativeAd();
        }

    }

    @Override
    public void preLoad4444(Activity activity) {
        // Same as preLoad444 for the Z placement, but the ad also gets a {30}/30 timer, started
        // once at creation. Its onTimeEnd handler, installed by zFeedAdExpressResume, shows the ad
        // and then reloads.
        if (GlobalAD.feedAdExpressZ == null) {
            GlobalAD.feedAdExpressZ = new NativeDemoAd(activity, AdConstantGm.feedAdPlacementID_Express_Z, 1, true, 140, 340, false);
            GlobalAD.feedAdExpressZ.setTimeSpace(new int[]{30}, 30);//setTimer
            GlobalAD.feedAdExpressZ.startTimer();//setTimer
            GlobalAD.feedAdExpressZ.setNativeRenderHideAppInfo(true);
        }

        if (GlobalAD.feedAdExpressZ != null) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.preLoad4444 loadNativeAd");
            GlobalAD.feedAdExpressZ.loadNativeAd();
        }

    }

    @Override
    public void reloadAll() {
        // Throttles reloads. Example: calls 1 to 24 only raise the counter and return. Call 25
        // reaches 25, resets the counter to 0 and reloads every interstitial, reward and native ad
        // that already exists. Ads not yet created are skipped rather than created.
        if (++timeNumReload < 25)
            return;
        timeNumReload = 0;
        LogUtil.d("Adpm", "rl");
        if (null != GlobalAD.interFullScreenFullAuto)
            GlobalAD.interFullScreenFullAuto.loadAd();
        if (null != GlobalAD.interFullScreenFullManual)
            GlobalAD.interFullScreenFullManual.loadAd();
        if (null != GlobalAD.interFullScreenHalfAuto)
            GlobalAD.interFullScreenHalfAuto.loadAd();
        if (null != GlobalAD.interFullScreenHalfManual)
            GlobalAD.interFullScreenHalfManual.loadAd();
        if (null != GlobalAD.rewardVideoAd)
            GlobalAD.rewardVideoAd.loadAd();
        if (null != GlobalAD.rewardVideoAdAuto)
            GlobalAD.rewardVideoAdAuto.loadAd();
        if (null != GlobalAD.lockScreenFeedAdExpress) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.reloadAll loadNativeAd");
            GlobalAD.lockScreenFeedAdExpress.loadNativeAd();
        }
        if (null != GlobalAD.lockScreenFeedAdNative)
            GlobalAD.lockScreenFeedAdNative.loadNativeAd();
        if (null == GlobalAD.lockScreenFeedAdNative)
            return;
        GlobalAD.lockScreenFeedAdNative.loadNativeAd();
    }

    @Override
    public void showRewardWithSceneID(Activity activity, String sceneid, final RewardVideoCustomListener rewardVideoCustomListener) {
        // With an ad that exists but is not ready, the caller gets onCusFail("notReady") and a new
        // load starts; nothing is shown when that load finishes, so the caller has to call again.
        // With no ad object, the caller gets onCusFail("preLoad2") and preLoad2 creates and loads
        // one. Only the ready path installs the caller's listener before showing.
        if (null != GlobalAD.rewardVideoAd) {
            if (!GlobalAD.rewardVideoAd.isAdReady()) {
                if (null != rewardVideoCustomListener) {
                    rewardVideoCustomListener.onCusFail("notReady");
                }

                GlobalAD.rewardVideoAd.loadAd();
                return;
            }

            GlobalAD.rewardVideoAd.setRewardVideoListener(rewardVideoCustomListener);
            GlobalAD.rewardVideoAd.showAdWithSceneID(sceneid);
        } else {
            if (null != rewardVideoCustomListener) {
                rewardVideoCustomListener.onCusFail("preLoad2");
            }
            preLoad2(activity);
            LogUtil.d("wj_smo", "preLoad2");
        }
    }

    @Override
    public void showRewardWithSceneIDL(final Activity activity, String sceneid, final RewardVideoCustomListener rewardVideoCustomListener) {
        // Same flow for the L reward ad, but it is created through preLoad(AD_REWARD_L) with no
        // timer. If that placement is empty the object stays null, and every call fails again with
        // preLoad2.
        if (null != GlobalAD.rewardVideoAdL) {
            if (!GlobalAD.rewardVideoAdL.isAdReady()) {
                if (null != rewardVideoCustomListener) {
                    rewardVideoCustomListener.onCusFail("notReady");
                }

                GlobalAD.rewardVideoAdL.loadAd();
                return;
            }

            GlobalAD.rewardVideoAdL.setRewardVideoListener(rewardVideoCustomListener);
            GlobalAD.rewardVideoAdL.showAdWithSceneID(sceneid);
        } else {
            if (null != rewardVideoCustomListener) {
                rewardVideoCustomListener.onCusFail("preLoad2");
            }
            preLoad(activity, AdType.AD_REWARD_L, false, null);
            LogUtil.d("wj_smo", "preLoad2");
        }
    }

    @Override
    public boolean isRewardReady() {
        // False until preLoad2 or a show call has created the ad.
        if (null != GlobalAD.rewardVideoAd)
            return GlobalAD.rewardVideoAd.isAdReady();
        return false;
    }

    @Override
    public boolean isRewardReadyL() {
        if (null != GlobalAD.rewardVideoAdL)
            return GlobalAD.rewardVideoAdL.isAdReady();
        return false;
    }

    @Override
    public boolean isInterFullScreenReady() {
        // Reports only on the full auto interstitial; the manual and half interstitials are not
        // consulted.
        if (GlobalAD.interFullScreenFullAuto != null) {
            return GlobalAD.interFullScreenFullAuto.isReady();
        }
        return false;
    }

    @Override
    public boolean isInterFullScreenReadyL() {
        if (GlobalAD.interFullScreenFullAutoL != null) {
            return GlobalAD.interFullScreenFullAutoL.isReady();
        }
        return false;
    }

    @Override
    public void showInterFullScreenVideo(final InterstitialListener listener) {

    }

    @Override
    public void showLockScreenFullScreenVideo(final Activity activity, final InterstitialListener listener) {

    }

    @Override
    public void showGameFeedAdExpress(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Three cases. With no object, preLoad5 creates and loads one and a one-shot listener
        // shows it on load. With an empty data list, the ad reloads with the same listener.
        // Otherwise it shows at once. With an empty placement, preLoad5 leaves the field null and
        // setShowOnLoadedListener ignores it, so nothing is shown.
        LogUtil.d("NativeDemoAd", "showGameFeedAdExpress relativeLayout：" + relativeLayout);
        if (GlobalAD.gameFeedAdExpress == null) {
            preLoad5(activity);
            setShowOnLoadedListener(GlobalAD.gameFeedAdExpress, activity, relativeLayout, nativeDemoListener);
            LogUtil.d("NativeDemoAd", "showGameFeedAdExpress preLoad4");
        } else if (GlobalAD.gameFeedAdExpress.getmDataList().size() <= 0) {
            LogUtil.d("NativeDemoAd", "showGameFeedAdExpress loadNativeAd");
            GlobalAD.gameFeedAdExpress.loadNativeAd();
            setShowOnLoadedListener(GlobalAD.gameFeedAdExpress, activity, relativeLayout, nativeDemoListener);
        } else {
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdExpress showNativeAd");
            GlobalAD.gameFeedAdExpress.showNativeAd(relativeLayout, nativeDemoListener);
        }
    }

    /**
     * Installs a listener that removes itself on the first onLoaded or onLoadFail, so each install
     * shows into relativeLayout at most once. Later loads by timers or reloadAll do not redraw
     * this container. The show is skipped when the activity is finishing. The caller's listener is
     * only passed on to showNativeAd.
     */
    private void setShowOnLoadedListener(final NativeDemoAd ad, final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener listener) {
        if (ad != null) {
            ad.nativeDemoListener = new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    ad.nativeDemoListener = null;
                    if (!activity.isFinishing()) {
                        ad.showNativeAd(relativeLayout, listener);
                    }
                }

                @Override
                public void onLoadFail() {
                    ad.nativeDemoListener = null;
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {

                }

                @Override
                public void onManualClose() {

                }
            };
        }
    }

    @Override
    public void showLockScreenFeedAdExpress(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Remembers the container and clears isLsFeedAdLoadedExpress, so the next stop of a
        // registered activity preloads again. With no object, it sets isRestartProcessExpress and
        // preloads. The ad then appears only through the listener installed by
        // lockScreenFeedAdExpressResume, which shows into this container on its next onLoaded.
        LogUtil.d("NativeDemoAd", "showLockScreenFeedAdExpress relativeLayout：" + relativeLayout);
        mLockScreenNativeContainerExpress = relativeLayout;
        isLsFeedAdLoadedExpress = false;
        if (GlobalAD.lockScreenFeedAdExpress == null) {
            isRestartProcessExpress = true;
            preLoad4(activity);
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdExpress preLoad4");
        } else if (GlobalAD.lockScreenFeedAdExpress.getmDataList().size() <= 0) {
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdExpress loadNativeAd");
            GlobalAD.lockScreenFeedAdExpress.loadNativeAd();
        } else {
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdExpress showNativeAd");
            GlobalAD.lockScreenFeedAdExpress.showNativeAd(relativeLayout);
        }
    }

    @Override
    public void showFeedAdExpress(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Same three-way choice as showGameFeedAdExpress, but it uses setFeedAdExpressListener,
        // which looks the ad up in GlobalAD when a callback fires instead of capturing it.
        if (GlobalAD.feedAdExpress == null) {
            preLoad444(activity);
            setFeedAdExpressListener(activity, relativeLayout);
        } else if (GlobalAD.feedAdExpress.getmDataList().size() <= 0) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.showFeedAdExpress loadNativeAd");
            GlobalAD.feedAdExpress.loadNativeAd();
            setFeedAdExpressListener(activity, relativeLayout);
        } else {
            GlobalAD.feedAdExpress.showNativeAd(relativeLayout);
        }
    }

    /**
     * Each callback reads GlobalAD.feedAdExpress at call time, so a callback that arrives after
     * the field was cleared does nothing. Like setShowOnLoadedListener, the listener removes
     * itself on the first load result and skips the show for a finishing activity.
     */
    private void setFeedAdExpressListener(final Activity activity, final ViewGroup relativeLayout) {
        if (GlobalAD.feedAdExpress != null) {
            GlobalAD.feedAdExpress.nativeDemoListener = new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if (null != GlobalAD.feedAdExpress) {
                        GlobalAD.feedAdExpress.nativeDemoListener = null;
                        if (!activity.isFinishing()) {
                            GlobalAD.feedAdExpress.showNativeAd(relativeLayout);
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if (null != GlobalAD.feedAdExpress) {
                        GlobalAD.feedAdExpress.nativeDemoListener = null;
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {

                }

                @Override
                public void onManualClose() {

                }
            };
        }
    }

    /**
     * With no ad object it is created with size -1 × -1 and an auto timer, and shown once loaded.
     * Otherwise showNativeAd is called right away with the caller's listener.
     */
    @Override
    public void showLockScreenFeedAdNative(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Kept for lockScreenFeedAdNativeResume, whose onLoaded and onTimeEnd handlers place the
        // ad through getFeedAdNativeContainer.
        mLockScreenNativeContainerNative = relativeLayout;
        isLsFeedAdLoadedNative = false;
        if (GlobalAD.lockScreenFeedAdNative == null) {
            // Lets lockScreenFeedAdNativeResume's onLoaded show the new ad once. If that resume
            // listener is installed before the load finishes, it replaces the one-shot listener
            // set below.
            isRestartProcessNative = true;
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdNative call preLoad44");
            preLoad44(activity, null, -1, -1, true);
            setShowOnLoadedListener(GlobalAD.lockScreenFeedAdNative, activity, relativeLayout, nativeDemoListener);
        } else {
            GlobalAD.lockScreenFeedAdNative.showNativeAd(mLockScreenNativeContainerNative, nativeDemoListener);
        }
    }

    @Override
    public void showInCustomFeedAdNative(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Uses the second native slot with the same create-or-show choice. It sets
        // isRestartProcessNative, the same flag the lock-screen native flow uses. For a newly
        // created object, the one-shot listener installed here is the only path in this file that
        // shows it.
        mCustomNativeContainerNative = relativeLayout;
        if (null == GlobalAD.lockScreenFeedAdNative2) {
            isRestartProcessNative = true;
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdNative call preLoad44");
            preLoad43(activity, null, -1, -1, true);
            setShowOnLoadedListener(GlobalAD.lockScreenFeedAdNative2, activity, relativeLayout, nativeDemoListener);
        } else {
            GlobalAD.lockScreenFeedAdNative2.showNativeAd(mCustomNativeContainerNative, nativeDemoListener);
        }
    }

    @Override
    public void onDestroyInCustomFeedAdNative() {
        // Calls onDestroy but leaves GlobalAD.lockScreenFeedAdNative2 set, so the next show call
        // reuses the same object instead of creating a new one.
        if (null != GlobalAD.lockScreenFeedAdNative2)
            GlobalAD.lockScreenFeedAdNative2.onDestroy();
    }

    @Override
    public void showInSplashFeedAdNative(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Shares mCustomNativeContainerNative with showInCustomFeedAdNative, so whichever of the
        // two ran last owns it. With no object it only preloads and installs no listener, so a
        // newly created ad is shown by a later call to this method.
        mCustomNativeContainerNative = relativeLayout;
        if (null == GlobalAD.splashFeedAdNative2) {
            isRestartProcessNative = true;
            LogUtil.d("NativeDemoAd", "showLockScreenFeedAdNative call preLoad44");
            preLoad45(activity, null, -1, -1, true);
        } else {
            GlobalAD.splashFeedAdNative2.showNativeAd(mCustomNativeContainerNative, nativeDemoListener);
        }
    }

    /**
     * Mutates and returns the same view group it receives. GlobalAD.lockScreenFeedAdNative must be
     * non-null, and both callers check that first. Express ads are only shifted so their box ends
     * dxRemain from the right edge; other ads get a white background, are scaled and are moved.
     */
    protected ViewGroup getFeedAdNativeContainer(Activity activity, ViewGroup relativeLayout) {
        int width = Utils.getScreenWidth(activity);
        int boxWidth = com.peltetor.adlib.ads.Utils.dip2px(activity, 100.0f);
        int boxHeight = com.peltetor.adlib.ads.Utils.dip2px(activity, 64.0f);
        int dxRemain = com.peltetor.adlib.ads.Utils.dip2px(activity, 10.0f);

        // Example with width 1080 px and boxWidth, boxHeight, dxRemain coming out as 300, 192 and
        // 30 px: x = 1080 - 300 - 30 = 750.
        if (GlobalAD.lockScreenFeedAdNative.isCurAdTypeExpress()) {
            int x = width - boxWidth - dxRemain;
            LogUtil.d("NativeDemoAd", "isCurAdTypeExpress setX " + x);
            relativeLayout.setX(x);
        } else {
            // scale the native view down and center it
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            float nativeHeightDp = 309.0f;
            float heightRatio = 0.64f;
            // scale maps the full screen width onto boxWidth. With the example numbers scale = 300 /
            // 1080 ≈ 0.278, and scaleY = 0.64 × 0.278 ≈ 0.178.
            float scale = (float) boxWidth / width;

            // Centres the unscaled box and then moves it left by dxRemain. With the example
            // numbers, (1080 - 300) / 2 - 30 = 360.
            int x = (int) ((width - boxWidth) / 2.0f) - dxRemain;
            // Lifts the view by half the gap between a 309 dp native height and boxHeight. At the
            // example density of 3, 309 dp is 927 px, so y = 0 - (int) ((927 - 192) / 2) = -367.
            int y = 0 - (int) ((com.peltetor.adlib.ads.Utils.dip2px(activity, nativeHeightDp) - boxHeight) / 2.0f);

            LogUtil.d("NativeDemoAd", "isCurAdTypeNative f4 " + heightRatio + ",f5 " + scale + ",x=" + x + ",y=" + y);

            // Scaling uses the view's pivot, which defaults to its centre, so the setX and setY
            // below move the unscaled bounds and the shrunken box stays centred within them.
            relativeLayout.setScaleX(scale);
            relativeLayout.setScaleY(heightRatio * scale);

            relativeLayout.setX(x);
            relativeLayout.setY(y);
        }

        return relativeLayout;
    }

    @Override
    public void showFeedAdExpressZ(final Activity activity, final ViewGroup relativeLayout, final NativeDemoListener nativeDemoListener) {
        // Same flow as showLockScreenFeedAdExpress for the Z ad. When the object has to be created
        // it sets isRestartProcessFeedAdExpressZ, so zFeedAdExpressResume's onLoaded shows it once
        // into this container.
        mContainerFeedAdExpressZ = relativeLayout;
        isLoadedFeedAdExpressZ = false;
        if (GlobalAD.feedAdExpressZ == null) {
            isRestartProcessFeedAdExpressZ = true;
            preLoad4444(activity);
        } else if (GlobalAD.feedAdExpressZ.getmDataList().size() <= 0) {
            LogUtil.d("NativeDemoAd", "AdPlatTp.showFeedAdExpressZ loadNativeAd");
            GlobalAD.feedAdExpressZ.loadNativeAd();
        } else {
            GlobalAD.feedAdExpressZ.showNativeAd(relativeLayout);
        }

    }

    @Override
    public void onActivityCreated(final Activity activity) {
        // Matches the main activity by simple name, ignoring case, so a class in another package
        // with the same simple name also matches. Only then do the auto reward and auto
        // interstitial ads get this activity as mActivity.
        String className = activity.getClass().getSimpleName();
        if (!TextUtils.isEmpty(className) && null != mMainActClz
                && className.equalsIgnoreCase(mMainActClz.getSimpleName())) {
            if (null != GlobalAD.rewardVideoAdAuto) {
                GlobalAD.rewardVideoAdAuto.mActivity = activity;
            }
            if (null != GlobalAD.interFullScreenHalfAuto) {
                GlobalAD.interFullScreenHalfAuto.mActivity = activity;
            }
            if (null != GlobalAD.interFullScreenFullAuto) {
                GlobalAD.interFullScreenFullAuto.mActivity = activity;
            }
        }
    }


    @Override
    public void onActivityResumed(final Activity activity) {
        // Each list is checked separately, so an activity class registered in both lists runs all
        // three resume handlers. Activities of the native list also resume the Z express ad.
        String className = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) return;

        if (isShowLockScreenFeedAdExpressAct(className)) {
            lockScreenFeedAdExpressResume(activity);
        }
        if (isShowLockScreenFeedAdNativeAct(className)) {
            lockScreenFeedAdNativeResume(activity);
            zFeedAdExpressResume(activity);
        }


    }

    /**
     * Replaces any listener the ad had. The new onLoaded shows into the remembered container only
     * after a show call flagged a restart. onLoadFail reloads at once, so repeated failures keep
     * reloading for as long as this listener stays installed; lockScreenFeedAdExpressStopped
     * removes it.
     */
    private void lockScreenFeedAdExpressResume(final Activity activity) {
        if (null != GlobalAD.lockScreenFeedAdExpress) {
            GlobalAD.lockScreenFeedAdExpress.nativeDemoListener = new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if (isRestartProcessExpress && !activity.isFinishing()) {
                        isRestartProcessExpress = false;
                        if (null != GlobalAD.lockScreenFeedAdExpress && mLockScreenNativeContainerExpress != null) {
                            GlobalAD.lockScreenFeedAdExpress.showNativeAd(mLockScreenNativeContainerExpress);
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if (null != GlobalAD.lockScreenFeedAdExpress) {
                        LogUtil.d("NativeDemoAd", "AdPlatTp.lockScreenFeedAdExpressResume loadNativeAd");
                        GlobalAD.lockScreenFeedAdExpress.loadNativeAd();
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {

                }

                @Override
                public void onManualClose() {

                }
            };
            GlobalAD.lockScreenFeedAdExpress.onResume();
        }
    }

    /**
     * Rebinds the ad to this activity. onLoaded shows once after a restart, and onLoadFail
     * reloads. onTimeEnd shows the current ad through getFeedAdNativeContainer and then starts the
     * next load, so each timer cycle shows one ad while fetching the following one.
     */
    private void lockScreenFeedAdNativeResume(final Activity activity) {
        if (null != GlobalAD.lockScreenFeedAdNative) {
            GlobalAD.lockScreenFeedAdNative.mActivity = activity;
            GlobalAD.lockScreenFeedAdNative.nativeDemoListener = new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if (isRestartProcessNative && !activity.isFinishing() && null != GlobalAD.lockScreenFeedAdNative && null != mLockScreenNativeContainerNative) {
                        isRestartProcessNative = false;
                        GlobalAD.lockScreenFeedAdNative.showNativeAd(getFeedAdNativeContainer(activity, mLockScreenNativeContainerNative));
                    }
                }

                @Override
                public void onLoadFail() {
                    if (null != GlobalAD.lockScreenFeedAdNative) {
                        LogUtil.d("NativeDemoAd", "AdPlatTp.lockScreenFeedAdNativeResume1 loadNativeAd");
                        GlobalAD.lockScreenFeedAdNative.loadNativeAd();
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {
                    if (!activity.isFinishing() && null != GlobalAD.lockScreenFeedAdNative && null != mLockScreenNativeContainerNative) {
                        LogUtil.d("NativeDemoAd", "AdPlatTp.lockScreenFeedAdNativeResume loadNativeAd");
                        GlobalAD.lockScreenFeedAdNative.showNativeAd(getFeedAdNativeContainer(activity, mLockScreenNativeContainerNative));
                        GlobalAD.lockScreenFeedAdNative.loadNativeAd();
                    }
                }

                @Override
                public void onManualClose() {

                }
            };
            // Set true here and false in lockScreenFeedAdNativeStopped, so the timer flag follows
            // the resume and stop of registered activities.
            GlobalAD.lockScreenFeedAdNative.isTimerWorking = true;
            GlobalAD.lockScreenFeedAdNative.onResume();
        }
    }

    /**
     * Same listener shape as lockScreenFeedAdNativeResume for the Z express ad. It shows straight
     * into mContainerFeedAdExpressZ without repositioning and does not rebind mActivity.
     */
    private void zFeedAdExpressResume(final Activity activity) {
        if (null != GlobalAD.feedAdExpressZ) {
            GlobalAD.feedAdExpressZ.nativeDemoListener = new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if (isRestartProcessFeedAdExpressZ && !activity.isFinishing()) {
                        isRestartProcessFeedAdExpressZ = false;
                        if (null != GlobalAD.feedAdExpressZ && mContainerFeedAdExpressZ != null) {
                            GlobalAD.feedAdExpressZ.showNativeAd(mContainerFeedAdExpressZ);
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if (null != GlobalAD.feedAdExpressZ) {
                        LogUtil.d("NativeDemoAd", "AdPlatTp.zFeedAdExpressResume loadNativeAd");
                        GlobalAD.feedAdExpressZ.loadNativeAd();
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {
                    if (!activity.isFinishing() && null != GlobalAD.feedAdExpressZ && null != mContainerFeedAdExpressZ) {
                        LogUtil.d("NativeDemoAd", "AdPlatTp.zFeedAdExpressResume1 loadNativeAd");
                        GlobalAD.feedAdExpressZ.showNativeAd(mContainerFeedAdExpressZ);
                        GlobalAD.feedAdExpressZ.loadNativeAd();
                    }
                }

                @Override
                public void onManualClose() {

                }
            };
            GlobalAD.feedAdExpressZ.isTimerWorking = true;
            GlobalAD.feedAdExpressZ.onResume();
        }
    }

    /**
     * Preloads only on the first stop after a show call, then sets the flag so later stops skip
     * it. The listener is dropped on every stop, so no later onLoaded shows into a view of the
     * stopped activity.
     */
    private void lockScreenFeedAdExpressStopped(Activity activity) {
        if (null != GlobalAD.lockScreenFeedAdExpress) {
            if (!isLsFeedAdLoadedExpress) {
                isLsFeedAdLoadedExpress = true;
                preLoad4(activity);
            }
            GlobalAD.lockScreenFeedAdExpress.nativeDemoListener = null;
        }
    }

    /**
     * Same as the express variant, and it also clears isTimerWorking. preLoad44 applies the auto
     * flag only when it creates the object; otherwise it just loads.
     */
    private void lockScreenFeedAdNativeStopped(Activity activity) {
        if (null != GlobalAD.lockScreenFeedAdNative) {
            if (!isLsFeedAdLoadedNative) {
                isLsFeedAdLoadedNative = true;
                preLoad44(activity, null, -1, -1, true);
            }
            GlobalAD.lockScreenFeedAdNative.isTimerWorking = false;
            GlobalAD.lockScreenFeedAdNative.nativeDemoListener = null;

        }
    }

    /**
     * Same steps for the Z express ad, using preLoad4444 for the one-time preload.
     */
    private void zFeedAdExpressStopped(Activity activity) {
        if (null != GlobalAD.feedAdExpressZ) {
            if (!isLoadedFeedAdExpressZ) {
                isLoadedFeedAdExpressZ = true;
                preLoad4444(activity);
            }
            GlobalAD.feedAdExpressZ.isTimerWorking = false;
            GlobalAD.feedAdExpressZ.nativeDemoListener = null;

        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        String className = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) return;

        // Pauses are dispatched through the same class-name lists as resumes and stops.
        if (isShowLockScreenFeedAdExpressAct(className)) {
            if (null != GlobalAD.lockScreenFeedAdExpress) {
                GlobalAD.lockScreenFeedAdExpress.onPause();
            }
        }

        if (isShowLockScreenFeedAdNativeAct(className)) {
            if (null != GlobalAD.lockScreenFeedAdExpress) {
                GlobalAD.lockScreenFeedAdExpress.onPause();
            }
            if (null != GlobalAD.feedAdExpressZ) {
                GlobalAD.feedAdExpressZ.onPause();
            }
        }

    }

    @Override
    public void onActivityStopped(final Activity activity) {
        // For the main activity, the auto ads get this activity as mActivity, the same step as
        // onActivityCreated. After that, the stop handlers of each matching list run.
        String className = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) return;

        if (!TextUtils.isEmpty(className) && null != mMainActClz
                && className.equalsIgnoreCase(mMainActClz.getSimpleName())) {
            if (null != GlobalAD.rewardVideoAdAuto) {
                GlobalAD.rewardVideoAdAuto.mActivity = activity;
            }
            if (null != GlobalAD.interFullScreenHalfAuto) {
                GlobalAD.interFullScreenHalfAuto.mActivity = activity;
            }
            if (null != GlobalAD.interFullScreenFullAuto) {
                GlobalAD.interFullScreenFullAuto.mActivity = activity;
            }
        }
        if (isShowLockScreenFeedAdExpressAct(className)) {
            lockScreenFeedAdExpressStopped(activity);
        }
        if (isShowLockScreenFeedAdNativeAct(className)) {
            lockScreenFeedAdNativeStopped(activity);
            zFeedAdExpressStopped(activity);
        }

    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        String className = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) return;

    }

    /**
     * Activities whose resume, pause and stop drive the lock-screen express ad, compared by simple
     * name. Null until setLockScreenFeedAdExpressShowAct is called.
     */
    private Class[] mLockScreenFeedAdExpressShowActs;

    @Override
    public void setLockScreenFeedAdExpressShowAct(Class[] acts) {
        mLockScreenFeedAdExpressShowActs = acts;
    }

    /**
     * Activities whose lifecycle drives the lock-screen native ad and the Z express ad. Null until
     * setLockScreenFeedAdNativeShowAct is called.
     */
    private Class[] mLockScreenFeedAdNativeShowActs;

    @Override
    public void setLockScreenFeedAdNativeShowAct(Class[] acts) {
        mLockScreenFeedAdNativeShowActs = acts;
    }

    /**
     * Simple-name match that ignores case. Null entries are skipped, and a null or empty array
     * matches nothing. Example: with an entry whose simple name is MainA, both MainA and maina
     * match.
     */
    private boolean isShowLockScreenFeedAdExpressAct(String className) {
        if (null != mLockScreenFeedAdExpressShowActs && mLockScreenFeedAdExpressShowActs.length > 0) {
            for (int i = 0; i < mLockScreenFeedAdExpressShowActs.length; ++i) {
                if (mLockScreenFeedAdExpressShowActs[i] == null) continue;

                if (className.equalsIgnoreCase(mLockScreenFeedAdExpressShowActs[i].getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isShowLockScreenFeedAdNativeAct(String className) {
        if (null != mLockScreenFeedAdNativeShowActs && mLockScreenFeedAdNativeShowActs.length > 0) {
            for (int i = 0; i < mLockScreenFeedAdNativeShowActs.length; ++i) {
                if (mLockScreenFeedAdNativeShowActs[i] == null) continue;

                if (className.equalsIgnoreCase(mLockScreenFeedAdNativeShowActs[i].getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showBannerWithPreLoad(FrameLayout container) {
        // Does nothing until preLoad11 has created the shared banner.
        if (GlobalAD.bannerAd != null) {
            GlobalAD.bannerAd.showBanner(container);
        }
    }

    @Override
    public void showBannerWithCreateNew(Activity activity, FrameLayout container, boolean isSmall) {
        // Overwrites the mBannerAd reference; only destroyBanner calls destroy on the held object.
        mBannerAd = null;
        mBannerAd = new BannerAd(activity, AdConstantGm.mPlacementId_banner_all, container, isSmall);
    }

    @Override
    public void destroyBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    @Override
    public void showInterFullScreenHalfAuto(final Activity activity, final boolean bAutoResumeTimer, InterstitialListener listener) {
        // Resets the show-once flags and stores the caller's listener in a field, so the countdown
        // can close it as well. preLoad3 always creates the ad, so the field is non-null below.
        // While the show is pending the ad's own timer is off. On close, load failure or timeout,
        // the timer is turned back on when bAutoResumeTimer is set; otherwise the activity is
        // dropped.
        isShowedInterFullScreenHalfAuto = false;
        isShowingInterFullScreenHalfAuto = false;
        mListenerInterFullScreenHalfAuto = listener;
        if (GlobalAD.interFullScreenHalfAuto == null) {
            preLoad3(activity);
        }
        GlobalAD.interFullScreenHalfAuto.isTimerWorking = false;
        GlobalAD.interFullScreenHalfAuto.mActivity = activity;
        // A ready ad is shown at once. Otherwise a load starts together with the ten-tick
        // countdown, and the listener below shows the ad on its first onLoaded, unless the
        // countdown has already given up and cleared that listener.
        if (GlobalAD.interFullScreenHalfAuto.isReady()) {
            GlobalAD.interFullScreenHalfAuto.showAd();
        } else {
            GlobalAD.interFullScreenHalfAuto.loadAd();
            startTimerInterFullScreenHalfAuto(bAutoResumeTimer);
        }
        GlobalAD.interFullScreenHalfAuto.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity != null && !activity.isFinishing()) {
                    if (GlobalAD.interFullScreenHalfAuto != null) {
                        // A further onLoaded during the same show call, such as one from
                        // reloadAll, does not show the ad again.
                        if (!isShowedInterFullScreenHalfAuto) {
                            isShowedInterFullScreenHalfAuto = true;
                            GlobalAD.interFullScreenHalfAuto.showAd();
                        }
                    }
                }
            }

            @Override
            public void onClose() {
                if (null != mListenerInterFullScreenHalfAuto) {
                    LogUtil.e("PopActInteraction", "showInterFullScreenHalfAuto onClose");
                    mListenerInterFullScreenHalfAuto.onClose();
                    mListenerInterFullScreenHalfAuto = null;
                }
                if (null != GlobalAD.interFullScreenHalfAuto) {
                    GlobalAD.interFullScreenHalfAuto.mInterFullScreenListener = null;
                    if (bAutoResumeTimer) {
                        GlobalAD.interFullScreenHalfAuto.isTimerWorking = true;
                    } else {
                        GlobalAD.interFullScreenHalfAuto.mActivity = null;
                    }
                }
            }

            @Override
            public void onShow(CustomAdInfo customAdInfo) {
                // Stops the countdown so it cannot close the caller while the ad is on screen.
                stopTimerInterFullScreenHalfAuto();
                isShowedInterFullScreenHalfAuto = true;
                isShowingInterFullScreenHalfAuto = true;
                if (null != mListenerInterFullScreenHalfAuto) {
                    mListenerInterFullScreenHalfAuto.onShow(customAdInfo);
                }
            }

            @Override
            public void onLoadFail() {
                // In this flow a failed load reaches the caller as onClose; no separate failure
                // callback is made.
                stopTimerInterFullScreenHalfAuto();
                if (null != mListenerInterFullScreenHalfAuto) {
                    LogUtil.d("PopActInteraction", "onLoadFail onClose");
                    mListenerInterFullScreenHalfAuto.onClose();
                    mListenerInterFullScreenHalfAuto = null;
                }
                if (null != GlobalAD.interFullScreenHalfAuto) {
                    GlobalAD.interFullScreenHalfAuto.mInterFullScreenListener = null;
                    if (bAutoResumeTimer) {
                        GlobalAD.interFullScreenHalfAuto.isTimerWorking = true;
                    } else {
                        GlobalAD.interFullScreenHalfAuto.mActivity = null;
                    }
                }
            }
        };

    }

    /**
     * preLoad for AD_INTERACTION_L already calls loadAd on a freshly created ad, so loadStarted
     * keeps a second load from being issued. This variant has no countdown and no show-once guard.
     * Every onLoaded while this listener is installed calls showAd, after first notifying the
     * caller's onLoaded.
     */
    @Override
    public void showInterFullScreenHalfAutoL(final Activity activity, InterstitialListener listener) {
        boolean loadStarted = false;
        if (GlobalAD.interFullScreenHalfAutoL == null) {
            loadStarted = true;
            preLoad(activity, AdType.AD_INTERACTION_L, false, null);
            // preLoad leaves the field null when the L placement is empty, and the caller is then
            // closed right away.
            if (GlobalAD.interFullScreenHalfAutoL == null) {
                if (null != listener) listener.onClose();
                return;
            }
        }
        // Turned off here and, unlike the non-L flow, never turned back on by this method's
        // callbacks.
        GlobalAD.interFullScreenHalfAutoL.isTimerWorking = false;
        GlobalAD.interFullScreenHalfAutoL.mActivity = activity;
        if (GlobalAD.interFullScreenHalfAutoL.isReady()) {
            GlobalAD.interFullScreenHalfAutoL.showAd();
        } else {
            if (!loadStarted) {
                GlobalAD.interFullScreenHalfAutoL.loadAd();
            }
        }
        GlobalAD.interFullScreenHalfAutoL.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity != null && !activity.isFinishing()) {
                    if (GlobalAD.interFullScreenHalfAutoL != null) {
                        if (null != listener) {
                            listener.onLoaded();
                        }
                        GlobalAD.interFullScreenHalfAutoL.showAd();
                    }
                }
            }

            @Override
            public void onClose() {
                if (null != listener) {
                    LogUtil.d("PopActInteraction", "showInterFullScreenHalfAutoL onClose");
                    listener.onClose();
                }
                if (null != GlobalAD.interFullScreenHalfAutoL) {
                    GlobalAD.interFullScreenHalfAutoL.mInterFullScreenListener = null;
                    GlobalAD.interFullScreenHalfAutoL.mActivity = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo customAdInfo) {
                if (null != listener) {
                    listener.onShow(customAdInfo);
                }
            }

            @Override
            public void onLoadFail() {
                if (null != listener) {
                    LogUtil.d("PopActInteraction", "onLoadFail onClose");
                    listener.onClose();
                }
                if (null != GlobalAD.interFullScreenHalfAutoL) {
                    GlobalAD.interFullScreenHalfAutoL.mInterFullScreenListener = null;
                    GlobalAD.interFullScreenHalfAutoL.mActivity = null;
                }
            }
        };
    }

    /**
     * Posts a runnable that ticks once a second. The ticks from 0 s to 9 s raise runTime from 0 to
     * 10. The tick at about 10 s finds runTime >= maxRunTime and stops the countdown. Unless the
     * ad is showing, it then closes the caller, detaches the ad listener, and either turns the
     * timer back on or drops the activity, as onClose does.
     */
    private void startTimerInterFullScreenHalfAuto(final boolean bAutoResumeTimer) {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        runTime = 0;
        runStop = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                // Ends the chain when stop ran after this tick was posted, even if removeCallbacks
                // missed that tick.
                if (runStop) return;

                if (runTime >= maxRunTime) {
                    stopTimerInterFullScreenHalfAuto();
                    if (isShowingInterFullScreenHalfAuto) {
                        return;
                    }
                    if (null != mListenerInterFullScreenHalfAuto) {
                        LogUtil.d("PopActInteraction", "startTimerInterFullScreenHalfAuto onClose");
                        mListenerInterFullScreenHalfAuto.onClose();
                        mListenerInterFullScreenHalfAuto = null;
                    }
                    if (null == GlobalAD.interFullScreenHalfAuto) return;
                    GlobalAD.interFullScreenHalfAuto.mInterFullScreenListener = null;
                    if (bAutoResumeTimer) {
                        GlobalAD.interFullScreenHalfAuto.isTimerWorking = true;
                    } else {
                        GlobalAD.interFullScreenHalfAuto.mActivity = null;
                    }
                } else {
                    runTime++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }


    /**
     * Sets runStop, resets the tick count and removes the current runnable. These fields are
     * shared by all four countdowns, so this stop also halts a countdown that another flow
     * started.
     */
    public void stopTimerInterFullScreenHalfAuto() {
        runStop = true;
        runTime = 0;
        if (null != runnable && null != mHandler) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void resumeTimerInterFullScreenHalfAuto() {
        if (GlobalAD.interFullScreenHalfAuto != null) {
            GlobalAD.interFullScreenHalfAuto.isTimerWorking = true;
        }
    }

    /**
     * Same pattern as showInterFullScreenHalfAuto, but without the ad's own timer: close does not
     * touch isTimerWorking or the activity. An empty placement closes the caller at once, because
     * preLoad31 then creates nothing.
     */
    @Override
    public void showInterFullScreenHalfManual(final Activity activity, InterstitialListener listener) {
        isShowedInterFullScreenHalfManual = false;
        isShowingInterFullScreenHalfManual = false;
        mListenerInterFullScreenHalfManual = listener;
        if (GlobalAD.interFullScreenHalfManual == null) {
            preLoad31(activity);
            if (GlobalAD.interFullScreenHalfManual == null) {
                if (null != listener) listener.onClose();
                return;
            }
        }
        GlobalAD.interFullScreenHalfManual.mActivity = activity;
        if (GlobalAD.interFullScreenHalfManual.isReady()) {
            GlobalAD.interFullScreenHalfManual.showAd();
        } else {
            GlobalAD.interFullScreenHalfManual.loadAd();
            startTimerInterFullScreenHalfManual();
        }
        GlobalAD.interFullScreenHalfManual.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity != null && !activity.isFinishing()) {
                    if (GlobalAD.interFullScreenHalfManual != null) {
                        if (!isShowedInterFullScreenHalfManual) {
                            isShowedInterFullScreenHalfManual = true;
                            GlobalAD.interFullScreenHalfManual.showAd();
                        }
                    }
                }
            }

            @Override
            public void onClose() {
                if (null != mListenerInterFullScreenHalfManual) {
                    mListenerInterFullScreenHalfManual.onClose();
                    mListenerInterFullScreenHalfManual = null;
                }
                if (null != GlobalAD.interFullScreenHalfManual) {
                    GlobalAD.interFullScreenHalfManual.mInterFullScreenListener = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo customAdInfo) {
                stopTimerInterFullScreenHalfManual();
                isShowedInterFullScreenHalfManual = true;
                isShowingInterFullScreenHalfManual = true;
                if (null != mListenerInterFullScreenHalfManual) {
                    mListenerInterFullScreenHalfManual.onShow(customAdInfo);
                }
            }

            @Override
            public void onLoadFail() {
                stopTimerInterFullScreenHalfManual();
                if (null != mListenerInterFullScreenHalfManual) {
                    mListenerInterFullScreenHalfManual.onClose();
                    mListenerInterFullScreenHalfManual = null;
                }
                if (null != GlobalAD.interFullScreenHalfManual) {
                    GlobalAD.interFullScreenHalfManual.mInterFullScreenListener = null;
                }
            }
        };
    }

    /**
     * Same ten-tick sequence as the half auto countdown. On expiry it only closes the caller and
     * detaches the ad listener.
     */
    private void startTimerInterFullScreenHalfManual() {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        runTime = 0;
        runStop = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (runStop) return;

                if (runTime >= maxRunTime) {
                    stopTimerInterFullScreenHalfManual();
                    if (isShowingInterFullScreenHalfManual) {
                        return;
                    }
                    if (null != mListenerInterFullScreenHalfManual) {
                        mListenerInterFullScreenHalfManual.onClose();
                        mListenerInterFullScreenHalfManual = null;
                    }
                    if (null == GlobalAD.interFullScreenHalfManual) return;
                    GlobalAD.interFullScreenHalfManual.mInterFullScreenListener = null;
                } else {
                    runTime++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }


    public void stopTimerInterFullScreenHalfManual() {
        runStop = true;
        runTime = 0;
        if (null != runnable && null != mHandler) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void showInterFullScreenFullAuto(final Activity activity, final boolean bAutoResumeTimer, InterstitialListener listener) {
        // Uses the ad's stopTimer and resumeTimer methods instead of the isTimerWorking flag.
        // Unlike the half flows, a load failure reaches the caller as onLoadFail, while a
        // countdown expiry still calls onClose.
        isShowedInterFullScreenFullAuto = false;
        isShowingInterFullScreenFullAuto = false;
        mListenerInterFullScreenFullAuto = listener;
        if (GlobalAD.interFullScreenFullAuto == null) {
            preLoad33(activity);
        }
        GlobalAD.interFullScreenFullAuto.stopTimer();
        GlobalAD.interFullScreenFullAuto.mActivity = activity;
        if (GlobalAD.interFullScreenFullAuto.isReady()) {
            GlobalAD.interFullScreenFullAuto.showAd();
        } else {
            GlobalAD.interFullScreenFullAuto.loadAd();
            startCountDownInterFullScreenFullAuto(bAutoResumeTimer);
        }
        GlobalAD.interFullScreenFullAuto.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity != null && !activity.isFinishing()) {
                    if (GlobalAD.interFullScreenFullAuto != null) {
                        if (!isShowedInterFullScreenFullAuto) {
                            isShowedInterFullScreenFullAuto = true;
                            GlobalAD.interFullScreenFullAuto.showAd();
                        }
                    }
                }
            }

            @Override
            public void onClose() {
                if (null != mListenerInterFullScreenFullAuto) {
                    mListenerInterFullScreenFullAuto.onClose();
                    mListenerInterFullScreenFullAuto = null;
                }
                if (null != GlobalAD.interFullScreenFullAuto) {
                    GlobalAD.interFullScreenFullAuto.mInterFullScreenListener = null;
                    if (bAutoResumeTimer) {
                        GlobalAD.interFullScreenFullAuto.resumeTimer();
                    } else {
                        GlobalAD.interFullScreenFullAuto.mActivity = null;
                    }
                }
            }

            @Override
            public void onShow(CustomAdInfo customAdInfo) {
                stopCountDownInterFullScreenFullAuto();
                isShowedInterFullScreenFullAuto = true;
                isShowingInterFullScreenFullAuto = true;
                if (null != mListenerInterFullScreenFullAuto) {
                    mListenerInterFullScreenFullAuto.onShow(customAdInfo);
                }
            }

            @Override
            public void onLoadFail() {
                stopCountDownInterFullScreenFullAuto();
                if (null != mListenerInterFullScreenFullAuto) {
                    mListenerInterFullScreenFullAuto.onLoadFail();
                    mListenerInterFullScreenFullAuto = null;
                }
                if (null != GlobalAD.interFullScreenFullAuto) {
                    GlobalAD.interFullScreenFullAuto.mInterFullScreenListener = null;
                    if (bAutoResumeTimer) {
                        GlobalAD.interFullScreenFullAuto.resumeTimer();
                    } else {
                        GlobalAD.interFullScreenFullAuto.mActivity = null;
                    }
                }
            }
        };
    }

    @Override
    public void showInterFullScreenFullAutoL(final Activity activity, InterstitialListener listener) {
        // Same structure as showInterFullScreenHalfAutoL. loadStarted avoids a second load after
        // preLoad(AD_FULLVIDEO_L) has created and loaded the ad. Each onLoaded notifies the caller
        // and then shows, and there is no countdown. A missing placement reports onLoadFail
        // instead of onClose, and the timer stopped here is not resumed by these callbacks.
        boolean loadStarted = false;
        if (GlobalAD.interFullScreenFullAutoL == null) {
            loadStarted = true;
            preLoad(activity, AdType.AD_FULLVIDEO_L, false, null);
            if (GlobalAD.interFullScreenFullAutoL == null) {
                if (null != listener) listener.onLoadFail();
                return;
            }
        }
        GlobalAD.interFullScreenFullAutoL.stopTimer();
        GlobalAD.interFullScreenFullAutoL.mActivity = activity;
        if (GlobalAD.interFullScreenFullAutoL.isReady()) {
            GlobalAD.interFullScreenFullAutoL.showAd();
        } else {
            if (!loadStarted) {
                GlobalAD.interFullScreenFullAutoL.loadAd();
            }
        }
        GlobalAD.interFullScreenFullAutoL.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity != null && !activity.isFinishing()) {
                    if (GlobalAD.interFullScreenFullAutoL != null) {
                        if (null != listener) {
                            listener.onLoaded();
                        }
                        GlobalAD.interFullScreenFullAutoL.showAd();
                    }
                }
            }

            @Override
            public void onClose() {
                if (null != listener) {
                    listener.onClose();
                }
                if (null != GlobalAD.interFullScreenFullAutoL) {
                    GlobalAD.interFullScreenFullAutoL.mInterFullScreenListener = null;
                    GlobalAD.interFullScreenFullAutoL.mActivity = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo customAdInfo) {
                if (null != listener) {
                    listener.onShow(customAdInfo);
                }
            }

            @Override
            public void onLoadFail() {
                if (null != listener) {
                    listener.onLoadFail();
                }
                if (null != GlobalAD.interFullScreenFullAutoL) {
                    GlobalAD.interFullScreenFullAutoL.mInterFullScreenListener = null;
                    GlobalAD.interFullScreenFullAutoL.mActivity = null;
                }
            }
        };
    }

    /**
     * Same tick sequence as the other countdowns. When it expires with no ad showing, it closes
     * the caller and then either resumes the ad's timer or drops its activity, matching onClose.
     */
    private void startCountDownInterFullScreenFullAuto(final boolean bAutoResumeTimer) {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        runTime = 0;
        runStop = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (runStop) return;

                if (runTime >= maxRunTime) {
                    stopCountDownInterFullScreenFullAuto();
                    if (isShowingInterFullScreenFullAuto) {
                        return;
                    }
                    if (null != mListenerInterFullScreenFullAuto) {
                        mListenerInterFullScreenFullAuto.onClose();
                        mListenerInterFullScreenFullAuto = null;
                    }
                    if (null == GlobalAD.interFullScreenFullAuto) return;
                    GlobalAD.interFullScreenFullAuto.mInterFullScreenListener = null;
                    if (bAutoResumeTimer) {
                        GlobalAD.interFullScreenFullAuto.resumeTimer();
                    } else {
                        GlobalAD.interFullScreenFullAuto.mActivity = null;
                    }
                } else {
                    runTime++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }


    public void stopCountDownInterFullScreenFullAuto() {
        runStop = true;
        runTime = 0;
        if (null != runnable && null != mHandler) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    /**
     * Follows showInterFullScreenHalfManual for the full manual placement, using preLoad34 and its
     * own countdown.
     */
    @Override
    public void showInterFullScreenFullManual(final Activity activity, InterstitialListener listener) {
        isShowedInterFullScreenFullManual = false;
        isShowingInterFullScreenFullManual = false;
        mListenerInterFullScreenFullManual = listener;
        if (GlobalAD.interFullScreenFullManual == null) {
            preLoad34(activity);
            if (GlobalAD.interFullScreenFullManual == null) {
                if (null != listener) listener.onClose();
                return;
            }
        }
        GlobalAD.interFullScreenFullManual.mActivity = activity;
        if (GlobalAD.interFullScreenFullManual.isReady()) {
            GlobalAD.interFullScreenFullManual.showAd();
        } else {
            GlobalAD.interFullScreenFullManual.loadAd();
            startTimerInterFullScreenFullManual();
        }
        GlobalAD.interFullScreenFullManual.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity != null && !activity.isFinishing()) {
                    if (GlobalAD.interFullScreenFullManual != null) {
                        if (!isShowedInterFullScreenFullManual) {
                            isShowedInterFullScreenFullManual = true;
                            GlobalAD.interFullScreenFullManual.showAd();
                        }
                    }
                }
            }

            @Override
            public void onClose() {
                if (null != mListenerInterFullScreenFullManual) {
                    mListenerInterFullScreenFullManual.onClose();
                    mListenerInterFullScreenFullManual = null;
                }
                if (null != GlobalAD.interFullScreenFullManual) {
                    GlobalAD.interFullScreenFullManual.mInterFullScreenListener = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo customAdInfo) {
                stopTimerInterFullScreenFullManual();
                isShowedInterFullScreenFullManual = true;
                isShowingInterFullScreenFullManual = true;
                if (null != mListenerInterFullScreenFullManual) {
                    mListenerInterFullScreenFullManual.onShow(customAdInfo);
                }
            }

            @Override
            public void onLoadFail() {
                stopTimerInterFullScreenFullManual();
                if (null != mListenerInterFullScreenFullManual) {
                    mListenerInterFullScreenFullManual.onClose();
                    mListenerInterFullScreenFullManual = null;
                }
                if (null != GlobalAD.interFullScreenFullManual) {
                    GlobalAD.interFullScreenFullManual.mInterFullScreenListener = null;
                }
            }
        };
    }

    private void startTimerInterFullScreenFullManual() {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        runTime = 0;
        runStop = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (runStop) return;

                if (runTime >= maxRunTime) {
                    stopTimerInterFullScreenFullManual();
                    if (isShowingInterFullScreenFullManual) {
                        return;
                    }
                    if (null != mListenerInterFullScreenFullManual) {
                        mListenerInterFullScreenFullManual.onClose();
                        mListenerInterFullScreenFullManual = null;
                    }
                    if (null == GlobalAD.interFullScreenFullManual) return;
                    GlobalAD.interFullScreenFullManual.mInterFullScreenListener = null;
                } else {
                    runTime++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }


    public void stopTimerInterFullScreenFullManual() {
        runStop = true;
        runTime = 0;
        if (null != runnable && null != mHandler) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void setCountdownCallBackInterFullScreenFullAuto(ICountDownCallBack mCountdownCallBack) {
        if (GlobalAD.interFullScreenFullAuto != null) {
            GlobalAD.interFullScreenFullAuto.setiCountDownCallBack(mCountdownCallBack);
        }
    }

    @Override
    public void setCountdownCallBackNativeAuto(ICountDownCallBack mCountdownCallBack) {
        if (GlobalAD.lockScreenFeedAdNative != null) {
            GlobalAD.lockScreenFeedAdNative.setiCountDownCallBack(mCountdownCallBack);
        }
    }

    @Override
    public void resetInterFullScreenFullAuto() {
        // This method and the two below delegate to the full auto interstitial and do nothing
        // before it is created.
        if (GlobalAD.interFullScreenFullAuto != null) GlobalAD.interFullScreenFullAuto.reset();
    }

    @Override
    public void stopTimerInterFullScreenFullAuto() {
        if (GlobalAD.interFullScreenFullAuto != null) GlobalAD.interFullScreenFullAuto.stopTimer();
    }

    @Override
    public void resumeTimerInterFullScreenFullAuto() {
        if (GlobalAD.interFullScreenFullAuto != null) GlobalAD.interFullScreenFullAuto.resumeTimer();
    }

    @Override
    public void resetInterFullScreenHalfAuto() {
        if (GlobalAD.interFullScreenHalfAuto != null) GlobalAD.interFullScreenHalfAuto.reset();
    }

    @Override
    public void resetTimerAdAuto(AdType at) {
        // Only AD_NATIVE is handled, and every other AdType leaves the switch with no effect; the
        // stop and resume methods below work the same way. A null at makes the enum switch throw
        // NullPointerException.
        switch (at) {
            case AD_NATIVE:
                if (null != GlobalAD.lockScreenFeedAdNative) {
                    GlobalAD.lockScreenFeedAdNative.reset();
                }
                break;
        }
    }

    @Override
    public void stopTimerAdAuto(AdType at) {
        switch (at) {
            case AD_NATIVE:
                if (null != GlobalAD.lockScreenFeedAdNative) {
                    GlobalAD.lockScreenFeedAdNative.stopTimer();
                }
                break;
        }
    }

    @Override
    public void resumeTimerAdAuto(AdType at) {
        switch (at) {
            case AD_NATIVE:
                if (null != GlobalAD.lockScreenFeedAdNative) {
                    GlobalAD.lockScreenFeedAdNative.resumeTimer();
                }
                break;
        }
    }

    @Override
    public void preLoad(Activity activity, AdType at, boolean autoTimer, int[] timeSpace) {
        // Interstitial and reward cases create their ad only when the placement is set and the
        // field is still null. When autoTimer is set they apply timing, then they load. Native
        // cases forward to the numbered preload methods, which load again even when the object
        // already exists. AdTypes without a case do nothing.
        switch (at) {
            case AD_REWARD: {
                if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_rewardVideo_all_auto)) {
                    if (null == GlobalAD.rewardVideoAdAuto) {
                        GlobalAD.rewardVideoAdAuto = new RewardVideoAd(activity, AdConstantGm.mPlacementId_rewardVideo_all_auto, true, false);
                        if (autoTimer) {
                            // Example: autoTimer true with timeSpace null gives {60, 300} and 300.
                            // A caller array replaces only the first argument, and 300 stays.
                            GlobalAD.rewardVideoAdAuto.setTimeSpace(null == timeSpace ? new int[]{60, 300} : timeSpace, 300);
                            GlobalAD.rewardVideoAdAuto.bCheckStopAuto = true;
                            GlobalAD.rewardVideoAdAuto.startTimer();
                        }
                        GlobalAD.rewardVideoAdAuto.loadAd();
                    }
                }
            }
            break;
            case AD_REWARD_L: {
                if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_rewardVideo_all_l)) {
                    if (null == GlobalAD.rewardVideoAdL) {
                        // The L objects pass false as the third constructor argument where the
                        // other reward ad passes true; the same holds for the L interstitials
                        // below.
                        GlobalAD.rewardVideoAdL = new RewardVideoAd(activity, AdConstantGm.mPlacementId_rewardVideo_all_l, false, false);
                        if (autoTimer) {
                            GlobalAD.rewardVideoAdL.setTimeSpace(null == timeSpace ? new int[]{60, 300} : timeSpace, 300);
                            GlobalAD.rewardVideoAdL.bCheckStopAuto = true;
                            GlobalAD.rewardVideoAdL.startTimer();
                        }
                        GlobalAD.rewardVideoAdL.loadAd();
                    }
                }
            }
            break;
            case AD_FULLVIDEO: {
                if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_interFullScreen_full_auto)) {
                    if (null == GlobalAD.interFullScreenFullAuto) {
                        GlobalAD.interFullScreenFullAuto = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_full_auto, true, false);
                        if (autoTimer) {
                            GlobalAD.interFullScreenFullAuto.setTimeSpace(null == timeSpace ? new int[]{60, 210} : timeSpace, 210);
                            GlobalAD.interFullScreenFullAuto.bCheckStopAuto = true;
                            GlobalAD.interFullScreenFullAuto.startTimer();
                        }
                        GlobalAD.interFullScreenFullAuto.loadAd();
                    }
                }
            }
            break;
            case AD_FULLVIDEO_L: {
                if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_interFullScreen_full_auto_l)) {
                    if (null == GlobalAD.interFullScreenFullAutoL) {
                        GlobalAD.interFullScreenFullAutoL = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_full_auto_l, false, false);
                        if (autoTimer) {
                            GlobalAD.interFullScreenFullAutoL.setTimeSpace(null == timeSpace ? new int[]{60, 210} : timeSpace, 210);
                            GlobalAD.interFullScreenFullAutoL.bCheckStopAuto = true;
                            GlobalAD.interFullScreenFullAutoL.startTimer();
                        }
                        GlobalAD.interFullScreenFullAutoL.loadAd();
                    }
                }
            }
            break;
            case AD_INTERACTION: {
                if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_interFullScreen_half_auto)) {
                    if (null == GlobalAD.interFullScreenHalfAuto) {
                        GlobalAD.interFullScreenHalfAuto = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_half_auto, true, true);
                        if (autoTimer) {
                            GlobalAD.interFullScreenHalfAuto.setTimeSpace(null == timeSpace ? new int[]{12, 150} : timeSpace, 150);
                            // Only the two interaction cases here pass the main activity class to
                            // the ad.
                            GlobalAD.interFullScreenHalfAuto.setMainActClz(mMainActClz);
                            GlobalAD.interFullScreenHalfAuto.bCheckStopAuto = true;
                            GlobalAD.interFullScreenHalfAuto.startTimer();
                        }
                        GlobalAD.interFullScreenHalfAuto.loadAd();
                    }
                }
            }
            break;
            case AD_INTERACTION_L: {
                if (!TextUtils.isEmpty(AdConstantGm.mPlacementId_interFullScreen_half_auto_l)) {
                    if (null == GlobalAD.interFullScreenHalfAutoL) {
                        GlobalAD.interFullScreenHalfAutoL = new InterFullScreenAd(activity, AdConstantGm.mPlacementId_interFullScreen_half_auto_l, false, true);
                        if (autoTimer) {
                            GlobalAD.interFullScreenHalfAutoL.setTimeSpace(null == timeSpace ? new int[]{12, 150} : timeSpace, 150);
                            GlobalAD.interFullScreenHalfAutoL.setMainActClz(mMainActClz);
                            GlobalAD.interFullScreenHalfAutoL.bCheckStopAuto = true;
                            GlobalAD.interFullScreenHalfAutoL.startTimer();
                        }
                        GlobalAD.interFullScreenHalfAutoL.loadAd();
                    }
                }
            }
            break;
            case AD_NATIVE:
                // Passes -1 for both sizes, as the show methods do.
                preLoad44(activity, timeSpace, -1, -1, autoTimer);
                break;
            case AD_NATIVE2:
                preLoad43(activity, timeSpace, -1, -1, autoTimer);
                break;
            case AD_NATIVE_SPLASH:
                preLoad45(activity, timeSpace, -1, -1, autoTimer);
                break;
            case AD_NATIVE_GE:
                // AD_NATIVE_GE ignores both autoTimer and timeSpace.
                preLoad5(activity);
                break;
        }
    }


}
