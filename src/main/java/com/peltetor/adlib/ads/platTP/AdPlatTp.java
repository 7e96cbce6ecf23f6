/*
 * Implements IAdPlatform for one ad platform. It parses a JSON list of AdConfig entries into the
 * static placement ids of AdConstantTopon, then drives ad objects kept in GlobalTPAD's static
 * fields. init must run first: it records the main activity class and fills the ids that every
 * preLoad method reads, and each preLoad method creates its ad object only while the GlobalTPAD
 * slot is still null. The show methods create or reuse that object and bind the activity, then
 * show at once when ready or otherwise load and install a listener that shows on load; the four
 * non-L interstitials add a ten-second Handler countdown, and all four countdowns share one
 * Handler, counter and Runnable. Activity lifecycle callbacks match class simple names against the
 * main activity and two configured activity lists, then rebind activities, install show-on-load
 * listeners and pause or stop the native feed ads.
 */
package com.peltetor.adlib.ads.platTP;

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
import com.peltetor.adlib.GlobalTPAD;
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
import com.peltetor.adlib.ads.platTP.config.ToponAdManagerHolder;
import com.peltetor.adlib.ads.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AdPlatTp implements IAdPlatform {

    /**
     * Set when showLockScreenFeedAdExpress has to create the express ad. The listener installed on
     * resume then shows it into mLockScreenNativeContainerExpress on the first load and clears the
     * flag, so later loads do not show again through that path.
     */
    private boolean isRestartProcessExpress = false;
    /**
     * Reset to false by each showLockScreenFeedAdExpress call and set on the first stop
     * afterwards, so stopping the activity triggers preLoad4 only once per show call.
     */
    private boolean isLsFeedAdLoadedExpress = false;
    private ViewGroup mLockScreenNativeContainerExpress;
    /**
     * Restart flag for the lock-screen native ad. showInCustomFeedAdNative and
     * showInSplashFeedAdNative set it too, but only the listener from lockScreenFeedAdNativeResume
     * reads and clears it.
     */
    private boolean isRestartProcessNative = false;
    /**
     * Reset by each showLockScreenFeedAdNative call and set on the first stop afterwards, limiting
     * the reload in lockScreenFeedAdNativeStopped to one per show call.
     */
    private boolean isLsFeedAdLoadedNative = false;
    private ViewGroup mLockScreenNativeContainerNative;
    /**
     * Container shared by the custom and the splash native show methods; each call overwrites it.
     */
    private ViewGroup mCustomNativeContainerNative;
    /**
     * Restart flag and once-per-show reload flag for the Z feed ad, used the same way as the
     * express pair above.
     */
    private boolean isRestartProcessFeedAdExpressZ = false;
    private boolean isLoadedFeedAdExpressZ = false;
    /**
     * Banner built by showBannerWithCreateNew, kept apart from the preloaded GlobalTPAD.bannerAd
     * that showBannerWithPreLoad uses.
     */
    private BannerAd mBannerAd = null;
    /**
     * Each non-L interstitial keeps an isShowed flag, which stops onLoaded from calling showAd
     * twice in one show request, and an isShowing flag, which makes that slot's timeout return
     * without closing once onShow has fired. Every show call resets both to false.
     */
    private boolean isShowedInterFullScreenHalfManual = false;
    private boolean isShowingInterFullScreenHalfManual = false;
    private boolean isShowedInterFullScreenHalfAuto = false;
    private boolean isShowingInterFullScreenHalfAuto = false;
    private boolean isShowedInterFullScreenFullAuto = false;
    private boolean isShowingInterFullScreenFullAuto = false;
    private boolean isShowedInterFullScreenFullManual = false;
    private boolean isShowingInterFullScreenFullManual = false;
    private boolean isShowedFvAd = false;
    private boolean isShowingFvAd = false;
    private ViewGroup mContainerFeedAdExpressZ;
    /**
     * Counts reloadAll calls; every 25th call triggers the reload and resets it to 0.
     */
    private int timeNumReload = 0;
    /**
     * Caller listeners for the non-L interstitial requests. Each is nulled after its first onClose
     * or onLoadFail, so the caller hears the end of a request at most once even when the timeout
     * and an SDK callback both arrive.
     */
    private InterstitialListener mListenerInterFullScreenFullManual;
    private InterstitialListener mListenerInterFullScreenFullAuto;
    private InterstitialListener mListenerInterFullScreenHalfAuto;
    private InterstitialListener mListenerInterFullScreenHalfManual;
    private InterstitialListener mLockScreenFullScreenVideoListener;
    /**
     * Parsed configuration from the last initAdData call; null when the JSON was null or empty.
     */
    private List<AdConfig> mAdConfigs = new ArrayList<>();
    /**
     * Platform key compared with AdConfig.platform to pick this platform's app id and placements.
     */
    private String mPlatform = "topon";
    private String TAG="AdPlatTp";
    private boolean isNativeCloseShow=true;
    /**
     * Deserializes the whole JSON array through Gson with a TypeToken, so the generic List element
     * type survives erasure. A null or empty string gives null, and malformed JSON throws
     * JsonSyntaxException, which neither this method nor init catches.
     */
    private List<AdConfig> parseAdConfig(String mAdConfigAll){
        return new Gson().fromJson(mAdConfigAll, new TypeToken<List<AdConfig>>() {
        }.getType());
    }
    /**
     * Looks up one placement entry: only the first config whose platform matches is searched, and
     * within it the first info with the given type wins. If that config lacks the type, the break
     * ends the search, so a later config with the same platform is never consulted. Null comes
     * back for a missing config list, platform or type.
     */
    private AdConfig.info getAdInfo(String platform,String type){
        if(mAdConfigs==null)return null;
        for(AdConfig adConfig:mAdConfigs){
            if(TextUtils.equals(adConfig.platform,platform)){
                List<AdConfig.info> infos =adConfig.info;
                for(AdConfig.info info:infos) {
                    if (TextUtils.equals(info.type,type))
                        return info;
                }
                break;
            }
        }
        return null;
    }
    /**
     * Copies app id and name from the first config of mPlatform into AdConstantTopon; with no
     * matching config the blank values set by clearData stay.
     */
    private void SetAppId(){
        if(mAdConfigs==null)return;
        for(AdConfig adConfig:mAdConfigs){
            if(TextUtils.equals(adConfig.platform,mPlatform)){
                AdConstantTopon.appId =adConfig.appid;
                AdConstantTopon.appName =adConfig.name;
                break;
            }
        }
    }
    /**
     * Copies one placement id into the AdConstantTopon field its type key maps to. The keys do not
     * mirror the field names: "video" feeds the full-screen manual id, "interaction" the
     * half-screen manual id, "native" the lock-screen express id and "native_z1" the lock-screen
     * native id. A type absent from the config only logs and keeps the cleared value.
     */
    private void SetAdInfo(String type){
        AdConfig.info info = getAdInfo(mPlatform,type);
        if(info==null){
            LogUtil.d("SetAdInfo","no found ad "+type);
            return;
        }
        switch (type){
            case "native_i":AdConstantTopon.feedAdPlacementID_Express =info.adid;break;
            case "native_z":AdConstantTopon.feedAdPlacementID_Express_Z =info.adid;break;
            case "native_z1":AdConstantTopon.nativeTopOnPlacementID_LockScreenNative =info.adid;break;
            case "native_z12":AdConstantTopon.nativeTopOnPlacementID_CustomNative =info.adid;break;
            case "native_sp":AdConstantTopon.nativeTopOnPlacementID_SplashNative =info.adid;break;
            case "native_ge":AdConstantTopon.nativeTopOnPlacementID_GameExpress =info.adid;break;
            case "banner":AdConstantTopon.mPlacementId_banner_all =info.adid;break;
            case "video":AdConstantTopon.mPlacementId_interFullScreen_full_manual =info.adid;break;
            case "interaction":AdConstantTopon.mPlacementId_interFullScreen_half_manual =info.adid;break;
            case "video_tn":AdConstantTopon.mPlacementId_interFullScreen_full_auto =info.adid;break;
            case "video_tn_l":AdConstantTopon.mPlacementId_interFullScreen_full_auto_l =info.adid;break;
            case "interaction_tn":AdConstantTopon.mPlacementId_interFullScreen_half_auto =info.adid;break;
            case "interaction_tn_l":AdConstantTopon.mPlacementId_interFullScreen_half_auto_l =info.adid;break;
            case "reward":AdConstantTopon.mPlacementId_rewardVideo_all =info.adid;break;
            case "reward_l":AdConstantTopon.mPlacementId_rewardVideo_all_l =info.adid;break;
            case "reward_a":AdConstantTopon.mPlacementId_rewardVideo_all_auto =info.adid;break;
            case "c_splash":AdConstantTopon.mPlacementId_splash_all =info.adid;break;
            case "h_splash":AdConstantTopon.mPlacementId_splash_all_backToFront =info.adid;break;
            case "native":AdConstantTopon.nativeTopOnPlacementID_LockScreenExpress =info.adid;break;
            case "c_slot_splash":AdConstantTopon.pangle_splash_slot_id =info.adid;break;
            case "h_slot_splash":AdConstantTopon.pangle_splash_slot_id_backToFront =info.adid;break;
            default:
                LogUtil.d("SetAdInfo","unknow ad "+type);
        }
    }
    /**
     * Resets every placement id before a new config is applied, so a type dropped from the config
     * does not keep an old id. Some ids become empty strings and some null; the preLoad methods
     * test them with TextUtils.isEmpty, which treats both alike. gm_subChannel and
     * showSplashBackToFrontCdTime get fixed values here and are never read from the config.
     */
    private void clearData(){
        AdConstantTopon.appId ="";
        AdConstantTopon.appName ="";
        AdConstantTopon.feedAdPlacementID_Express ="";
        AdConstantTopon.feedAdPlacementID_Express_Z ="";
        AdConstantTopon.gm_subChannel ="msdk-sub-";
        AdConstantTopon.mPlacementId_banner_all ="";
        AdConstantTopon.mPlacementId_interFullScreen_full_auto ="";
        AdConstantTopon.mPlacementId_interFullScreen_full_auto_l ="";
        AdConstantTopon.mPlacementId_interFullScreen_full_manual =null;
        AdConstantTopon.mPlacementId_interFullScreen_half_auto ="";
        AdConstantTopon.mPlacementId_interFullScreen_half_auto_l ="";
        AdConstantTopon.mPlacementId_interFullScreen_half_manual =null;
        AdConstantTopon.mPlacementId_rewardVideo_all ="";
        AdConstantTopon.mPlacementId_rewardVideo_all_l ="";
        AdConstantTopon.mPlacementId_rewardVideo_all_auto =null;
        AdConstantTopon.mPlacementId_splash_all ="";
        AdConstantTopon.mPlacementId_splash_all_backToFront ="";
        AdConstantTopon.nativeTopOnPlacementID_LockScreenExpress ="";
        AdConstantTopon.nativeTopOnPlacementID_LockScreenNative =null;
        AdConstantTopon.nativeTopOnPlacementID_CustomNative =null;
        AdConstantTopon.nativeTopOnPlacementID_SplashNative =null;
        AdConstantTopon.pangle_splash_slot_id ="";
        AdConstantTopon.pangle_splash_slot_id_backToFront ="";
        AdConstantTopon.showSplashBackToFrontCdTime =120000L;
    }
    /**
     * Applies a config in a fixed order: parse, clear the old ids, set the app id, then set each
     * placement type. A null or empty list returns false before clearData runs, so ids from an
     * earlier config remain in AdConstantTopon.
     */
    private boolean initAdData(String AdConfigAll){
        mAdConfigs =parseAdConfig(AdConfigAll);
            if(mAdConfigs==null||mAdConfigs.size()==0)return false;
            clearData();
            SetAppId();
            String[] type=new String[] {
                    "native_i",
                    "native_z",
                    "native_z1",//锁屏（自渲染）
                    "native_z12",
                    "native_sp",
                    "native_ge",
                    "banner",//Banner
                    "video",//全屏视频
                    "interaction",//插屏
                    "video_tn",//全屏视频（定时）
                    "video_tn_l",
                    "interaction_tn",//插屏（定时）
                    "interaction_tn_l",
                    "reward",//激励视频
                    "reward_l",
                    "reward_a",
                    "c_splash",//开屏
                    "h_splash",//返回前台展示开屏
                    "native",
                    "c_slot_splash",
                    "h_slot_splash",
            };
            // Each key is looked up on its own, so a config that lists only "banner" and "reward"
            // fills those two ids and leaves the other nineteen as clearData set them.
            for(String t:type){
                SetAdInfo(t);
            }
        return true;
    }

    @Override
    public void init(Application application, Class mainAc, String channelId, String AdConfigAll) {
        // mMainActClz must be set before any preLoad method that hands it to setMainActClz, and
        // before the lifecycle callbacks can recognise the main activity.
        mMainActClz = mainAc;
        LogUtil.d("App", "App-->onCreate-0<TTAdManagerHolder.init " + AdConfigAll);
        initAdData(AdConfigAll);
        // The boolean from initAdData is ignored, so the SDK holder is initialised with the
        // channel id even when the config could not be parsed.
        ToponAdManagerHolder.init(application, channelId);
        LogUtil.d("App", "App-->onCreate-0<TTAdManagerHolder.init");
    }
    @Override
    public void showSplash(Context context,String SceneID,int cancelTimeout,SplashAdCustomListener splashAdCustomListener) {
        // Delegates to the SplashAdMgr singleton with this call's listener;
        // setSplashAdCustomListener replaces that listener separately.
        SplashAdMgr.getInstance().showSplash(context,SceneID,cancelTimeout,splashAdCustomListener);
    }
    @Override
    public void showNativeActivity(Context context,boolean isAutoDismiss){
        // Starts NativeActivity and passes the flag as the "isAutoDismiss" extra for that activity
        // to read.
        Intent intent = new Intent(context, NativeActivity.class);
        intent.putExtra("isAutoDismiss",isAutoDismiss);
        context.startActivity(intent);
    }

    @Override
    public void setSplashAdCustomListener(SplashAdCustomListener splashAdCustomListener) {
        SplashAdMgr.getInstance().setListener(splashAdCustomListener);
    }

    @Override
    public void showBannerWithPreLoad(FrameLayout adContainer){
        // Shows only the banner built by preLoad11; before that has run this call does nothing.
        if (GlobalTPAD.bannerAd != null) {
            GlobalTPAD.bannerAd.showBanner(adContainer);
        }
    }
    @Override
    public void showBannerWithCreateNew(Activity activity,FrameLayout adContainer,boolean isShowFill) {
        // Every call builds a new BannerAd for the given container. mBannerAd holds only the
        // latest one, which is the one destroyBanner releases.
        mBannerAd=null;
        mBannerAd = new BannerAd(activity, AdConstantTopon.mPlacementId_banner_all, adContainer, isShowFill);
    }
    @Override
    public void destroyBanner(){
        // The null check and the reset make repeated destroyBanner calls harmless.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd=null;
        }
    }

    @Override
    public void showInterFullScreenFullAuto(final Activity activity, final boolean bAutoResumeTimer, InterstitialListener interstitialListener){
        // Reset per request so the onLoaded guard and the timeout see this call's state, not the
        // previous request's.
        isShowedInterFullScreenFullAuto=false;
        isShowingInterFullScreenFullAuto=false;
        mListenerInterFullScreenFullAuto=interstitialListener;
        // preLoad33 creates the slot even when its placement id is empty, so the slot is non-null
        // from here on.
        if (GlobalTPAD.interFullScreenFullAuto == null) {
            preLoad33(activity);
        }
        // The automatic timer is paused while this explicit show is in progress. onClose and
        // onLoadFail resume it only when bAutoResumeTimer is true.
        GlobalTPAD.interFullScreenFullAuto.stopTimer();
        GlobalTPAD.interFullScreenFullAuto.mActivity = activity;
        // A ready ad is shown at once and no countdown starts. Otherwise a load begins and the
        // countdown ends the request with onClose if nothing has shown after about ten seconds.
        if(GlobalTPAD.interFullScreenFullAuto.isReady()){
            GlobalTPAD.interFullScreenFullAuto.showAd();
        }else{
            GlobalTPAD.interFullScreenFullAuto.loadAd();
            startCountDownInterFullScreenFullAuto(bAutoResumeTimer);
        }
        // Replaces any listener left by an earlier call. The anonymous class captures this call's
        // activity and bAutoResumeTimer.
        GlobalTPAD.interFullScreenFullAuto.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                // A null or finishing activity gets no show; the countdown then ends the request,
                // since onLoaded leaves it running.
                if (activity == null || activity.isFinishing()) return;
                if (GlobalTPAD.interFullScreenFullAuto == null) {
                    return;
                }
                if (!isShowedInterFullScreenFullAuto) {
                    isShowedInterFullScreenFullAuto = true;
                    GlobalTPAD.interFullScreenFullAuto.showAd();
                }
            }

            @Override
            public void onClose() {
                // The caller hears onClose once; nulling the field keeps the countdown or a second
                // callback from repeating it.
                if(mListenerInterFullScreenFullAuto!=null){
                    mListenerInterFullScreenFullAuto.onClose();
                    mListenerInterFullScreenFullAuto=null;
                }
                // Detaching the per-request listener means later loads driven by the slot's own
                // timer no longer run this show-on-load code.
                if (GlobalTPAD.interFullScreenFullAuto != null) {
                    GlobalTPAD.interFullScreenFullAuto.mInterFullScreenListener = null;
                    if(bAutoResumeTimer){
                        GlobalTPAD.interFullScreenFullAuto.resumeTimer();
                    }else{
                        GlobalTPAD.interFullScreenFullAuto.mActivity = null;
                    }
                }
            }

            @Override
            public void onShow(CustomAdInfo adInfo) {
                // Stopping the countdown and setting isShowing together keep the timeout from
                // closing a request whose ad is on screen.
                stopCountDownInterFullScreenFullAuto();
                isShowedInterFullScreenFullAuto=true;
                isShowingInterFullScreenFullAuto=true;
                if(mListenerInterFullScreenFullAuto!=null)
                    mListenerInterFullScreenFullAuto.onShow(adInfo);
            }
            @Override
            public void onLoadFail() {
                // A failed load ends the request like a close: the countdown stops, the caller
                // gets onLoadFail, and the slot's timer resumes or its activity is dropped
                // depending on bAutoResumeTimer.
                stopCountDownInterFullScreenFullAuto();
                if(mListenerInterFullScreenFullAuto!=null){
                    mListenerInterFullScreenFullAuto.onLoadFail();
                    mListenerInterFullScreenFullAuto=null;
                }
                if (GlobalTPAD.interFullScreenFullAuto != null) {
                    GlobalTPAD.interFullScreenFullAuto.mInterFullScreenListener = null;
                    if(bAutoResumeTimer){
                        GlobalTPAD.interFullScreenFullAuto.resumeTimer();
                    }else{
                        GlobalTPAD.interFullScreenFullAuto.mActivity = null;
                    }
                }
            }
        };
    }
    @Override
    public void showInterFullScreenFullAutoL(final Activity activity,InterstitialListener interstitialListener) {
        // The callbacks below use the interstitialListener parameter directly.
        // loadStarted records that preLoad already called loadAd, so the else branch does not start
        // a second load on the same object.
        boolean loadStarted = false;
        // With no slot yet, preLoad creates it without an automatic timer and starts a load; an
        // empty placement id leaves it null and the caller gets onLoadFail at once with no
        // listener installed.
        if (GlobalTPAD.interFullScreenFullAutoL == null) {
            preLoad(activity, AdType.AD_FULLVIDEO_L,false,null);
            if (GlobalTPAD.interFullScreenFullAutoL == null) {
                if(interstitialListener!=null)interstitialListener.onLoadFail();
                return;
            }
            loadStarted = true;
        }
        GlobalTPAD.interFullScreenFullAutoL.stopTimer();
        GlobalTPAD.interFullScreenFullAutoL.mActivity = activity;
        // This flow has no countdown, so an ad that is not ready keeps the request open until the
        // SDK reports a load, close or failure.
        if(GlobalTPAD.interFullScreenFullAutoL.isReady()){
            GlobalTPAD.interFullScreenFullAutoL.showAd();
        }else{
            if(!loadStarted){//上面刚刚加载过，跳过
                GlobalTPAD.interFullScreenFullAutoL.loadAd();
            }
        }
        GlobalTPAD.interFullScreenFullAutoL.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity == null || activity.isFinishing()) return;
                if (GlobalTPAD.interFullScreenFullAutoL == null) {
                    return;
                }
                // Unlike the non-L flows, onLoaded is forwarded to the caller and every onLoaded
                // while this listener is attached calls showAd; no once-per-request flag is kept.
                if(interstitialListener!=null)interstitialListener.onLoaded();
                GlobalTPAD.interFullScreenFullAutoL.showAd();
            }

            @Override
            public void onClose() {
                // The caller listener is used straight from the parameter and never cleared;
                // detaching this listener on close or failure is what stops further forwarding.
                if(interstitialListener!=null)interstitialListener.onClose();
                if (GlobalTPAD.interFullScreenFullAutoL != null) {
                    GlobalTPAD.interFullScreenFullAutoL.mInterFullScreenListener = null;
                    GlobalTPAD.interFullScreenFullAutoL.mActivity = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo adInfo) {
                if(interstitialListener!=null)interstitialListener.onShow(adInfo);
            }
            @Override
            public void onLoadFail() {
                if(interstitialListener!=null)interstitialListener.onLoadFail();
                if (GlobalTPAD.interFullScreenFullAutoL != null) {
                    GlobalTPAD.interFullScreenFullAutoL.mInterFullScreenListener = null;
                    GlobalTPAD.interFullScreenFullAutoL.mActivity = null;
                }
            }
        };
    }
    /**
     * Shared by all four countdown methods: one tick counter, one stop flag, one Handler and one
     * Runnable. maxRunTime counts one-second ticks, giving the ten-second timeout.
     */
    private int runTime=0,maxRunTime=10;
    private boolean runStop=false;
    private Handler mHandler;
    private Runnable runnable;
    /**
     * Polls once a second. The first run is posted at once with runTime 0; runs at 0 through 9
     * seconds raise it to 10, so the run at about 10 seconds takes the timeout branch. Starting
     * any countdown resets runTime and replaces runnable, so the stop methods act on whichever
     * countdown started last.
     */
    private void startCountDownInterFullScreenFullAuto(final boolean bAutoResumeTimer) {
        // new Handler() binds to the calling thread's Looper, so the first countdown must start on
        // a Looper thread such as the main thread, and every later run stays on that thread.
        if(mHandler==null)mHandler=new Handler();
        runTime=0;
        runStop=false;
        runnable=new Runnable() {
            @Override
            public void run() {
                // runStop catches a run that had already been dequeued when a stop method removed
                // the callbacks.
                if(runStop) {
                    return;
                }
                if(runTime >= maxRunTime){
                    stopCountDownInterFullScreenFullAuto();
                    // An ad already on screen owns the request; its own onClose ends it instead.
                    if(isShowingInterFullScreenFullAuto)return;
                    if(mListenerInterFullScreenFullAuto!=null){
                        mListenerInterFullScreenFullAuto.onClose();
                        mListenerInterFullScreenFullAuto=null;
                    }
                    if (GlobalTPAD.interFullScreenFullAuto == null) return;
                        GlobalTPAD.interFullScreenFullAuto.mInterFullScreenListener = null;
                        // With bAutoResumeTimer, the automatic timer that was paused when the show
                        // began is resumed. Otherwise mActivity is dropped so the global ad keeps no
                        // reference to that screen.
                        if(bAutoResumeTimer){
                            GlobalTPAD.interFullScreenFullAuto.resumeTimer();
                        }else{
                            GlobalTPAD.interFullScreenFullAuto.mActivity = null;
                        }
                }else{
                    runTime ++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        // post rather than postDelayed makes the first tick run on the next pass of the loop.
        mHandler.post(runnable);
    }
    /**
     * Called from onShow, onLoadFail and the timeout; the null checks make a call with no
     * countdown running harmless.
     */
    public void stopCountDownInterFullScreenFullAuto(){
        runStop=true;
        runTime=0;
        if(runnable!=null && mHandler!=null){
            mHandler.removeCallbacks(runnable);
            runnable=null;
        }
    }
    @Override
    public void showInterFullScreenFullManual(final Activity activity, InterstitialListener interstitialListener){
        isShowedInterFullScreenFullManual=false;
        isShowingInterFullScreenFullManual=false;
        mListenerInterFullScreenFullManual=interstitialListener;
        // preLoad34 creates the slot only for a non-empty placement id; when it stays null the
        // caller gets onClose immediately and no listener is installed.
        if (GlobalTPAD.interFullScreenFullManual == null) {
            preLoad34(activity);
            if (GlobalTPAD.interFullScreenFullManual == null) {
                if(interstitialListener!=null)interstitialListener.onClose();
                return;
            }
        }
        // The manual slot has no automatic timer, so nothing is paused here and the close paths
        // have nothing to resume.
        GlobalTPAD.interFullScreenFullManual.mActivity = activity;
        if(GlobalTPAD.interFullScreenFullManual.isReady()){
            GlobalTPAD.interFullScreenFullManual.showAd();
        }else{
            GlobalTPAD.interFullScreenFullManual.loadAd();
            startTimerInterFullScreenFullManual();
        }
        GlobalTPAD.interFullScreenFullManual.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity == null || activity.isFinishing()) return;
                if (GlobalTPAD.interFullScreenFullManual == null) {
                    return;
                }
                if (!isShowedInterFullScreenFullManual) {
                    isShowedInterFullScreenFullManual = true;
                    GlobalTPAD.interFullScreenFullManual.showAd();
                }
            }

            @Override
            public void onClose() {
                if(mListenerInterFullScreenFullManual!=null){
                    mListenerInterFullScreenFullManual.onClose();
                    mListenerInterFullScreenFullManual=null;
                }
                if (GlobalTPAD.interFullScreenFullManual != null) {
                    GlobalTPAD.interFullScreenFullManual.mInterFullScreenListener = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo adInfo) {
                stopTimerInterFullScreenFullManual();
                isShowedInterFullScreenFullManual=true;
                isShowingInterFullScreenFullManual=true;
                if(mListenerInterFullScreenFullManual!=null)mListenerInterFullScreenFullManual.onShow(adInfo);
            }
            @Override
            public void onLoadFail() {
                // A load failure reaches the caller as onClose, not onLoadFail, so manual callers
                // always see the same ending callback.
                stopTimerInterFullScreenFullManual();
                if(mListenerInterFullScreenFullManual!=null){
                    mListenerInterFullScreenFullManual.onClose();
                    mListenerInterFullScreenFullManual=null;
                }
                if (GlobalTPAD.interFullScreenFullManual != null) {
                    GlobalTPAD.interFullScreenFullManual.mInterFullScreenListener = null;
                }
            }
        };
    }

    /**
     * Same ten-second countdown as the full auto one, but on timeout it only closes the caller and
     * detaches the listener, since there is no timer or activity to restore.
     */
    private void startTimerInterFullScreenFullManual() {
        if(mHandler==null)mHandler=new Handler();
        runTime=0;
        runStop=false;
        runnable=new Runnable() {
            @Override
            public void run() {
                if(runStop) {
                    return;
                }
                if(runTime >= maxRunTime){
                    stopTimerInterFullScreenFullManual();
                    if(isShowingInterFullScreenFullManual)return;
                    if(mListenerInterFullScreenFullManual!=null){
                        mListenerInterFullScreenFullManual.onClose();
                        mListenerInterFullScreenFullManual=null;
                    }
                    if (GlobalTPAD.interFullScreenFullManual == null) return;
                        GlobalTPAD.interFullScreenFullManual.mInterFullScreenListener = null;
                }else{
                    runTime ++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }
    public void stopTimerInterFullScreenFullManual(){
        runStop=true;
        runTime=0;
        if(runnable!=null && mHandler!=null){
            mHandler.removeCallbacks(runnable);
            runnable=null;
        }
    }
    /**
     * Silently ignored until the full auto slot exists, so it must follow preLoad33 or preLoad
     * with AD_FULLVIDEO.
     */
    @Override
    public void setCountdownCallBackInterFullScreenFullAuto(ICountDownCallBack iCountDownCallBack){
        if(GlobalTPAD.interFullScreenFullAuto != null) GlobalTPAD.interFullScreenFullAuto.setiCountDownCallBack(iCountDownCallBack);
    }
    /**
     * Silently ignored until preLoad44 has created the lock-screen native slot.
     */
    @Override
    public void setCountdownCallBackNativeAuto(ICountDownCallBack iCountDownCallBack) {
        if (GlobalTPAD.lockScreenFeedAdNative != null)
            GlobalTPAD.lockScreenFeedAdNative.setiCountDownCallBack(iCountDownCallBack);
    }
    /**
     * These wrappers act only on an existing slot and forward to its own reset, stopTimer or
     * resumeTimer.
     */
    @Override
    public void resetInterFullScreenFullAuto() {
        if (GlobalTPAD.interFullScreenFullAuto != null)
            GlobalTPAD.interFullScreenFullAuto.reset();
    }
    @Override
    public void stopTimerInterFullScreenFullAuto() {
        if (GlobalTPAD.interFullScreenFullAuto != null)
            GlobalTPAD.interFullScreenFullAuto.stopTimer();
    }
    @Override
    public void resumeTimerInterFullScreenFullAuto() {
        if (GlobalTPAD.interFullScreenFullAuto != null)
            GlobalTPAD.interFullScreenFullAuto.resumeTimer();
    }

    @Override
    public void resetInterFullScreenHalfAuto() {
        if (GlobalTPAD.interFullScreenHalfAuto != null)
            GlobalTPAD.interFullScreenHalfAuto.reset();
    }

    /**
     * A reward needs two calls when nothing is cached: the first reports onCusFail and starts a
     * load, and a later call shows once isAdReady is true. The listener is attached only on the
     * show path, so it receives none of the load events started here; the "notReady" and
     * "preLoad2" strings tell a pending load from a slot that did not yet exist.
     */
    @Override
    public void showRewardWithSceneID(final Activity activity, String SceneID,final RewardVideoCustomListener videoCustomListener) {
        if (GlobalTPAD.rewardVideoAd != null) {
            if(GlobalTPAD.rewardVideoAd.isAdReady()==false){
                if(videoCustomListener!=null){
                    videoCustomListener.onCusFail("notReady");
                }
                GlobalTPAD.rewardVideoAd.loadAd();
                return;
            }
            GlobalTPAD.rewardVideoAd.setRewardVideoListener(videoCustomListener);
            GlobalTPAD.rewardVideoAd.showAdWithSceneID(SceneID);
        }else{
            if(videoCustomListener!=null){
                videoCustomListener.onCusFail("preLoad2");
            }
            // preLoad2 creates the slot without checking whether the reward placement id is empty.
            preLoad2(activity);
            LogUtil.d("wj_smo", "preLoad2");
        }
    }

    /**
     * Same two-step pattern for the L reward slot, created through preLoad with AD_REWARD_L and no
     * timer. With an empty placement id the slot is never created, so every call reports
     * "preLoad2".
     */
    @Override
    public void showRewardWithSceneIDL(final Activity activity, String SceneID, final RewardVideoCustomListener videoCustomListener) {
        if (GlobalTPAD.rewardVideoAdL != null) {
            if(GlobalTPAD.rewardVideoAdL.isAdReady()==false){
                if(videoCustomListener!=null){
                    videoCustomListener.onCusFail("notReady");
                }
                GlobalTPAD.rewardVideoAdL.loadAd();
                return;
            }
            GlobalTPAD.rewardVideoAdL.setRewardVideoListener(videoCustomListener);
            GlobalTPAD.rewardVideoAdL.showAdWithSceneID(SceneID);
        }else{
            if(videoCustomListener!=null){
                videoCustomListener.onCusFail("preLoad2");
            }
            preLoad(activity, AdType.AD_REWARD_L,false,null);
            LogUtil.d("wj_smo", "preLoad2");
        }
    }

    /**
     * These readiness checks return false while a slot has not been created and never start a
     * load.
     */
    @Override
    public boolean isRewardReady() {
        if(GlobalTPAD.rewardVideoAd!=null)return GlobalTPAD.rewardVideoAd.isAdReady();
        return false;
    }

    @Override
    public boolean isRewardReadyL() {
        if(GlobalTPAD.rewardVideoAdL!=null)return GlobalTPAD.rewardVideoAdL.isAdReady();
        return false;
    }

    @Override
    public boolean isInterFullScreenReady() {
        if(GlobalTPAD.interFullScreenFullAuto!=null)return GlobalTPAD.interFullScreenFullAuto.isReady();
        return false;
    }
    @Override
    public boolean isInterFullScreenReadyL() {
        if(GlobalTPAD.interFullScreenFullAutoL!=null)return GlobalTPAD.interFullScreenFullAutoL.isReady();
        return false;
    }

    /**
     * Three cases: no object yet creates and loads it through preLoad5, an object with an empty
     * data list reloads, and cached data shows at once with the caller's listener. The first two
     * install a one-shot listener that shows into relativeLayout when the load finishes.
     */
    @Override
    public void showGameFeedAdExpress(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener){
        LogUtil.d("NativeDemoAd","showGameFeedAdExpress relativeLayout："+relativeLayout);
        if(GlobalTPAD.gameFeedAdExpress==null){
            preLoad5(activity);
            // With an empty game placement id preLoad5 leaves the slot null and
            // setShowOnLoadedListener does nothing, so the call ends without any callback.
            setShowOnLoadedListener(GlobalTPAD.gameFeedAdExpress,activity,relativeLayout,listener);
            LogUtil.d("NativeDemoAd","showGameFeedAdExpress preLoad4");
        }else if(GlobalTPAD.gameFeedAdExpress.getmDataList().size()<=0){
            LogUtil.d("NativeDemoAd","showGameFeedAdExpress loadNativeAd");
            GlobalTPAD.gameFeedAdExpress.loadNativeAd();
            setShowOnLoadedListener(GlobalTPAD.gameFeedAdExpress,activity,relativeLayout,listener);
        }else{
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdExpress showNativeAd");
            GlobalTPAD.gameFeedAdExpress.showNativeAd(relativeLayout,listener);
        }
    }
    /**
     * Installs, over any listener already on the ad, one that removes itself on the first load or
     * failure, so a later load by the ad's own timer does not show into this container again. It
     * shows only if the activity is not finishing and hands the caller's listener to showNativeAd;
     * the other callbacks are ignored.
     */
    private void setShowOnLoadedListener(NativeDemoAd ad, Activity activity, ViewGroup relativeLayout,NativeDemoListener listener){
        if(ad!=null){
            ad.nativeDemoListener=new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    ad.nativeDemoListener=null;
                    if (!activity.isFinishing()) {
                        ad.showNativeAd(relativeLayout,listener);
                    }
                }

                @Override
                public void onLoadFail() {
                    ad.nativeDemoListener=null;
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

                @Override
                public void onError(String str) {

                }


            };
        }
    }

    /**
     * Remembers the container for the restart path: if the ad must be created, showing happens
     * later from the listener installed by onActivityResumed, which checks
     * isRestartProcessExpress. That listener exists only when the activity is in the list set by
     * setLockScreenFeedAdExpressShowAct.
     */
    @Override
    public void showLockScreenFeedAdExpress(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener) {
        LogUtil.d("NativeDemoAd","showLockScreenFeedAdExpress relativeLayout："+relativeLayout);
        mLockScreenNativeContainerExpress=relativeLayout;
        isLsFeedAdLoadedExpress=false;
        if(GlobalTPAD.lockScreenFeedAdExpress==null){
            isRestartProcessExpress=true;
            preLoad4(activity);
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdExpress preLoad4");
        }else if(GlobalTPAD.lockScreenFeedAdExpress.getmDataList().size()<=0){
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdExpress loadNativeAd");
            GlobalTPAD.lockScreenFeedAdExpress.loadNativeAd();
        }else{
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdExpress showNativeAd");
            GlobalTPAD.lockScreenFeedAdExpress.showNativeAd(relativeLayout);
        }
    }

    /**
     * Same three cases as the game feed ad, with setFeedAdExpressListener as the one-shot
     * listener; preLoad444 creates the object without checking the placement id.
     */
    @Override
    public void showFeedAdExpress(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener) {
        if(GlobalTPAD.feedAdExpress==null){
            preLoad444(activity);
            setFeedAdExpressListener(activity,relativeLayout);
        }else if(GlobalTPAD.feedAdExpress.getmDataList().size()<=0){
            LogUtil.d("NativeDemoAd","AdPlatTp.showFeedAdExpress loadNativeAd");
            GlobalTPAD.feedAdExpress.loadNativeAd();
            setFeedAdExpressListener(activity,relativeLayout);
        }else{
            GlobalTPAD.feedAdExpress.showNativeAd(relativeLayout);
        }
    }
    /**
     * Unlike setShowOnLoadedListener, the callbacks read GlobalTPAD.feedAdExpress when they run
     * instead of capturing the object, so a slot set to null in the meantime is skipped.
     */
    private void setFeedAdExpressListener(Activity activity, ViewGroup relativeLayout){
        if(GlobalTPAD.feedAdExpress!=null){
            GlobalTPAD.feedAdExpress.nativeDemoListener=new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if(GlobalTPAD.feedAdExpress!=null){
                        GlobalTPAD.feedAdExpress.nativeDemoListener=null;
                        if (!activity.isFinishing()) {
                            GlobalTPAD.feedAdExpress.showNativeAd(relativeLayout);
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if(GlobalTPAD.feedAdExpress!=null){
                        GlobalTPAD.feedAdExpress.nativeDemoListener=null;
                    }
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

                @Override
                public void onError(String str) {

                }


            };
        }
    }

    /**
     * A created object is shown straight away with the caller's listener, with no data-list check.
     * Otherwise preLoad44 creates it with a running timer and the interval list {30}, since cds is
     * null, and the one-shot listener shows it into the raw container. When onActivityResumed
     * later runs for a native-list activity, that listener is replaced by the restart listener,
     * which positions the container through getFeedAdNativeContainer.
     */
    @Override
    public void showLockScreenFeedAdNative(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener){
        mLockScreenNativeContainerNative=relativeLayout;
        isLsFeedAdLoadedNative=false;
        if(GlobalTPAD.lockScreenFeedAdNative==null){
            isRestartProcessNative=true;
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdNative call preLoad44");
            preLoad44(activity,null,-1,-1,true);
            setShowOnLoadedListener(GlobalTPAD.lockScreenFeedAdNative,activity,relativeLayout,listener);
        }else{
            GlobalTPAD.lockScreenFeedAdNative.showNativeAd(mLockScreenNativeContainerNative,listener);
        }
    }
    /**
     * Works on the second native slot, preloaded through preLoad43 with a timer. It sets the
     * isRestartProcessNative flag shared with the lock-screen native flow, although only
     * lockScreenFeedAdNativeResume reads it.
     */
    @Override
    public void showInCustomFeedAdNative(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener){
        mCustomNativeContainerNative=relativeLayout;
        if(GlobalTPAD.lockScreenFeedAdNative2==null){
            isRestartProcessNative=true;
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdNative call preLoad44");
            preLoad43(activity,null,-1,-1,true);
            setShowOnLoadedListener(GlobalTPAD.lockScreenFeedAdNative2,activity,relativeLayout,listener);
        }else{
            GlobalTPAD.lockScreenFeedAdNative2.showNativeAd(mCustomNativeContainerNative,listener);
        }
    }
    @Override
    public void onDestroyInCustomFeedAdNative(){
        if(GlobalTPAD.lockScreenFeedAdNative2!=null){
            GlobalTPAD.lockScreenFeedAdNative2.onDestroy();
        }
    }
    /**
     * When the splash native slot is missing this only creates and loads it through preLoad45 and
     * sets no listener, so the container reaches showNativeAd only on a later call that finds the
     * slot.
     */
    @Override
    public void showInSplashFeedAdNative(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener){
        mCustomNativeContainerNative=relativeLayout;
        if(GlobalTPAD.splashFeedAdNative2==null){
            isRestartProcessNative=true;
            LogUtil.d("NativeDemoAd","showLockScreenFeedAdNative call preLoad44");
            preLoad45(activity,null,-1,-1,true);
        }else{
            GlobalTPAD.splashFeedAdNative2.showNativeAd(mCustomNativeContainerNative,listener);
        }
    }
    /**
     * Positions and sizes the container according to the current ad type. It dereferences
     * GlobalTPAD.lockScreenFeedAdNative, so callers check that for null first. Example: on a 1080
     * px wide screen where dip2px gives boxWidth = 300, boxHeight = 192, margin = 30 and 927 for
     * 309, an express ad gets x = 1080 - 300 - 30 = 750, which keeps its right edge one margin
     * from the screen edge.
     */
    protected ViewGroup getFeedAdNativeContainer(Activity activity, ViewGroup relativeLayout){
        int screenWidth = Utils.getScreenWidth(activity);
        int boxWidth = com.peltetor.adlib.ads.Utils.dip2px(activity, 100);
        int boxHeight = com.peltetor.adlib.ads.Utils.dip2px(activity, 64);
        int margin = com.peltetor.adlib.ads.Utils.dip2px(activity, 10);
        if(GlobalTPAD.lockScreenFeedAdNative.isCurAdTypeExpress()){
            int x=screenWidth-boxWidth-margin;
            LogUtil.d("NativeDemoAd","isCurAdTypeExpress setX "+x);
            relativeLayout.setX(x);
        }else{
            // Only the native branch paints a white background; the express branch changes just
            // the X position.
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // Continuing the figures above for the native branch: scale = 300 / 1080 ≈ 0.278 for X
            // and 0.64 × 0.278 ≈ 0.178 for Y, x = (1080 − 300) / 2 − 30 = 360, and y = −(int)((927
            // − 192) / 2) = −367.
            float heightRatio=0.64F;
            float scale=(float)boxWidth/screenWidth;
            int x=(int)((screenWidth - boxWidth) / 2F)-margin;
            int y=-(int)((com.peltetor.adlib.ads.Utils.dip2px(activity, 309) - boxHeight)/2F);
            LogUtil.d("NativeDemoAd","isCurAdTypeNative f4 "+heightRatio+",f5 "+scale+",x="+x+",y="+y);
            relativeLayout.setScaleX(scale);
            relativeLayout.setScaleY(heightRatio*scale);
            relativeLayout.setX(x);
            relativeLayout.setY(y);
        }
        return relativeLayout;
    }

    /**
     * Same restart pattern as the lock-screen express ad, relying on the listener from
     * zFeedAdExpressResume, which is installed only for native-list activities.
     */
    @Override
    public void showFeedAdExpressZ(Activity activity, ViewGroup relativeLayout, NativeDemoListener listener){
        mContainerFeedAdExpressZ=relativeLayout;
        isLoadedFeedAdExpressZ=false;
        if(GlobalTPAD.feedAdExpressZ==null){
            isRestartProcessFeedAdExpressZ=true;
            preLoad4444(activity);
        }else if(GlobalTPAD.feedAdExpressZ.getmDataList().size()<=0){
            LogUtil.d("NativeDemoAd","AdPlatTp.showFeedAdExpressZ loadNativeAd");
            GlobalTPAD.feedAdExpressZ.loadNativeAd();
        }else{
            GlobalTPAD.feedAdExpressZ.showNativeAd(relativeLayout);
        }
    }
    
    /**
     * Compares the simple class name, ignoring case, with the main activity class from init. A new
     * main-activity instance becomes the show target of the auto reward and of both non-L auto
     * interstitial slots that already exist.
     */
    @Override
    public void onActivityCreated(Activity activity) {
        String mShowActName = activity.getClass().getSimpleName();
        if (!TextUtils.isEmpty(mShowActName) && mMainActClz!=null && mShowActName.equalsIgnoreCase(mMainActClz.getSimpleName())) {
            if (GlobalTPAD.rewardVideoAdAuto != null) {
                GlobalTPAD.rewardVideoAdAuto.mActivity = activity;
            }
            if (GlobalTPAD.interFullScreenHalfAuto != null) {
                GlobalTPAD.interFullScreenHalfAuto.mActivity = activity;
            }
            if (GlobalTPAD.interFullScreenFullAuto != null) {
                GlobalTPAD.interFullScreenFullAuto.mActivity = activity;
            }
        }
    }
    @Override
    public void onActivityResumed(Activity activity) {
        String mShowActName = activity.getClass().getSimpleName();
        if(TextUtils.isEmpty(mShowActName)){
            return;
        }
        // An activity in both lists runs all three resume handlers.
        if(isShowLockScreenFeedAdExpressAct(mShowActName)){
            lockScreenFeedAdExpressResume(activity);
        }
        // Activities in the native list resume the lock-screen native ad and the Z feed ad.
        if(!isShowLockScreenFeedAdNativeAct(mShowActName)){
            return;
        }
        lockScreenFeedAdNativeResume(activity);
        zFeedAdExpressResume(activity);
    }
    /**
     * Replaces the express ad's listener with one that shows only on the first load after a
     * restart creation, then resumes the ad.
     */
    private void lockScreenFeedAdExpressResume(Activity activity){
        if(GlobalTPAD.lockScreenFeedAdExpress!=null){
            GlobalTPAD.lockScreenFeedAdExpress.nativeDemoListener=new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    // The flag is cleared before showing, so at most one load after a restart
                    // shows through this listener.
                    if(isRestartProcessExpress){
                        if (!activity.isFinishing()) {
                            isRestartProcessExpress=false;
                            if(GlobalTPAD.lockScreenFeedAdExpress!=null && mLockScreenNativeContainerExpress!=null)
                                GlobalTPAD.lockScreenFeedAdExpress.showNativeAd(mLockScreenNativeContainerExpress);
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if(GlobalTPAD.lockScreenFeedAdExpress!=null){
                        LogUtil.d("NativeDemoAd","AdPlatTp.lockScreenFeedAdExpressResume loadNativeAd");
                    }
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

                @Override
                public void onError(String str) {

                }


            };
            GlobalTPAD.lockScreenFeedAdExpress.onResume();
        }
    }
    /**
     * Binds the resumed activity, installs the restart listener, marks the timer as working and
     * resumes the ad. Besides the first load after a restart, every onTimeEnd shows the ad again
     * into the stored container, positioned afresh by getFeedAdNativeContainer each time.
     */
    private void lockScreenFeedAdNativeResume(Activity activity){
        if(GlobalTPAD.lockScreenFeedAdNative!=null){
            GlobalTPAD.lockScreenFeedAdNative.mActivity = activity;
            GlobalTPAD.lockScreenFeedAdNative.nativeDemoListener=new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if(isRestartProcessNative){
                        if (!activity.isFinishing()) {
                            // The flag is cleared only when a container exists, so a load that
                            // finishes before any show call leaves it set for the next load.
                            if(GlobalTPAD.lockScreenFeedAdNative!=null && mLockScreenNativeContainerNative!=null) {
                                isRestartProcessNative=false;
                                GlobalTPAD.lockScreenFeedAdNative.showNativeAd(getFeedAdNativeContainer(activity, mLockScreenNativeContainerNative));
                            }
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if(GlobalTPAD.lockScreenFeedAdNative!=null){
                        LogUtil.d("NativeDemoAd","AdPlatTp.lockScreenFeedAdNativeResume1 loadNativeAd");
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {
                    if (!activity.isFinishing()) {
                        if(GlobalTPAD.lockScreenFeedAdNative!=null&&mLockScreenNativeContainerNative!=null) {
                            LogUtil.d("NativeDemoAd","AdPlatTp.lockScreenFeedAdNativeResume loadNativeAd");
                            GlobalTPAD.lockScreenFeedAdNative.showNativeAd(getFeedAdNativeContainer(activity, mLockScreenNativeContainerNative));
                        }
                    }
                }

                @Override
                public void onManualClose() {

                }

                @Override
                public void onError(String str) {

                }


            };
            // isTimerWorking is switched on here and off in lockScreenFeedAdNativeStopped, so the
            // ad's timer counts only between this activity's resume and stop.
            GlobalTPAD.lockScreenFeedAdNative.isTimerWorking=true;
            GlobalTPAD.lockScreenFeedAdNative.onResume();
        }
    }
    /**
     * Same pattern for the Z feed ad: restart show on the first load, a fresh show on each
     * onTimeEnd, timer switched on; the container is used as stored, without repositioning.
     */
    private void zFeedAdExpressResume(Activity activity){
        if(GlobalTPAD.feedAdExpressZ!=null){
            GlobalTPAD.feedAdExpressZ.nativeDemoListener=new NativeDemoListener() {
                @Override
                public void onLoaded() {
                    if(isRestartProcessFeedAdExpressZ){
                        if (!activity.isFinishing()) {
                            isRestartProcessFeedAdExpressZ=false;
                            if(GlobalTPAD.feedAdExpressZ!=null && mContainerFeedAdExpressZ!=null)
                                GlobalTPAD.feedAdExpressZ.showNativeAd(mContainerFeedAdExpressZ);
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    if(GlobalTPAD.feedAdExpressZ!=null){
                        LogUtil.d("NativeDemoAd","AdPlatTp.zFeedAdExpressResume loadNativeAd");
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onTimeEnd() {
                    if (!activity.isFinishing()) {
                        if(GlobalTPAD.feedAdExpressZ!=null && mContainerFeedAdExpressZ!=null) {
                            LogUtil.d("NativeDemoAd","AdPlatTp.zFeedAdExpressResume1 loadNativeAd");
                            GlobalTPAD.feedAdExpressZ.showNativeAd(mContainerFeedAdExpressZ);
                        }
                    }
                }

                @Override
                public void onManualClose() {

                }

                @Override
                public void onError(String str) {

                }


            };
            GlobalTPAD.feedAdExpressZ.isTimerWorking=true;
            GlobalTPAD.feedAdExpressZ.onResume();
        }
    }
    /**
     * On stop the existing object is reloaded once per show call, then the timer flag is switched
     * off and the listener dropped so callbacks no longer touch the stopped activity's views. For
     * example, show, stop, resume, stop reloads only at the first stop; a new
     * showLockScreenFeedAdNative call re-arms it.
     */
    private void lockScreenFeedAdNativeStopped(Activity activity){
        if (GlobalTPAD.lockScreenFeedAdNative != null) {
            if(!isLsFeedAdLoadedNative){
                isLsFeedAdLoadedNative=true;
                preLoad44(activity,null,-1,-1,true);
            }
            GlobalTPAD.lockScreenFeedAdNative.isTimerWorking=false;
            GlobalTPAD.lockScreenFeedAdNative.nativeDemoListener=null;
        }
    }

    /**
     * Pausing mirrors onActivityResumed's split by activity list.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        String mShowActName = activity.getClass().getSimpleName();
        if(TextUtils.isEmpty(mShowActName)){
            return;
        }
        if(isShowLockScreenFeedAdExpressAct(mShowActName)){
            if (GlobalTPAD.lockScreenFeedAdExpress != null) {
                GlobalTPAD.lockScreenFeedAdExpress.onPause();
            }
        }
        if(!isShowLockScreenFeedAdNativeAct(mShowActName)){
            return;
        }
        // For native-list activities the express and Z ads are paused; the lock-screen native ad
        // gets no onPause here and is held through isTimerWorking in onActivityStopped.
        if (GlobalTPAD.lockScreenFeedAdExpress != null) {
            GlobalTPAD.lockScreenFeedAdExpress.onPause();
        }
        if (GlobalTPAD.feedAdExpressZ != null) {
            GlobalTPAD.feedAdExpressZ.onPause();
        }
    }
    @Override
    public void onActivityStopped(Activity activity) {
        String mShowActName = activity.getClass().getSimpleName();
        if(TextUtils.isEmpty(mShowActName)){
            return;
        }
        // Same rebinding as onActivityCreated, so the auto slots still point at the main activity
        // after it stops.
        if (!TextUtils.isEmpty(mShowActName) && mMainActClz!=null && mShowActName.equalsIgnoreCase(mMainActClz.getSimpleName())) {
            if (GlobalTPAD.rewardVideoAdAuto != null) {
                GlobalTPAD.rewardVideoAdAuto.mActivity = activity;
            }
            if (GlobalTPAD.interFullScreenHalfAuto != null) {
                GlobalTPAD.interFullScreenHalfAuto.mActivity = activity;
            }
            if (GlobalTPAD.interFullScreenFullAuto != null) {
                GlobalTPAD.interFullScreenFullAuto.mActivity = activity;
            }
        }
        if(isShowLockScreenFeedAdExpressAct(mShowActName)){
            lockScreenFeedAdExpressStopped(activity);
        }
        if(isShowLockScreenFeedAdNativeAct(mShowActName)){
            lockScreenFeedAdNativeStopped(activity);
            zFeedAdExpressStopped(activity);
        }
    }
    /**
     * Same once-per-show reload, through preLoad4; the express ad's timer flag is not touched,
     * only its listener is dropped.
     */
    private void lockScreenFeedAdExpressStopped(Activity activity){
        if (GlobalTPAD.lockScreenFeedAdExpress != null) {
            if(!isLsFeedAdLoadedExpress){
                isLsFeedAdLoadedExpress=true;
                preLoad4(activity);
            }
            GlobalTPAD.lockScreenFeedAdExpress.nativeDemoListener=null;
        }
    }
    /**
     * Same once-per-show reload through preLoad4444, plus switching off the Z ad's timer flag and
     * dropping its listener.
     */
    private void zFeedAdExpressStopped(Activity activity){
        if (GlobalTPAD.feedAdExpressZ != null) {
            if(!isLoadedFeedAdExpressZ){
                isLoadedFeedAdExpressZ=true;
                preLoad4444(activity);
            }
            GlobalTPAD.feedAdExpressZ.isTimerWorking=false;
            GlobalTPAD.feedAdExpressZ.nativeDemoListener=null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String mShowActName = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(mShowActName)) {
            return;
        }
    }

    /**
     * Activity classes whose lifecycle drives the express and native feed ads; while null, no
     * activity matches and those branches are skipped.
     */
    private Class[] mLockScreenFeedAdExpressShowActs;
    private Class[] mLockScreenFeedAdNativeShowActs;
    /**
     * The setters store the array reference as passed, so later changes to the caller's array
     * change which activities match.
     */
    @Override
    public void setLockScreenFeedAdExpressShowAct(Class[] lockScreenFeedAdExpressShowAct){
        mLockScreenFeedAdExpressShowActs =lockScreenFeedAdExpressShowAct;
    }
    @Override
    public void setLockScreenFeedAdNativeShowAct(Class[] lockScreenFeedAdNativeShowAct){
        mLockScreenFeedAdNativeShowActs =lockScreenFeedAdNativeShowAct;
    }
    /**
     * Compares simple names ignoring case, so two classes with the same simple name in different
     * packages both match; null entries are skipped, and a null or empty array gives false.
     */
    private boolean isShowLockScreenFeedAdExpressAct(String mShowActName){
        if(mLockScreenFeedAdExpressShowActs!=null&&mLockScreenFeedAdExpressShowActs.length>0){
            for(int i=0;i<mLockScreenFeedAdExpressShowActs.length;i++){
                if(mLockScreenFeedAdExpressShowActs[i]!=null) {
                    if (mShowActName.equalsIgnoreCase(mLockScreenFeedAdExpressShowActs[i].getSimpleName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    private boolean isShowLockScreenFeedAdNativeAct(String mShowActName){
        if(mLockScreenFeedAdNativeShowActs!=null&&mLockScreenFeedAdNativeShowActs.length>0){
            for(int i=0;i<mLockScreenFeedAdNativeShowActs.length;i++){
                if(mLockScreenFeedAdNativeShowActs[i]!=null) {
                    if (mShowActName.equalsIgnoreCase(mLockScreenFeedAdNativeShowActs[i].getSimpleName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Set by init; before that the main-activity branches of the lifecycle callbacks are skipped
     * and setMainActClz receives null.
     */
    private Class mMainActClz;

    @Override
    public void showInterFullScreenHalfAuto(final Activity activity, final boolean bAutoResumeTimer, InterstitialListener interstitialListener){
        isShowedInterFullScreenHalfAuto=false;
        isShowingInterFullScreenHalfAuto=false;
        mListenerInterFullScreenHalfAuto=interstitialListener;
        // preLoad3 creates the slot without checking the placement id, so it is non-null from here
        // on.
        if (GlobalTPAD.interFullScreenHalfAuto == null) {
            preLoad3(activity);
        }
        // The half auto slot is paused through the isTimerWorking flag rather than stopTimer.
        // onClose, onLoadFail and the timeout set the flag back to true only when bAutoResumeTimer
        // is true.
        GlobalTPAD.interFullScreenHalfAuto.isTimerWorking = false;
        GlobalTPAD.interFullScreenHalfAuto.mActivity = activity;
        // A ready ad shows at once without a countdown; otherwise a load starts together with the
        // ten-second countdown in startTimerInterFullScreenHalfAuto.
        if(GlobalTPAD.interFullScreenHalfAuto.isReady()){
            GlobalTPAD.interFullScreenHalfAuto.showAd();
        }else{
            GlobalTPAD.interFullScreenHalfAuto.loadAd();
            startTimerInterFullScreenHalfAuto(bAutoResumeTimer);
        }
        GlobalTPAD.interFullScreenHalfAuto.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity == null || activity.isFinishing()) return;
                if (GlobalTPAD.interFullScreenHalfAuto == null) {
                    return;
                }
                if (!isShowedInterFullScreenHalfAuto) {
                    isShowedInterFullScreenHalfAuto = true;
                    GlobalTPAD.interFullScreenHalfAuto.showAd();
                }
            }

            @Override
            public void onClose() {
                if (mListenerInterFullScreenHalfAuto != null) {
                    LogUtil.e("PopActInteraction", "showInterFullScreenHalfAuto onClose");
                    mListenerInterFullScreenHalfAuto.onClose();
                    mListenerInterFullScreenHalfAuto = null;
                }
                if (GlobalTPAD.interFullScreenHalfAuto != null) {
                    GlobalTPAD.interFullScreenHalfAuto.mInterFullScreenListener = null;
                    if(bAutoResumeTimer){
                        GlobalTPAD.interFullScreenHalfAuto.isTimerWorking = true;
                    }else{
                        GlobalTPAD.interFullScreenHalfAuto.mActivity = null;
                    }
                }
            }

            @Override
            public void onShow(CustomAdInfo adInfo) {
                stopTimerInterFullScreenHalfAuto();
                isShowedInterFullScreenHalfAuto=true;
                isShowingInterFullScreenHalfAuto=true;
                if(mListenerInterFullScreenHalfAuto!=null)mListenerInterFullScreenHalfAuto.onShow(adInfo);
            }

            @Override
            public void onLoadFail() {
                // As in the manual flows, a load failure reaches the caller as onClose.
                stopTimerInterFullScreenHalfAuto();
                if (mListenerInterFullScreenHalfAuto != null) {
                    LogUtil.d("PopActInteraction", "onLoadFail onClose");
                    mListenerInterFullScreenHalfAuto.onClose();
                    mListenerInterFullScreenHalfAuto = null;
                }
                if (GlobalTPAD.interFullScreenHalfAuto != null) {
                    GlobalTPAD.interFullScreenHalfAuto.mInterFullScreenListener = null;
                    if(bAutoResumeTimer){
                        GlobalTPAD.interFullScreenHalfAuto.isTimerWorking = true;
                    }else{
                        GlobalTPAD.interFullScreenHalfAuto.mActivity = null;
                    }
                }
            }
        };
    }

    @Override
    public void showInterFullScreenHalfAutoL(final Activity activity, InterstitialListener interstitialListener) {
        // loadStarted marks that preLoad has just called loadAd, so no second load is started below.
        boolean loadStarted = false;
        if (GlobalTPAD.interFullScreenHalfAutoL == null) {
            preLoad(activity,AdType.AD_INTERACTION_L,false,null);
            // An empty placement id leaves the slot null and the caller gets onClose at once,
            // where the full-screen L flow reports onLoadFail.
            if (GlobalTPAD.interFullScreenHalfAutoL == null) {
                if(interstitialListener!=null)interstitialListener.onClose();
                return;
            }
            loadStarted = true;
        }
        GlobalTPAD.interFullScreenHalfAutoL.isTimerWorking = false;
        GlobalTPAD.interFullScreenHalfAutoL.mActivity = activity;
        if(GlobalTPAD.interFullScreenHalfAutoL.isReady()){
            GlobalTPAD.interFullScreenHalfAutoL.showAd();
        }else{
            if(!loadStarted)GlobalTPAD.interFullScreenHalfAutoL.loadAd();
        }
        GlobalTPAD.interFullScreenHalfAutoL.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity == null || activity.isFinishing()) return;
                if (GlobalTPAD.interFullScreenHalfAutoL == null) {
                    return;
                }
                // Forwards onLoaded and shows on every load while this listener is attached, as in
                // the full-screen L flow.
                if(interstitialListener!=null)interstitialListener.onLoaded();
                GlobalTPAD.interFullScreenHalfAutoL.showAd();
            }

            @Override
            public void onClose() {
                if (interstitialListener != null) {
                    LogUtil.d("PopActInteraction", "showInterFullScreenHalfAutoL onClose");
                    interstitialListener.onClose();
                }
                if (GlobalTPAD.interFullScreenHalfAutoL != null) {
                    GlobalTPAD.interFullScreenHalfAutoL.mInterFullScreenListener = null;
                    GlobalTPAD.interFullScreenHalfAutoL.mActivity = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo adInfo) {
                if(interstitialListener!=null)interstitialListener.onShow(adInfo);
            }

            @Override
            public void onLoadFail() {
                // Failure reaches the caller as onClose; the listener is detached and the activity
                // dropped so the slot holds no reference to that screen.
                if (interstitialListener != null) {
                    LogUtil.d("PopActInteraction", "onLoadFail onClose");
                    interstitialListener.onClose();
                }
                if (GlobalTPAD.interFullScreenHalfAutoL != null) {
                    GlobalTPAD.interFullScreenHalfAutoL.mInterFullScreenListener = null;
                    GlobalTPAD.interFullScreenHalfAutoL.mActivity = null;
                }
            }
        };
    }

    /**
     * A ten-second countdown for the half auto slot. On timeout it closes the flow and, when
     * bAutoResumeTimer is true, switches the slot's timer flag back on.
     */
    private void startTimerInterFullScreenHalfAuto(final boolean bAutoResumeTimer) {
        if(mHandler==null)mHandler=new Handler();
        runTime=0;
        runStop=false;
        runnable=new Runnable() {
            @Override
            public void run() {
                if(runStop) {
                    return;
                }
                if(runTime >= maxRunTime){
                    stopTimerInterFullScreenHalfAuto();
                    // isShowing turns a timeout during an on-screen ad into a no-op; that ad's
                    // onClose ends the request.
                    if(isShowingInterFullScreenHalfAuto)return;
                    if (mListenerInterFullScreenHalfAuto != null) {
                        LogUtil.d("PopActInteraction", "startTimerInterFullScreenHalfAuto onClose");
                        mListenerInterFullScreenHalfAuto.onClose();
                        mListenerInterFullScreenHalfAuto = null;
                    }
                    if (GlobalTPAD.interFullScreenHalfAuto == null) return;
                    GlobalTPAD.interFullScreenHalfAuto.mInterFullScreenListener = null;
                    if(bAutoResumeTimer){
                        GlobalTPAD.interFullScreenHalfAuto.isTimerWorking = true;
                    }else{
                        GlobalTPAD.interFullScreenHalfAuto.mActivity = null;
                    }
                }else{
                    runTime ++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }

    public void stopTimerInterFullScreenHalfAuto(){
        runStop=true;
        runTime=0;
        if(runnable!=null && mHandler!=null){
            mHandler.removeCallbacks(runnable);
            runnable=null;
        }
    }

    /**
     * Resumes by flag, matching how showInterFullScreenHalfAuto paused the slot, rather than
     * through resumeTimer.
     */
    @Override
    public void resumeTimerInterFullScreenHalfAuto(){
        if(GlobalTPAD.interFullScreenHalfAuto!=null){
            GlobalTPAD.interFullScreenHalfAuto.isTimerWorking = true;
        }
    }

    @Override
    public void showInterFullScreenHalfManual(final Activity activity, InterstitialListener interstitialListener) {
        isShowedInterFullScreenHalfManual=false;
        isShowingInterFullScreenHalfManual=false;
        mListenerInterFullScreenHalfManual=interstitialListener;
        // preLoad31 creates the slot only for a non-empty placement id; when it stays null the
        // caller gets onClose immediately.
        if (GlobalTPAD.interFullScreenHalfManual == null) {
            preLoad31(activity);
            if (GlobalTPAD.interFullScreenHalfManual == null) {
                if(interstitialListener!=null)interstitialListener.onClose();
                return;
            }
        }
        GlobalTPAD.interFullScreenHalfManual.mActivity = activity;
        if (GlobalTPAD.interFullScreenHalfManual.isReady()) {
            GlobalTPAD.interFullScreenHalfManual.showAd();
        }else{
            GlobalTPAD.interFullScreenHalfManual.loadAd();
            startTimerInterFullScreenHalfManual();
        }
        GlobalTPAD.interFullScreenHalfManual.mInterFullScreenListener = new InterstitialListener() {
            @Override
            public void onLoaded() {
                if (activity == null || activity.isFinishing()) return;
                if (GlobalTPAD.interFullScreenHalfManual == null) {
                    return;
                }
                if (!isShowedInterFullScreenHalfManual) {
                    isShowedInterFullScreenHalfManual = true;
                    GlobalTPAD.interFullScreenHalfManual.showAd();
                }
            }

            @Override
            public void onClose() {
                if(mListenerInterFullScreenHalfManual!=null){
                    mListenerInterFullScreenHalfManual.onClose();
                    mListenerInterFullScreenHalfManual=null;
                }
                if (GlobalTPAD.interFullScreenHalfManual != null) {
                    GlobalTPAD.interFullScreenHalfManual.mInterFullScreenListener = null;
                }
            }

            @Override
            public void onShow(CustomAdInfo adInfo) {
                stopTimerInterFullScreenHalfManual();
                isShowedInterFullScreenHalfManual=true;
                isShowingInterFullScreenHalfManual=true;
                if(mListenerInterFullScreenHalfManual!=null)mListenerInterFullScreenHalfManual.onShow(adInfo);
            }

            @Override
            public void onLoadFail() {
                stopTimerInterFullScreenHalfManual();
                if(mListenerInterFullScreenHalfManual!=null){
                    mListenerInterFullScreenHalfManual.onClose();
                    mListenerInterFullScreenHalfManual=null;
                }
                if (GlobalTPAD.interFullScreenHalfManual != null) {
                    GlobalTPAD.interFullScreenHalfManual.mInterFullScreenListener = null;
                }
            }
        };
    }

    private void startTimerInterFullScreenHalfManual() {
        if(mHandler==null)mHandler=new Handler();
        runTime=0;
        runStop=false;
        runnable=new Runnable() {
            @Override
            public void run() {
                if(runStop) {
                    return;
                }
                if(runTime >= maxRunTime){
                    stopTimerInterFullScreenHalfManual();
                    if(isShowingInterFullScreenHalfManual)return;
                    if(mListenerInterFullScreenHalfManual!=null){
                        mListenerInterFullScreenHalfManual.onClose();
                        mListenerInterFullScreenHalfManual=null;
                    }
                    if (GlobalTPAD.interFullScreenHalfManual == null) return;
                        GlobalTPAD.interFullScreenHalfManual.mInterFullScreenListener = null;
                }else{
                    runTime ++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }

    public void stopTimerInterFullScreenHalfManual(){
        runStop=true;
        runTime=0;
        if(runnable!=null && mHandler!=null){
            mHandler.removeCallbacks(runnable);
            runnable=null;
        }
    }

    @Override
    public void preLoad1(Activity activity) {
    }

    @Override
    public void preLoad11(Activity activity){
        // Created once with no container and true for the last argument; showBannerWithPreLoad
        // later gives it a container.
        if (GlobalTPAD.bannerAd == null) {
            GlobalTPAD.bannerAd = new BannerAd(activity, AdConstantTopon.mPlacementId_banner_all, null, true);
        }
    }

    @Override
    public void preLoad2(Activity activity){
        // Created and loaded only when missing, without checking the placement id; an existing
        // slot is left as it is.
        if (GlobalTPAD.rewardVideoAd == null) {//预加载激励视频（非自动型）
            GlobalTPAD.rewardVideoAd = new RewardVideoAd(activity, AdConstantTopon.mPlacementId_rewardVideo_all, true,false);
            GlobalTPAD.rewardVideoAd.loadAd();
        }
    }
    @Override
    public void preLoad3(Activity activity) {
        // Creates the auto half-screen slot with its timer already running and starts a load.
        // mMainActClz is read here, so init must run first; unlike preLoad with AD_INTERACTION,
        // the placement id is not checked.
        if (GlobalTPAD.interFullScreenHalfAuto == null) {//预加载插屏（自动准备型，半屏广告）
            GlobalTPAD.interFullScreenHalfAuto = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_half_auto, true, true);
            GlobalTPAD.interFullScreenHalfAuto.setTimeSpace(new int[] {12,150}, 150);
            GlobalTPAD.interFullScreenHalfAuto.setMainActClz(mMainActClz);
            GlobalTPAD.interFullScreenHalfAuto.bCheckStopAuto = true;
            GlobalTPAD.interFullScreenHalfAuto.startTimer();
            GlobalTPAD.interFullScreenHalfAuto.loadAd();
        }
    }

    @Override
    public void preLoad31(Activity activity) {
        if (!TextUtils.isEmpty(AdConstantTopon.mPlacementId_interFullScreen_half_manual)) {//预加载插屏（非自动准备型，半屏广告 手动）
            if (GlobalTPAD.interFullScreenHalfManual == null) {
                GlobalTPAD.interFullScreenHalfManual = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_half_manual, true, true);
                GlobalTPAD.interFullScreenHalfManual.loadAd();
            }
        }
    }
    @Override
    public void preLoad33(Activity activity){
        // Creates the auto full-screen slot, with no placement check, and also the auto reward
        // slot when its placement id is set; each only while its slot is still null.
        if (GlobalTPAD.interFullScreenFullAuto == null) {//预加载插屏（自动准备型，全屏广告）
            GlobalTPAD.interFullScreenFullAuto = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_full_auto, true, false);
            GlobalTPAD.interFullScreenFullAuto.setTimeSpace(new int[] {60,210}, 210);
            GlobalTPAD.interFullScreenFullAuto.bCheckStopAuto = true;
            GlobalTPAD.interFullScreenFullAuto.startTimer();
            GlobalTPAD.interFullScreenFullAuto.loadAd();
        }
        // The auto reward slot is created here as well as through preLoad with AD_REWARD;
        // whichever runs first wins, and the other finds the slot set.
        if(!TextUtils.isEmpty(AdConstantTopon.mPlacementId_rewardVideo_all_auto)){
            if(GlobalTPAD.rewardVideoAdAuto == null){
                GlobalTPAD.rewardVideoAdAuto = new RewardVideoAd(activity, AdConstantTopon.mPlacementId_rewardVideo_all_auto, true,false);
                GlobalTPAD.rewardVideoAdAuto.setTimeSpace(new int[] {60,300}, 300);
                GlobalTPAD.rewardVideoAdAuto.bCheckStopAuto = true;
                GlobalTPAD.rewardVideoAdAuto.startTimer();
                GlobalTPAD.rewardVideoAdAuto.loadAd();
            }
        }
    }
    @Override
    public void preLoad34(Activity activity) {
        if (!TextUtils.isEmpty(AdConstantTopon.mPlacementId_interFullScreen_full_manual)) {//预加载插屏（非自动准备型，全屏广告 手动）
            if (GlobalTPAD.interFullScreenFullManual == null) {
                GlobalTPAD.interFullScreenFullManual = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_full_manual, true, true);
                GlobalTPAD.interFullScreenFullManual.loadAd();
            }
        }
    }

    @Override
    public void preLoad4(Activity activity) {
        //预加载feed广告
        if (GlobalTPAD.lockScreenFeedAdExpress == null) {
            // The screen width in dp, truncated to an int, goes to the express ad, with 0 in the
            // next size argument.
            int screenWidth = (int) UIUtils.getScreenWidthDp(activity.getApplicationContext());
            GlobalTPAD.lockScreenFeedAdExpress = new NativeDemoAd(activity, AdConstantTopon.nativeTopOnPlacementID_LockScreenExpress, 1, true, screenWidth, 0, false);
            GlobalTPAD.lockScreenFeedAdExpress.setNativeRenderHideAppInfo(true);
        }
        // Loads on every call, also when the object already existed, which is why the stop
        // handlers use this method as a reload.
        if(GlobalTPAD.lockScreenFeedAdExpress!=null){
            LogUtil.d("NativeDemoAd","AdPlatTp.preLoad4 loadNativeAd 模板");
            GlobalTPAD.lockScreenFeedAdExpress.loadNativeAd();
        }
    }

    /**
     * Creates the game object only for a non-empty placement id; an existing object is reloaded on
     * each call and a missing one is only logged.
     */
    public void preLoad5(Activity activity) {
        if (!TextUtils.isEmpty(AdConstantTopon.nativeTopOnPlacementID_GameExpress)) {
            if (GlobalTPAD.gameFeedAdExpress == null) {
                int screenWidth = (int) UIUtils.getScreenWidthDp(activity.getApplicationContext());
                GlobalTPAD.gameFeedAdExpress = new NativeDemoAd(activity, AdConstantTopon.nativeTopOnPlacementID_GameExpress, 1, true, screenWidth, 0, true);
                GlobalTPAD.gameFeedAdExpress.setNativeRenderHideAppInfo(true);
            }
        }
        if(GlobalTPAD.gameFeedAdExpress!=null){
            LogUtil.d("NativeDemoAd","AdPlatTp.preLoad4 AD_NATIVE_GE loadNativeAd 模板");
            GlobalTPAD.gameFeedAdExpress.loadNativeAd();
        }else{
            LogUtil.d("NativeDemoAd","AdPlatTp.preLoad5 AD_NATIVE_GE 广告位为空");
        }
    }

    /**
     * Creates the lock-screen native object once, using the caller's interval list or {30} when
     * cds is null, with a timer only when auto is true. Later calls with other cds, sizes or auto
     * leave the existing object as it is and only reload it.
     */
    @Override
    public void preLoad44(Activity activity,int[] cds,int nw,int nh,boolean auto){
        if (!TextUtils.isEmpty(AdConstantTopon.nativeTopOnPlacementID_LockScreenNative)) {
            if (GlobalTPAD.lockScreenFeedAdNative == null) {
                GlobalTPAD.lockScreenFeedAdNative = new NativeDemoAd(activity, AdConstantTopon.nativeTopOnPlacementID_LockScreenNative, 2, true, nw, nh, false);
                if(auto) {
                    GlobalTPAD.lockScreenFeedAdNative.setTimeSpace(cds == null ? new int[]{30} : cds, 30);
                    GlobalTPAD.lockScreenFeedAdNative.startTimer();
                }
                GlobalTPAD.lockScreenFeedAdNative.setNativeRenderHideAppInfo(true);
            }
        }
        if(GlobalTPAD.lockScreenFeedAdNative!=null){
            LogUtil.d("AdTimerEx","AdPlatTp.preLoad44 loadNativeAd 自渲染");
            GlobalTPAD.lockScreenFeedAdNative.loadNativeAd();
        }
    }

    /**
     * Same pattern as preLoad44 for the second native slot, passing 1 where preLoad44 passes 2.
     */
    @Override
    public void preLoad43(Activity activity,int[] cds,int nw,int nh,boolean auto){
        if (!TextUtils.isEmpty(AdConstantTopon.nativeTopOnPlacementID_CustomNative)) {
            if (GlobalTPAD.lockScreenFeedAdNative2 == null) {
                GlobalTPAD.lockScreenFeedAdNative2 = new NativeDemoAd(activity, AdConstantTopon.nativeTopOnPlacementID_CustomNative, 1, true, nw, nh, false);
                if(auto) {
                    GlobalTPAD.lockScreenFeedAdNative2.setTimeSpace(cds == null ? new int[]{30} : cds, 30);
                    GlobalTPAD.lockScreenFeedAdNative2.startTimer();
                }
                GlobalTPAD.lockScreenFeedAdNative2.setNativeRenderHideAppInfo(true);
            }
        }
        if(GlobalTPAD.lockScreenFeedAdNative2!=null){
            LogUtil.d("AdTimerEx","AdPlatTp.preLoad43 loadNativeAd 自渲染");
            GlobalTPAD.lockScreenFeedAdNative2.loadNativeAd();
        }
    }
    /**
     * Same pattern for the splash native slot, but the fixed values 375 and 276 are passed in
     * place of nw and nh.
     */
    @Override
    public void preLoad45(Activity activity,int[] cds,int nw,int nh,boolean auto){
        if (!TextUtils.isEmpty(AdConstantTopon.nativeTopOnPlacementID_SplashNative)) {
            if (GlobalTPAD.splashFeedAdNative2 == null) {
                GlobalTPAD.splashFeedAdNative2 = new NativeDemoAd(activity, AdConstantTopon.nativeTopOnPlacementID_SplashNative, 1, true, 375, 276, false);
                if(auto) {
                    GlobalTPAD.splashFeedAdNative2.setTimeSpace(cds == null ? new int[]{30} : cds, 30);
                    GlobalTPAD.splashFeedAdNative2.startTimer();
                }
                GlobalTPAD.splashFeedAdNative2.setNativeRenderHideAppInfo(true);
            }
        }
        if(GlobalTPAD.splashFeedAdNative2!=null){
            LogUtil.d("AdTimerEx","AdPlatTp.preLoad45 loadNativeAd 模板");
            GlobalTPAD.splashFeedAdNative2.loadNativeAd();
        }
    }

    /**
     * Creates the feed object with no placement check and fixed size arguments, then loads on
     * every call.
     */
    @Override
    public void preLoad444(Activity activity){
        //预加载feed广告
        if (GlobalTPAD.feedAdExpress == null) {
            GlobalTPAD.feedAdExpress = new NativeDemoAd(activity, AdConstantTopon.feedAdPlacementID_Express, 1, true, 140, 340, false);
            GlobalTPAD.feedAdExpress.setNativeRenderHideAppInfo(true);
        }
        if(GlobalTPAD.feedAdExpress!=null){
            LogUtil.d("NativeDemoAd","AdPlatTp.preLoad444 loadNativeAd");
            GlobalTPAD.feedAdExpress.loadNativeAd();
        }
    }
    /**
     * Like preLoad444 for the Z slot, but the new object also gets the interval list {30} and a
     * running timer.
     */
    @Override
    public void preLoad4444(Activity activity){
        //预加载feed广告
        if (GlobalTPAD.feedAdExpressZ == null) {
            GlobalTPAD.feedAdExpressZ = new NativeDemoAd(activity, AdConstantTopon.feedAdPlacementID_Express_Z, 1, true, 140, 340, false);
            GlobalTPAD.feedAdExpressZ.setTimeSpace(new int[]{30},30);
            GlobalTPAD.feedAdExpressZ.startTimer();
            GlobalTPAD.feedAdExpressZ.setNativeRenderHideAppInfo(true);
        }
        if(GlobalTPAD.feedAdExpressZ!=null){
            LogUtil.d("NativeDemoAd","AdPlatTp.preLoad4444 loadNativeAd");
            GlobalTPAD.feedAdExpressZ.loadNativeAd();
        }
    }
    @Override
    public void preLoad6(Activity activity) {
    }

    /**
     * Throttles reloads: calls 1 to 24 only count, and call 25 resets the counter and reloads each
     * existing interstitial and reward slot except the L slots. Feed ads are not reloaded here.
     */
    @Override
    public void reloadAll(){
        timeNumReload++;
        if(timeNumReload >= 25){
            timeNumReload=0;
            LogUtil.d("Adpm", "rl");
            if(GlobalTPAD.interFullScreenFullAuto!=null){
                GlobalTPAD.interFullScreenFullAuto.loadAd();
            }
            if(GlobalTPAD.interFullScreenFullManual!=null){
                GlobalTPAD.interFullScreenFullManual.loadAd();
            }
            if(GlobalTPAD.interFullScreenHalfAuto!=null){
                GlobalTPAD.interFullScreenHalfAuto.loadAd();
            }
            if(GlobalTPAD.interFullScreenHalfManual!=null){
                GlobalTPAD.interFullScreenHalfManual.loadAd();
            }
            if(GlobalTPAD.rewardVideoAd!=null){
                GlobalTPAD.rewardVideoAd.loadAd();
            }
            if(GlobalTPAD.rewardVideoAdAuto!=null){
                GlobalTPAD.rewardVideoAdAuto.loadAd();
            }
            if(GlobalTPAD.lockScreenFeedAdExpress!=null){
                LogUtil.d("NativeDemoAd","AdPlatTp.reloadAll loadNativeAd");
            }
            if(GlobalTPAD.lockScreenFeedAdNative==null){
            }
        }
    }

    /**
     * Creates the slot for adType once, and only for a non-empty placement id; with a slot already
     * present these cases do nothing, not even reload. auto decides whether the interval list,
     * timeSpan or the per-type default, and the timer are set. The L slots pass false as the third
     * constructor argument where the others pass true.
     */
    @Override
    public void preLoad(Activity activity,AdType adType,boolean auto,int[] timeSpan){
        switch (adType){
            case AD_FULLVIDEO:
                if (!TextUtils.isEmpty(AdConstantTopon.mPlacementId_interFullScreen_full_auto)) {
                    if (GlobalTPAD.interFullScreenFullAuto == null) {
                        GlobalTPAD.interFullScreenFullAuto = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_full_auto, true, false);
                        if(auto){
                            GlobalTPAD.interFullScreenFullAuto.setTimeSpace(timeSpan == null ? new int[] {60,210} : timeSpan, 210);
                            GlobalTPAD.interFullScreenFullAuto.bCheckStopAuto = true;
                            GlobalTPAD.interFullScreenFullAuto.startTimer();
                        }
                        GlobalTPAD.interFullScreenFullAuto.loadAd();
                    }
                }
                break;
            case AD_FULLVIDEO_L:
                if (!TextUtils.isEmpty(AdConstantTopon.mPlacementId_interFullScreen_full_auto_l)) {
                    if (GlobalTPAD.interFullScreenFullAutoL == null) {
                        GlobalTPAD.interFullScreenFullAutoL = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_full_auto_l, false, false);
                        if(auto){
                            GlobalTPAD.interFullScreenFullAutoL.setTimeSpace(timeSpan == null ? new int[] {60,210} : timeSpan, 210);
                            GlobalTPAD.interFullScreenFullAutoL.bCheckStopAuto = true;
                            GlobalTPAD.interFullScreenFullAutoL.startTimer();
                        }
                        GlobalTPAD.interFullScreenFullAutoL.loadAd();
                    }
                }
                break;
            case AD_REWARD:
                if(!TextUtils.isEmpty(AdConstantTopon.mPlacementId_rewardVideo_all_auto)){
                    if(GlobalTPAD.rewardVideoAdAuto == null){
                        GlobalTPAD.rewardVideoAdAuto = new RewardVideoAd(activity, AdConstantTopon.mPlacementId_rewardVideo_all_auto, true,false);
                        if(auto){
                            GlobalTPAD.rewardVideoAdAuto.setTimeSpace(timeSpan == null ? new int[] {60,300} : timeSpan, 300);
                            GlobalTPAD.rewardVideoAdAuto.bCheckStopAuto = true;
                            GlobalTPAD.rewardVideoAdAuto.startTimer();
                        }
                        GlobalTPAD.rewardVideoAdAuto.loadAd();
                    }
                }
                break;
            case AD_REWARD_L:
                if(!TextUtils.isEmpty(AdConstantTopon.mPlacementId_rewardVideo_all_l)){
                    if(GlobalTPAD.rewardVideoAdL == null){
                        GlobalTPAD.rewardVideoAdL = new RewardVideoAd(activity, AdConstantTopon.mPlacementId_rewardVideo_all_l, false,false);
                        if(auto){
                            GlobalTPAD.rewardVideoAdL.setTimeSpace(timeSpan == null ? new int[] {60,300} : timeSpan, 300);
                            GlobalTPAD.rewardVideoAdL.bCheckStopAuto = true;
                            GlobalTPAD.rewardVideoAdL.startTimer();
                        }
                        GlobalTPAD.rewardVideoAdL.loadAd();
                    }
                }
                break;
            case AD_INTERACTION:
                if(!TextUtils.isEmpty(AdConstantTopon.mPlacementId_interFullScreen_half_auto)){
                    if (GlobalTPAD.interFullScreenHalfAuto == null) {
                        GlobalTPAD.interFullScreenHalfAuto = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_half_auto, true, true);
                        if(auto){
                            GlobalTPAD.interFullScreenHalfAuto.setTimeSpace(timeSpan == null ? new int[] {12,150} : timeSpan, 150);
                            GlobalTPAD.interFullScreenHalfAuto.setMainActClz(mMainActClz);
                            GlobalTPAD.interFullScreenHalfAuto.bCheckStopAuto = true;
                            GlobalTPAD.interFullScreenHalfAuto.startTimer();
                        }
                        GlobalTPAD.interFullScreenHalfAuto.loadAd();
                    }
                }
                break;
            case AD_INTERACTION_L:
                if(!TextUtils.isEmpty(AdConstantTopon.mPlacementId_interFullScreen_half_auto_l)){
                    if (GlobalTPAD.interFullScreenHalfAutoL == null) {
                        GlobalTPAD.interFullScreenHalfAutoL = new InterFullScreenAd(activity, AdConstantTopon.mPlacementId_interFullScreen_half_auto_l, false, true);
                        if(auto){
                            GlobalTPAD.interFullScreenHalfAutoL.setTimeSpace(timeSpan == null ? new int[] {12,150} : timeSpan, 150);
                            GlobalTPAD.interFullScreenHalfAutoL.setMainActClz(mMainActClz);
                            GlobalTPAD.interFullScreenHalfAutoL.bCheckStopAuto = true;
                            GlobalTPAD.interFullScreenHalfAutoL.startTimer();
                        }
                        GlobalTPAD.interFullScreenHalfAutoL.loadAd();
                    }
                }
                break;
            // The native cases pass -1 for both sizes and go through methods that also reload an
            // existing object, unlike the cases above; AdType values with no case do nothing.
            case AD_NATIVE:
                preLoad44(activity,timeSpan,-1,-1,auto);
                break;
            case AD_NATIVE2:
                preLoad43(activity,timeSpan,-1,-1,auto);
                break;
            case AD_NATIVE_SPLASH:
                preLoad45(activity,timeSpan,-1,-1,auto);
                break;
            case AD_NATIVE_GE:
                preLoad5(activity);
                break;
        }
    }

    /**
     * Only AD_NATIVE is handled; other types pass through the switch with no effect.
     */
    @Override
    public void stopTimerAdAuto(AdType adType){
        switch (adType){
            case AD_NATIVE:
                if(GlobalTPAD.lockScreenFeedAdNative!=null){
                    GlobalTPAD.lockScreenFeedAdNative.stopTimer();
                }
                break;
        }
    }

    /**
     * Same AD_NATIVE-only dispatch for resuming, and for resetting below.
     */
    @Override
    public void resumeTimerAdAuto(AdType adType){
        switch (adType){
            case AD_NATIVE:
                if(GlobalTPAD.lockScreenFeedAdNative!=null){
                    GlobalTPAD.lockScreenFeedAdNative.resumeTimer();
                }
                break;
        }
    }
    @Override
    public void resetTimerAdAuto(AdType adType){
        switch (adType){
            case AD_NATIVE:
                if(GlobalTPAD.lockScreenFeedAdNative!=null){
                    GlobalTPAD.lockScreenFeedAdNative.reset();
                }
                break;
        }
    }

    /**
     * Creates the empty-ad timer once and needs non-null arrays of equal, non-zero length: adPro
     * of length 2 with three adTypes creates nothing. While gEmptyAd exists, later calls are
     * ignored even with other values.
     */
    @Override
    public void setEmptyAdTime(Activity activity, AdTimerEx.TimerType timeType, int cd, int[] adPro, AdType[] adTypes, ICountDownCallBack callBack){
        if (GlobalTPAD.gEmptyAd == null && adPro != null && adTypes!=null && adPro.length>0 && adPro.length==adTypes.length) {
            GlobalTPAD.gEmptyAd = new EmptyAd(activity,timeType,cd,callBack);
            GlobalTPAD.gEmptyAd.setTimeSpace(adPro,adTypes,150);
            GlobalTPAD.gEmptyAd.setMainActClz(mMainActClz);
            GlobalTPAD.gEmptyAd.bCheckStopAuto = true;
            GlobalTPAD.gEmptyAd.startTimer();
        }
    }

    /**
     * Only resets an existing empty-ad timer; before setEmptyAdTime succeeds this does nothing.
     */
    @Override
    public void resetEmptyAdTime(){
        if (GlobalTPAD.gEmptyAd != null) {
            GlobalTPAD.gEmptyAd.reset();
        }
    }

    @Override
    public void showLockScreenFullScreenVideo(final Activity activity, InterstitialListener interstitialListener) {
    }

    @Override
    public void showInterFullScreenVideo(InterstitialListener interFullScreenListener) {
    }

    @Override
    public boolean isInitSuccess(){
        return true;
    }
}
