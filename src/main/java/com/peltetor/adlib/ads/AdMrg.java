/*
 * Static facade that creates one ad platform object, chosen by name in initATSDK, and passes most
 * ad calls on to it; every such call does nothing when no platform was created. Native feed shows
 * and native preloads can instead go to a second AdPlatTp instance, which initATSDK only creates
 * when setUseToponNative(true) was called first. Init also registers Application lifecycle
 * callbacks. These pass activity events to the platform and to listeners added through
 * registerLifecycle. Resume, pause and destroy reach those listeners only for activity classes
 * listed through setActivityInUseNative. The expected order is attachBaseContext (optional), then
 * the flag setters, then initATSDK, then the show and preload calls.
 */
package com.peltetor.adlib.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mirotro.cmlib.bl.SDKConfig;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.customInterface.AgreeCallBack;
import com.peltetor.adlib.ads.customInterface.IActivityLifecycleCallbacks;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;
import com.peltetor.adlib.ads.customInterface.IAdPlatform;
import com.peltetor.adlib.ads.platGM.AdConstantGm;
import com.peltetor.adlib.ads.platGM.AdPlatGm;
import com.peltetor.adlib.ads.platTP.AdPlatTp;
import com.peltetor.adlib.ads.util.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdMrg {

    /**
     * Tag used by the registerLifecycle log line.
     */
    private final static String TAG = AdMrg.class.getCanonicalName();
    /**
     * Set at the very start of initATSDK, before any platform exists, so a second init call
     * returns at once even when the first created nothing (an unknown platName); isHasInit adds
     * the platform checks.
     */
    private static boolean hasInit = false;
    /**
     * Holds the last resumed instance of mMainActClz; stays null until such an activity resumes
     * and is not cleared when it is destroyed.
     */
    private static Activity mMainActivity = null;
    /**
     * Main platform; stays null unless initATSDK got exactly "AdPlatTp" or "AdPlatGm", in which
     * case every forwarder below becomes a no-op.
     */
    private static IAdPlatform iAdPlatform = null;
    /**
     * Native-feed platform: the same object as iAdPlatform for "AdPlatTp", a separate AdPlatTp for
     * "AdPlatGm" when the native flag was set before init, otherwise null.
     */
    private static IAdPlatform iAdPlatformTopon = null;
    /**
     * Set by initATSDK; the lifecycle callbacks call getCanonicalName on it, and they are
     * registered only after this assignment.
     */
    private static Class mMainActClz;
    /**
     * Defaults to true; only stored and read back through setNativeCloseShow and
     * IsNativeCloseShow.
     */
    private static boolean isShowNativeC = true;
    /**
     * Stored for other code to fetch with getAdStatisticsCallback; nothing in AdMrg invokes it.
     */
    private static IAdCallBack mIAdCallBack;
    /**
     * Held for other code through getAgreeCallBack; AdMrg never calls it.
     */
    private static AgreeCallBack mAgreeCallBack;

    // Copied on each change, so listeners may (un)register while an event is dispatched.
    private static CopyOnWriteArrayList mLifecycleList = new CopyOnWriteArrayList();
    //使用原生广告的Activity类名
    private static ArrayList<String> mNativeActivityList = new ArrayList();

    //topon原生
    private static boolean mbUseToponNative = false;
    /**
     * Default of 3; the setter does not validate, so zero or negative values pass through
     * unchanged.
     */
    private static int mToponNativeCacheCount = 3;
    //baidu摇一摇
    private static boolean mbUseShake = false;
    /**
     * Package-visible; true once attachBaseContext ran SDKConfig.Init successfully, which lets the
     * first initATSDK overload skip a second Init.
     */
    static boolean gIsAttach = false;
    /**
     * Only stored and returned; AdMrg does not read it itself.
     */
    private static boolean isLimitPersonalAds = false;
    /**
     * Flag kept only for callers through setLimitAList and isLimitAList.
     */
    private static boolean isLimitAList = false;

    /**
     * Returns null until an activity of the main class has resumed.
     */
    public static Activity getmMainActivity() {
        return mMainActivity;
    }

    /**
     * True only when init was attempted, a platform object exists and that platform reports its
     * own init as successful.
     */
    public static boolean isHasInit() {
        return hasInit && iAdPlatform != null && iAdPlatform.isInitSuccess();
    }

    /**
     * Overload that reads the ad config from SDKConfig, running SDKConfig.Init first unless
     * attachBaseContext already did so successfully.
     */
    public static void initATSDK(Application application, Class _actClz, String platName, String pCid) {
        if (hasInit) {
            return;
        }
        // Marked before any work, so a throw or an unknown name later on is not retried by another
        // call.
        hasInit = true;
        //目前在这里初始化渠道
        if (!gIsAttach)
            SDKConfig.Init(application, pCid);
        // Depends on SDKConfig having been initialised either just above or in attachBaseContext.
        String pAdConfig = SDKConfig.getAdConfig();
        mMainActClz = _actClz;

        // Matching is exact and case-sensitive; a name other than the two below leaves both
        // platform fields null.
        if (platName.equals("AdPlatTp")) {
            iAdPlatform = new AdPlatTp();
            // Sharing the instance means native routing reaches the already-initialised main
            // platform and no extra object is made.
            iAdPlatformTopon = iAdPlatform;
        } else if (platName.equals("AdPlatGm")) {
            iAdPlatform = new AdPlatGm();
        }
        //如果原生使用topon接口，单独初始化一个topon实体
        if (iAdPlatformTopon == null && isUseToponNative()) {
            iAdPlatformTopon = new AdPlatTp();
            iAdPlatformTopon.init(application, _actClz, pCid, pAdConfig);
        }
        // Guards against an unknown platName, which creates no platform.
        if (iAdPlatform != null) {
            iAdPlatform.init(application, _actClz, pCid, pAdConfig);
        }
        // Runs at most once per process because of the hasInit guard, so callbacks are never
        // registered twice.
        registerActivityLifecycleCallbacks(application);
    }

    /**
     * Same as the overload above, except the config string is supplied by the caller and SDKConfig
     * is neither initialised nor read.
     */
    public static void initATSDK(Application application, Class _actClz, String platName, String pCid, String pAdConfig) {
        if (hasInit) {
            return;
        }
        hasInit = true;
        mMainActClz = _actClz;
        if (platName.equals("AdPlatTp")) {
            iAdPlatform = new AdPlatTp();
            iAdPlatformTopon = iAdPlatform;
        } else if (platName.equals("AdPlatGm")) {
            iAdPlatform = new AdPlatGm();
        }
        //如果原生使用topon接口，单独初始化一个topon实体
        if (iAdPlatformTopon == null && isUseToponNative()) {
            iAdPlatformTopon = new AdPlatTp();
            iAdPlatformTopon.init(application, _actClz, pCid, pAdConfig);
        }
        if (iAdPlatform != null) {
            iAdPlatform.init(application, _actClz, pCid, pAdConfig);
        }
        registerActivityLifecycleCallbacks(application);
    }

    /**
     * Only stores the flag for IsNativeCloseShow; nothing else in AdMrg reads it.
     */
    public static void setNativeCloseShow(boolean pIsShow) {
        isShowNativeC = pIsShow;
    }

    public static boolean IsNativeCloseShow() {
        return AdMrg.isShowNativeC;
    }

    /**
     * The anonymous callback reads the static fields on every event, so platform changes and
     * listener changes take effect without re-registering.
     */
    private static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Stop events go to every listener, unlike resume, pause and destroy, which are
                // filtered by the native activity list.
                if (iAdPlatform != null) {
                    iAdPlatform.onActivityStopped(activity);
                }
                // Iterates a snapshot of the copy-on-write list, so a listener that unregisters
                // itself here does not disturb the loop.
                for (Iterator iter = mLifecycleList.iterator(); iter.hasNext(); ) {
                    IActivityLifecycleCallbacks it = (IActivityLifecycleCallbacks) iter.next();
                    it.onActivityStopped(activity);
                }
            }

            // Save-state events are passed to neither the platform nor the listeners.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            // Start events are dropped too.
            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (iAdPlatform != null) {
                    iAdPlatform.onActivityResumed(activity);
                }


                // Compared against canonical names; getName and getCanonicalName agree for
                // top-level classes, but a nested class gives Outer$Inner versus Outer.Inner, so
                // it never matches.
                String actName = activity.getClass().getName();
                LogUtil.d("onActivityResumed:" + actName + "," + mMainActClz.getCanonicalName() + "," + this);
                // Case-insensitive match; only the main class updates mMainActivity, other
                // activities leave it unchanged.
                if (actName.equalsIgnoreCase(mMainActClz.getCanonicalName())) {
                    mMainActivity = activity;
                }
                // Listeners run once per matching entry, so a class added twice through
                // setActivityInUseNative triggers each listener twice per resume.
                for (Iterator filesIter = mNativeActivityList.iterator(); filesIter.hasNext(); ) {
                    String name = (String) filesIter.next();
                    if (TextUtils.equals(actName, name)) {
                        for (Iterator iter = mLifecycleList.iterator(); iter.hasNext(); ) {
                            IActivityLifecycleCallbacks it = (IActivityLifecycleCallbacks) iter.next();
                            it.onActivityResumed(activity);
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The platform receives the pause of every activity; only the listener loop below
                // is filtered.
                if (iAdPlatform != null) {
                    iAdPlatform.onActivityPaused(activity);
                }
                String actName = activity.getClass().getName();
                LogUtil.d("onActivityPaused:" + actName + "," + mMainActClz.getCanonicalName() + "," + this);
                //只通知使用原生广告的Activity
                for (Iterator filesIter = mNativeActivityList.iterator(); filesIter.hasNext(); ) {
                    String name = (String) filesIter.next();
                    if (TextUtils.equals(actName, name)) {
                        for (Iterator iter = mLifecycleList.iterator(); iter.hasNext(); ) {
                            IActivityLifecycleCallbacks it = (IActivityLifecycleCallbacks) iter.next();
                            it.onActivityPaused(activity);
                        }
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The platform sees every destroy; listeners are notified only for native-list
                // classes.
                if (iAdPlatform != null) {
                    iAdPlatform.onActivityDestroyed(activity);
                }
                String actName = activity.getClass().getName();
                LogUtil.d("onActivityDestroyed:" + actName + "," + mMainActClz.getCanonicalName() + "," + this);
                //只通知使用原生广告的Activity
                for (Iterator filesIter = mNativeActivityList.iterator(); filesIter.hasNext(); ) {
                    String name = (String) filesIter.next();
                    if (TextUtils.equals(actName, name)) {
                        for (Iterator iter = mLifecycleList.iterator(); iter.hasNext(); ) {
                            IActivityLifecycleCallbacks it = (IActivityLifecycleCallbacks) iter.next();
                            it.onActivityDestroyed(activity);
                        }
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Create events reach the platform and every listener with no native-list filter;
                // the Bundle is not passed on.
                if (iAdPlatform != null) {
                    iAdPlatform.onActivityCreated(activity);
                }
                for (Iterator iter = mLifecycleList.iterator(); iter.hasNext(); ) {
                    IActivityLifecycleCallbacks it = (IActivityLifecycleCallbacks) iter.next();
                    it.onActivityCreated(activity);
                }
            }
        });
    }

    //开屏广告
    public static void showSplash(Context mActivity, String SceneID, int timeout_ms, SplashAdCustomListener mySplashAdCustomListener) {
        // Dropped silently before init, so the splash listener gets no callback.
        if (iAdPlatform != null) {
            iAdPlatform.showSplash(mActivity, SceneID, timeout_ms, mySplashAdCustomListener);
        }
    }

    //原生信息流
    public static void showNativeActivity(Context mActivity, boolean isAutoDismiss) {
        if (null != iAdPlatform) {
            iAdPlatform.showNativeActivity(mActivity, isAutoDismiss);
        }
    }

    public static void setSplashAdCustomListener(SplashAdCustomListener pListener) {
        if (iAdPlatform != null) {
            iAdPlatform.setSplashAdCustomListener(pListener);
        }
    }

    /**
     * Checks the cooldown and, when it has passed, records now as the new last time, so a true
     * result also starts the next cooldown window. If the cooldown were 30000 ms and the last show
     * was at T, a call at T+20000 returns false and writes nothing, while one at T+30000 returns
     * true and stores T+30000. The first call reads the default 0 and so normally passes.
     */
    public static boolean isCanShowSplashBackToFront(Context pActivity) {
        boolean result = false;
        long currentTimeMillis = System.currentTimeMillis();
        // The stored value must be a Long for this cast to hold.
        long lastShowTiem = (long) SPUtils.get(pActivity, "keyShowSplashBackToFrontLastTime", 0L);
        if (currentTimeMillis - lastShowTiem >= AdConstantGm.showSplashBackToFrontCdTime) {
            result = true;
            SPUtils.put(pActivity, "keyShowSplashBackToFrontLastTime", currentTimeMillis);
        }
        return result;
    }

    //横幅-预加载
    public static void showBannerWithPreLoad(FrameLayout pBannerContainer) {
        // A null container or missing platform is ignored with no error reported.
        if (pBannerContainer != null) {
            if (iAdPlatform != null) {
                iAdPlatform.showBannerWithPreLoad(pBannerContainer);
            }
        }
    }

    //横幅-新建
    public static void showBannerWithCreateNew(Activity pActivity, FrameLayout pBannerContainer, boolean pIsShowFill) {
        // Same silent no-op rules as the preloaded banner variant.
        if (pBannerContainer != null) {
            if (iAdPlatform != null) {
                iAdPlatform.showBannerWithCreateNew(pActivity, pBannerContainer, pIsShowFill);
            }
        }
    }

    //横幅-销毁
    public static void destroyBanner() {
        if (iAdPlatform != null) {
            iAdPlatform.destroyBanner();
        }
    }

    //card--销毁
    public static void onDestroyInCustomFeedAdNative() {
        if (iAdPlatform != null) {
            iAdPlatform.onDestroyInCustomFeedAdNative();
        }
    }


    //插屏-发起
    public static void showInterFullScreenVideo(InterstitialListener interstitialListener) {
        // Before init the request is dropped and the listener is never told.
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenVideo(interstitialListener);
        }
    }

    //插屏-自动刷新
    public static void showInterFullScreenFullAuto(Activity pActivity, boolean resume, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenFullAuto(pActivity, resume, interstitialListener);
        }
    }

    //插屏-自动刷新
    public static void showInterFullScreenFullAutoL(Activity pActivity, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenFullAutoL(pActivity, interstitialListener);
        }
    }

    //插屏-手动刷新
    public static void showInterFullScreenFullManual(Activity pActivity, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenFullManual(pActivity, interstitialListener);
        }
    }

    //插屏-自动刷新 -自定义通知
    public static void setCountdownCallBackInterFullScreenFullAuto(ICountDownCallBack pICountDownCallBack) {
        if (iAdPlatform != null) {
            iAdPlatform.setCountdownCallBackInterFullScreenFullAuto(pICountDownCallBack);
        }
    }

    //信息流原生-自动刷新 -自定义通知
    public static void setCountdownCallBackNativeAuto(ICountDownCallBack pCountDownCallBack) {
        if (iAdPlatform != null) {
            iAdPlatform.setCountdownCallBackNativeAuto(pCountDownCallBack);
        }
    }

    //重置插屏自动刷新
    public static void resetInterFullScreenFullAuto() {
        if (iAdPlatform != null) {
            iAdPlatform.resetInterFullScreenFullAuto();
        }
    }

    public static void stopTimerInterFullScreenFullAuto() {
        if (iAdPlatform != null) {
            iAdPlatform.stopTimerInterFullScreenFullAuto();
        }
    }

    public static void resumeTimerInterFullScreenFullAuto() {
        if (iAdPlatform != null) {
            iAdPlatform.resumeTimerInterFullScreenFullAuto();
        }
    }


    //重置插屏半屏自动刷新
    public static void resetInterFullScreenHalfAuto() {
        if (iAdPlatform != null) {
            iAdPlatform.resetInterFullScreenHalfAuto();
        }
    }

    //激励视频-发起
    public static void showRewardWithSceneID(Activity mActivity, String SceneID, RewardVideoCustomListener rewardVideoCustomListener) {
        // Before init the request is dropped, so the reward listener receives no callback at all.
        if (iAdPlatform != null) {
            iAdPlatform.showRewardWithSceneID(mActivity, SceneID, rewardVideoCustomListener);
        }
    }

    public static void showRewardWithSceneIDL(Activity mActivity, String SceneID, RewardVideoCustomListener rewardVideoCustomListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showRewardWithSceneIDL(mActivity, SceneID, rewardVideoCustomListener);
        }
    }

    /**
     * Reports false whenever no platform exists, as do the other readiness checks below.
     */
    public static boolean isRewardReady() {
        boolean isReady = false;
        if (iAdPlatform != null) {
            isReady = iAdPlatform.isRewardReady();
        }
        return isReady;
    }

    public static boolean isRewardReadyL() {
        boolean isReady = false;
        if (iAdPlatform != null) {
            isReady = iAdPlatform.isRewardReadyL();
        }
        return isReady;
    }

    public static boolean isInterFullScreenReady() {
        boolean isReady = false;
        if (iAdPlatform != null) {
            isReady = iAdPlatform.isInterFullScreenReady();
        }
        return isReady;
    }

    public static boolean isInterFullScreenReadyL() {
        boolean isReady = false;
        if (iAdPlatform != null) {
            isReady = iAdPlatform.isInterFullScreenReadyL();
        }
        return isReady;
    }

    public static void setLockScreenFeedAdExpressShowAct(Class[] pActClasses) {
        if (iAdPlatform != null) {
            iAdPlatform.setLockScreenFeedAdExpressShowAct(pActClasses);
        }
    }

    public static void setLockScreenFeedAdNativeShowAct(Class[] pActClasses) {
        if (iAdPlatform != null) {
            iAdPlatform.setLockScreenFeedAdNativeShowAct(pActClasses);
        }
    }

    public static void showLockScreenFeedAdExpress(Activity pActivity, RelativeLayout pRl, NativeDemoListener mAdListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showLockScreenFeedAdExpress(pActivity, pRl, mAdListener);
        }
    }

    public static void showGameFeedAdExpress(Activity pActivity, ViewGroup pRl, NativeDemoListener mAdListener) {
        // Native routing is decided per call from the flag, so enabling it after an "AdPlatGm"
        // init leads to the error branch.
        if (isUseToponNative()) {
            if (iAdPlatformTopon != null) {
                iAdPlatformTopon.showGameFeedAdExpress(pActivity, pRl, mAdListener);
            } else {
                if (mAdListener != null) {
                    // Unlike showFeedAdExpress, both branches report a missing platform to the
                    // listener instead of dropping the call.
                    mAdListener.onError("use topon but not init");
                }
            }
        } else {
            if (iAdPlatform != null) {
                iAdPlatform.showGameFeedAdExpress(pActivity, pRl, mAdListener);
            } else {
                if (mAdListener != null) {
                    mAdListener.onError("use gm but not init");
                }
            }
        }
    }

    public static void showFeedAdExpress(Activity pActivity, ViewGroup pRl, NativeDemoListener mAdListener) {
        // No error callback here; a missing platform is silent.
        if (iAdPlatform != null) {
            iAdPlatform.showFeedAdExpress(pActivity, pRl, mAdListener);
        }
    }

    public static void showFeedAdExpressZ(Activity pActivity, ViewGroup pRl, NativeDemoListener mAdListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showFeedAdExpressZ(pActivity, pRl, mAdListener);
        }
    }

    public static void showLockScreenFeedAdNative(Activity pActivity, ViewGroup pRl, NativeDemoListener mAdListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showLockScreenFeedAdNative(pActivity, pRl, mAdListener);
        }
    }

    public static void showInCustomFeedAdNative(Activity pActivity, ViewGroup pAdContainerRl, NativeDemoListener pCallBack) {
        // Same routing as showGameFeedAdExpress, but only the native-instance branch reports a
        // missing platform; the main branch stays silent.
        if (isUseToponNative()) {
            if (iAdPlatformTopon != null) {
                iAdPlatformTopon.showInCustomFeedAdNative(pActivity, pAdContainerRl, pCallBack);
            } else {
                if (pCallBack != null) {
                    pCallBack.onError("use topon but not init");
                }
            }
        } else {
            if (iAdPlatform != null) {
                iAdPlatform.showInCustomFeedAdNative(pActivity, pAdContainerRl, pCallBack);
            }
        }
    }

    public static void showInSplashFeedAdNative(Activity pActivity, ViewGroup pAdContainerRl, NativeDemoListener pCallBack) {
        // Routed like showInCustomFeedAdNative, with the same one-sided error report.
        if (isUseToponNative()) {
            if (iAdPlatformTopon != null) {
                iAdPlatformTopon.showInSplashFeedAdNative(pActivity, pAdContainerRl, pCallBack);
            } else {
                if (pCallBack != null) {
                    pCallBack.onError("use topon but not init");
                }
            }
        } else {
            if (iAdPlatform != null) {
                iAdPlatform.showInSplashFeedAdNative(pActivity, pAdContainerRl, pCallBack);
            }
        }
    }

    //插屏-半屏-自动刷新
    public static void showInterFullScreenHalfAuto(Activity pActivity, boolean resume, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenHalfAuto(pActivity, resume, interstitialListener);
        }
    }

    //插屏-半屏-自动刷新
    public static void showInterFullScreenHalfAutoL(Activity pActivity, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenHalfAutoL(pActivity, interstitialListener);
        }
    }

    public static void resumeTimerInterFullScreenHalfAuto() {
        if (iAdPlatform != null) {
            iAdPlatform.resumeTimerInterFullScreenHalfAuto();
        }
    }

    //插屏-半屏-手动刷新
    public static void showInterFullScreenHalfManual(Activity pActivity, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showInterFullScreenHalfManual(pActivity, interstitialListener);
        }
    }

    public static void showLockScreenFullScreenVideo(Activity pActivity, InterstitialListener interstitialListener) {
        if (iAdPlatform != null) {
            iAdPlatform.showLockScreenFullScreenVideo(pActivity, interstitialListener);
        }
    }
    //--------------------------------预加载广告--------------------------------------

    public static void preLoad1(Activity aActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad1(aActivity);
        }
    }

    public static void preLoad11(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad11(mainActivity);
        }
    }

    public static void preLoad2(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad2(mainActivity);
        }
    }

    public static void preLoad3(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad3(mainActivity);
        }
    }

    public static void preLoad31(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad31(mainActivity);
        }
    }

    public static void preLoad33(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad33(mainActivity);
        }
    }

    public static void preLoad(Activity mainActivity, AdType type, boolean auto, int[] adCache) {
        // Only the two native types may go to the native instance; every other type always uses
        // the main platform.
        if (type == AdType.AD_NATIVE || type == AdType.AD_NATIVE_GE) {

            if (isUseToponNative()) {
                if (iAdPlatformTopon != null) {
                    iAdPlatformTopon.preLoad(mainActivity, type, auto, adCache);
                } else {
                    // A missing native instance is only logged; the caller gets no signal.
                    LogUtil.d("preLoad use topon but not init");
                }
            } else {
                if (iAdPlatform != null) {
                    iAdPlatform.preLoad(mainActivity, type, auto, adCache);
                }
            }

        } else {
            if (iAdPlatform != null) {
                iAdPlatform.preLoad(mainActivity, type, auto, adCache);
            }
        }
    }

    public static void preLoad34(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad34(mainActivity);
        }
    }

    public static void preLoad4(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad4(mainActivity);
        }
    }

    public static void preLoad43(Activity mainActivity, int[] adCache, int width, int height) {
        if (iAdPlatform != null) {
            // The trailing argument is fixed to true, so callers of this wrapper cannot choose it;
            // the same holds for preLoad45 and preLoad44.
            iAdPlatform.preLoad43(mainActivity, adCache, width, height, true);
        }
    }

    public static void preLoad45(Activity mainActivity, int[] adCache, int width, int height) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad45(mainActivity, adCache, width, height, true);
        }
    }

    public static void preLoad44(Activity aActivity, int[] mAdCacheFSV, int width, int height) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad44(aActivity, mAdCacheFSV, width, height, true);
        }
    }

    public static void preLoad444(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad444(mainActivity);
        }
    }

    public static void preLoad4444(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad4444(mainActivity);
        }
    }

    public static void preLoad6(Activity mainActivity) {
        if (iAdPlatform != null) {
            iAdPlatform.preLoad6(mainActivity);
        }
    }

    public static void reloadAll() {
        if (iAdPlatform != null) {
            // Only the main platform is reloaded; a separate native instance is not touched.
            iAdPlatform.reloadAll();
        }
    }


    public static void stopTimerAdAuto(AdType pAdType) {
        if (iAdPlatform != null) {
            // Sent to the main platform only, even for native ad types.
            iAdPlatform.stopTimerAdAuto(pAdType);
        }
    }

    public static void resumeTimerAdAuto(AdType pAdType) {
        if (iAdPlatform != null) {
            // Like stopTimerAdAuto, only the main platform is addressed.
            iAdPlatform.resumeTimerAdAuto(pAdType);
        }
    }

    /**
     * 空页面
     *
     * @param pActivity
     * @param pEnum
     * @param pDelayEmptyCd
     * @param pProb
     * @param pAdType
     * @param pCallBack
     */
    public static void setEmptyAdTime(Activity pActivity, AdTimerEx.TimerType pEnum, int pDelayEmptyCd, int[] pProb, AdType[] pAdType, ICountDownCallBack pCallBack) {
        if (iAdPlatform != null) {
            // All arguments are passed through unchanged; nothing is validated here.
            iAdPlatform.setEmptyAdTime(pActivity, pEnum, pDelayEmptyCd, pProb, pAdType, pCallBack);
        }
    }

    public static void resetEmptyAdTime() {
        if (iAdPlatform != null) {
            iAdPlatform.resetEmptyAdTime();
        }
    }

    /**
     * 广告统计回调
     *
     * @param pAdCallBack
     */
    public static void setAdStatisticsCallback(IAdCallBack pAdCallBack) {
        // Replaces any earlier callback; null clears it.
        mIAdCallBack = pAdCallBack;
    }

    public static IAdCallBack getAdStatisticsCallback() {
        return mIAdCallBack;
    }

    public static void setAgreeCallBack(AgreeCallBack pAgreeCallBack) {

        AdMrg.mAgreeCallBack = pAgreeCallBack;
    }

    public static AgreeCallBack getAgreeCallBack() {

        return AdMrg.mAgreeCallBack;
    }

    public static void setUseToponNative(boolean pUse) {
        // Must be set before initATSDK for a separate native instance to be created; the routing
        // methods also read it on every call.
        mbUseToponNative = pUse;
    }

    public static boolean isUseToponNative() {
        return mbUseToponNative;
    }

    public static void setToponNativeCacheCount(int pCount) {
        // Stored for getToponNativeCacheCount; AdMrg does not use it itself.
        mToponNativeCacheCount = pCount;
    }

    public static int getToponNativeCacheCount() {
        return mToponNativeCacheCount;
    }

    public static void setBdShake(boolean bUseShake) {
        // Only stored and returned by getBdShake.
        mbUseShake = bUseShake;
    }

    public static boolean getBdShake() {
        return mbUseShake;
    }

    public static boolean attachBaseContext(Application pApp, String pcid) {
        // Stores the Init result; if it is false, the first initATSDK overload runs SDKConfig.Init
        // again.
        gIsAttach = SDKConfig.Init(pApp, pcid);
        return gIsAttach;
    }

    public static boolean isLimitPersonalAds() {
        return AdMrg.isLimitPersonalAds;
    }

    public static void setLimitPersonalAds(boolean pLimitLimitPersonalAds) {
        AdMrg.isLimitPersonalAds = pLimitLimitPersonalAds;
    }

    public static void setLimitAList(boolean pIsLimit) {
        isLimitAList = pIsLimit;
    }

    public static boolean isLimitAList() {
        return isLimitAList;
    }

    public static void setAdnToponChannel(String pChannel) {
        // Writes a shared static field, so the last caller wins for all readers of that constant.
        GlobalAdConstant.tp_adn_channel = pChannel;
    }

    public static void setActivityInUseNative(ArrayList pCacheClz) {
        // Null or empty input is ignored; entries are appended with no duplicate check and the
        // list is never cleared.
        if (pCacheClz != null && pCacheClz.size() > 0) {
            for (Iterator iter = pCacheClz.iterator(); iter.hasNext(); ) {
                // Every element must be a Class, otherwise this cast throws ClassCastException.
                Class it = (Class) iter.next();
                mNativeActivityList.add(it.getCanonicalName());
            }
        }
    }

    /**
     * 兼容注册
     *
     * @param pListener
     */
    public static void registerLifecycle(IActivityLifecycleCallbacks pListener) {
        // The lock makes the contains check and the add one step, so two threads registering the
        // same listener cannot both add it.
        synchronized (mLifecycleList) {
            if (!mLifecycleList.contains(pListener)) {
                mLifecycleList.add(pListener);
            }
        }
        LogUtil.i(TAG, "registerLifecycle size:" + mLifecycleList.size());
    }

    public static void unregisterLifecycle(IActivityLifecycleCallbacks pListener) {
        // Removal uses equals, so a listener is found only if it is the same or an equal object.
        synchronized (mLifecycleList) {
            if (mLifecycleList.contains(pListener)) {
                mLifecycleList.remove(pListener);
            }
        }
    }


    /**
     * Ignores its argument and removes every registered listener.
     */
    public static void clearLifecycle(IActivityLifecycleCallbacks pListener) {
        synchronized (mLifecycleList) {
            mLifecycleList.clear();
        }
    }


    /**
     * Constant result; it does not depend on any state or setting.
     */
    public static boolean isShowLockScreenFeedAdExpress() {
        return true;
    }

    /**
     * Always false, whatever the configuration.
     */
    public static boolean isShowLockScreenFeedAdNative() {
        return false;
    }

}
