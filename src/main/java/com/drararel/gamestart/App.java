/*
 * Application subclass that sets up the app's remote configuration and ad stack, and tracks ad
 * revenue toward attribution events. On creation it starts a retried game-config download. Once
 * the ad library invokes its AgreeCallBack, it builds a channel- and version-specific cloud config
 * URL, fetches it through the shared Handler, parses it into Constants.netWorkConfigObj and
 * initialises the ad SDK according to the config switches. An ad-statistics listener keeps a
 * running eCPM sum and counters in shared preferences. Inside configured windows it starts the
 * ByteDance conversion SDK and reports once-only events when thresholds are met.
 */
package com.drararel.gamestart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mirotro.cmlib.channel.ChannelMgr;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.mirotro.cmlib.cloudctl.JsonParseUtils;
import com.mirotro.cmlib.umeng.UMengMgr;
import com.mirotro.cmlib.util.HttpUtils;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.SPUtils;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.notification.MessageManager;
import com.drararel.gamestart.services.BdNaMgr;
import com.drararel.gamestart.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.WebView;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.customInterface.AgreeCallBack;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields are filled by framework callbacks: mContext in attachBaseContext, instance in
 * onCreate and sActivity by the lifecycle listener, so each getter returns null until its callback
 * has run.
 */
public class App extends Application {
    private static final String TAG = "myApp";
    private static Activity sActivity;
    private static App instance;

    private static Context mContext;
    /**
     * Set by setLanuchActivityBoot; mFecthRunnable accepts it in place of the stored "agree"
     * value, so either one lets the cloud config request go out.
     */
    public static boolean bLanuchActivityBoot = false;

    /**
     * Cleared by getCfg and set true when the cloud config request succeeds or finally gives up
     * after its retries.
     */
    public boolean isLoadingComplete = false;

    /**
     * Marks the conversion SDK as started; every threshold event in onAdShowEvent except the first
     * window's check requires it to be true.
     */
    private boolean bAppLogInit = false;
    /**
     * Once-only flags, one per reported event; each is set right after its event is sent, so that
     * event goes out at most once per process. They live only in memory, while the totals they are
     * compared with are stored in preferences.
     */
    private boolean bKb = false;
    private boolean bArpu0 = false;
    private boolean bIpu = false;
    private boolean bInterIpu = false;
    private boolean bRewardIpu = false;
    private boolean bCa = false;
    /**
     * Set when the ad SDK is initialised through the only-ad switch or after the cloud fetch gives
     * up; read through IsInitAdOnly.
     */
    private boolean bIsInitAdOnly=false;

    /**
     * Retry counter for the cloud config fetch, reset by getCfg; with FETCH_FAIL_COUNT at 3, the
     * request is tried four times in all before the fallback runs.
     */
    private int curfecth = 0;
    private String cloundUrl = "";
    private String mChannelId = "";
    /**
     * Both fetch runnables and the install-time timer are posted to this one Handler, so they take
     * turns on its looper rather than running in parallel.
     */
    private static Handler mHandler = new Handler();
    /**
     * Becomes true once mRunnable sees that 18 hours have passed since firstInstalledTime; after
     * that the runnable stops posting itself.
     */
    static boolean bTw = false;
    private boolean bAttachBaseSucc = false;


    public boolean IsInitAdOnly(){return bIsInitAdOnly;}

    public static Activity getActivity() {
        return sActivity;
    }
    public static App getInstance() {
        return instance;
    }
    public static Context getContext() {
        return mContext;
    }
    public static void setLanuchActivityBoot() {
        App.bLanuchActivityBoot = true;
    }


    /**
     * On Android P and later, WebView data directories cannot be shared between processes, so any
     * process whose name differs from the package name gets its own suffix. It runs first in
     * onCreate because the suffix must be set before a WebView is used in that process.
     */
    private void fixWebviewDataDirLock(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Utils.getProcessName(context);
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    /**
     * Nothing from the cloud config runs directly here: the AgreeCallBack defers the config fetch
     * and the ad statistics listener until the ad library invokes it. Only the game config fetch
     * and the listeners start at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        fixWebviewDataDirLock(this);

        // Starts with a native ad cache of one; a successful cloud config can raise it through
        // Constants.getToponNativeCacheCount.
        AdMrg.setToponNativeCacheCount(1);

        init();
        registerActivityLifecycleCallbacks(mLifecycleHandler = new LifecycleHandler());

        // Read once here and reused for the SDK init calls and the cloud config URL.
        mChannelId = ChannelMgr.getSubPkgChannel(this);
        UMengMgr.preInit(this, mChannelId);

        AdMrg.setAgreeCallBack(new AgreeCallBack() {
            @Override
            public void onAdCloseEvent(boolean arg) {
                // Each invocation rebuilds the URL, resets the retry count and registers a new
                // statistics listener, so a repeated callback starts another fetch.
                init(mChannelId);
                initAdCallBack(mChannelId);
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d("YWK", activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("YWK", activity + "onActivityStarted");
                // sActivity holds the last started activity until that activity is destroyed.
                sActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the one held, so destroying a
                // background activity keeps the reference to the one in front.
                if (sActivity == activity) {
                    sActivity = null;
                }
            }
        });
    }

    public LifecycleHandler mLifecycleHandler;

    /**
     * Starts the game config download: it resets that fetch's retry counter and posts its
     * runnable, which re-posts itself while the device is offline.
     */
    public void init() {
        BdNaMgr.Init(mContext);
        Logger.d("isMainProcess");
        curfecthlist = 0;
        mHandler.post(mFecthListRunnable);
    }

    private int curfecthlist = 0;
    /**
     * Shared retry limit for both fetch runnables; each runnable keeps its own counter.
     */
    private final int FETCH_FAIL_COUNT = 3;
    /**
     * While offline it polls every 2 seconds with no limit, and these waits are not counted as
     * failures. On success the response goes through Utils.decryptAndEncode and is stored under
     * gameCfg. On failure it retries after 500 ms, up to three times, and then stops without a
     * fallback.
     */
    private Runnable mFecthListRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.isNetworkConnected(App.this)) {
                LogUtil.e("myApp", "000001 Network not Connected");
                mHandler.postDelayed(mFecthListRunnable, 2 * 1000);
            } else {
                HttpUtils.doHttpRequest("GET", Constants.getGameUrl(App.this), null, new HttpUtils.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.d("xxx666", "onSuccess: gameCfg="+(response.length()>32?response.substring(0,32):response)+","+ (response != null));
                        Constants.isGameCfgFecthComplete = true;
                        String str = Utils.decryptAndEncode(App.this, response);
                        Logger.d("xxx666", "gameCfg de: "+str.length());
                        SPUtils.put(App.this, "gameCfg",  str);
                    }

                    @Override
                    public void onFailure(int errCode, Exception exception) {
                        if (curfecthlist++ < FETCH_FAIL_COUNT) {
                            mHandler.postDelayed(mFecthListRunnable, 500);
                        }
                    }
                });
            }
        }
    };

    /**
     * Initialises the ByteDance conversion SDK on a new thread, with automatic launch events,
     * logging, play sessions and OAID collection enabled, passing whichever activity sActivity
     * holds at that moment.
     */
    private void initJLGy(String channelId) {
        new Thread(new Runnable() {
            //创建匿名内部类
            @Override
            public void run() {
                Logger.d("intJuLiang start");
                //创建BDConvertConfig实例
                BDConvertConfig config = new BDConvertConfig();
                config.setAutoSendLaunchEvent(true);
                //设置log开关
                config.setEnableLog(true);
                config.setPlaySessionEnable(true);
                //设置是否采集OAID
                config.setEnableOAID(true);

                BDConvert.INSTANCE.init(App.this, config,sActivity);
                LogUtil.d("intJuLiang end");
                bAppLogInit = true;

                // These callbacks only log the outcome; none of them changes any state.
                config.setLifecycleCallback(new BDConvertLifecycleCallback() {
                    @Override
                    public void onOtherError(int code, Throwable exception) {
                        LogUtil.d("巨量归因onOtherError: " + code);
                    }

                    @Override
                    public void onEventSendFailure(String eventName, int code, String requestId, Throwable throwable) {
                        LogUtil.d("巨量归因onEventSendFailure: " + eventName + "-" + code + " " + requestId);
                    }


                    @Override
                    public void onInitFailure(int code, Throwable exception) {
                        LogUtil.d("巨量归因onInitFailure: " + code);
                    }

                    @Override
                    public void onInitSuccess() {
                        LogUtil.d("巨量归因初始化成功回调onInitSuccess");
                    }

                    @Override
                    public void onEventSendSuccess(String eventName, String requestId) {
                        LogUtil.d("巨量归因事件回调onEventSendSuccess eventName："+eventName);
                    }
                });
            }
        }).start();
    }
    /**
     * Registers the statistics listener; only onAdShowEvent does any work. Each shown ad is
     * checked against windows tested by Constants.isInPreid with the identifiers 1, 2, 4, 8, 10,
     * 12 and 14. Only the first window can start the conversion SDK, and the others need
     * bAppLogInit, so no other event is reported until the first window's target has been reached.
     */
    private void initAdCallBack(String channelId) {
        //记录A窗口期 累积下
        AdMrg.setAdStatisticsCallback(new IAdCallBack() {
            @Override
            public void onAdShowEvent(AdStatisInfo adStatisInfo) {
                LogUtil.d("onAdShowEvent callback "+Constants.netWorkConfigObj);
                // Without a parsed cloud config nothing is counted, so ads shown before the config
                // arrives, or after a failed fetch, add nothing to the stored totals.
                if(Constants.netWorkConfigObj==null)return;
                final int maxA = Constants.netWorkConfigObj.maxA;
                final int kb = Constants.netWorkConfigObj.kb;
                final int arpu0 = Constants.netWorkConfigObj.arpu0;
                final int ipu_ecpm = Constants.netWorkConfigObj.ipu_ecpm;
                final int ipu = Constants.netWorkConfigObj.ipu;
                final int inter_ipu_ecpm = Constants.netWorkConfigObj.inter_ipu_ecpm;
                final  int inter_ipu=Constants.netWorkConfigObj.inter_ipu;
                final int reward_ipu_ecpm = Constants.netWorkConfigObj.reward_ipu_ecpm;
                final  int reward_ipu=Constants.netWorkConfigObj.reward_ipu;
                // Read before the increment below; the ipu window reads the count again, so it
                // sees this ad's increment.
                int curIpu=(Integer)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"ipu", 0);
                final int ca = Constants.netWorkConfigObj.ca;
                // keyEcpmValue holds the running eCPM sum across launches. CurSumEcpm is written
                // back only inside an open window, so ads shown while every window is closed do
                // not raise it. Example: stored 40.5 plus an ad at 12 gives 52.5; with window 1
                // open and maxA 50, the conversion SDK is started.
                float SumEcpm = (float)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"keyEcpmValue", 0.0f);
                float CurSumEcpm = (float) adStatisInfo.getEcpm() + SumEcpm;
                // The ipu count rises for every ad whose own eCPM reaches ipu_ecpm, whether or not
                // a window is open. With ipu_ecpm 10, an ad at 10 counts and one at 9.9 does not.
                if (adStatisInfo.getEcpm() >= ipu_ecpm)
                {
                    com.peltetor.adlib.ads.util.SPUtils.put(App.this,"ipu", curIpu + 1);
                }
                final String msg = adStatisInfo.getAdType() + "上次总ecpm=" + SumEcpm + ",此次广告ecpm=" + adStatisInfo.getEcpm() + ",当前预累加ecpm=" + CurSumEcpm + ",maxA="+maxA+",kb="+kb+",ca="+ca
                        + ",NetworkFirmId=" + adStatisInfo.getNetworkFirmId()
                        + ",NetworkPlacementId=" + adStatisInfo.getNetworkPlacementId();
                LogUtil.d("onAdShowEvent:" + msg);
                // Several windows can be open for the same ad. Each open one writes the same
                // CurSumEcpm, so an ad's eCPM is added to the sum only once.
                if (Constants.isInPreid(App.this, 1)) {
                    LogUtil.d("onAdShowEvent: 在A窗口期 累加ecpm");
                    com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                    //累积到指定值 启动归因埋点
                    if (CurSumEcpm >= maxA && !bAppLogInit) {
                        LogUtil.d("onAdShowEvent 目标达成 初始化穿山甲归因 当前ecpm=" + CurSumEcpm + ",目标ecpm=" + maxA);

                        initJLGy(channelId);
                        bAppLogInit = true;
                    }
                } else {
                    LogUtil.d("onAdShowEvent: 不在A窗口期 不累加");
                }

                if (Constants.isInPreid(App.this, 2)) {
                    LogUtil.d("onAdShowEvent: 在ca窗口期 累加ecpm");
                    com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                    //累积到指定值 启动归因埋点
                    if (bAppLogInit && ca > 0) {
                        if (CurSumEcpm  >= ca && !bCa) {
                            LogUtil.d("onAdShowEvent ca目标达成 当前ecpm=" + CurSumEcpm + ",目标ecpm=" + ca);
                            // The event carries a single parameter whose key and value both equal
                            // the event name; the other events below follow the same shape.
                            JSONObject eventParams = new JSONObject();
                            try {
                                eventParams.put("cs_active", "cs_active");
                            } catch (JSONException e) {
                            }
                            ConvertReportHelper.onEventV3("cs_active", eventParams);
                            bCa = true;
                        }
                    }
                } else {
                    LogUtil.d("onAdShowEvent: 不在ca窗口期 不累加");
                }


                if (Constants.isInPreid(App.this, 4)) {
                    LogUtil.d("onAdShowEvent: 在kb窗口期 累加ecpm");
                    com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                    //累积到指定值 启动归因埋点
                    if (bAppLogInit && kb > 0) {
                        if (CurSumEcpm  >= kb && !bKb) {
                            LogUtil.d("onAdShowEvent 关键行为key_behavior目标达成 当前ecpm=" + CurSumEcpm + ",目标ecpm=" + kb);
                            JSONObject eventParams = new JSONObject();
                            try {
                                eventParams.put("key_behavior", "key_behavior");
                            } catch (JSONException e) {
                            }
                            ConvertReportHelper.onEventV3("key_behavior", eventParams);
                            bKb = true;
                        }
                    }
                } else {
                    LogUtil.d("onAdShowEvent: 不在kb窗口期 不累加");
                }

                if (Constants.isInPreid(App.this, 8)) {
                    LogUtil.d("onAdShowEvent: 在arpu0窗口期 累加ecpm");
                    com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                    //累积到指定值 启动归因埋点
                    if (bAppLogInit && arpu0 > 0) {
                        if (CurSumEcpm  >= arpu0 && !bArpu0) {
                            LogUtil.d("onAdShowEvent arpu0目标达成 当前ecpm=" + CurSumEcpm + ",目标ecpm=" + arpu0);
                            JSONObject eventParams = new JSONObject();
                            try {
                                eventParams.put("arpu0", "arpu0");
                            } catch (JSONException e) {
                            }
                            ConvertReportHelper.onEventV3("arpu0", eventParams);
                            bArpu0 = true;
                        }
                    }
                } else {
                    LogUtil.d("onAdShowEvent: 不在arpu0窗口期 不累加");
                }


                // This window counts ads instead of summing eCPM: the event fires when the stored
                // ipu count reaches ipu, and only while ipu_ecpm is not negative. Once bIpu is
                // set, the else branch runs and logs the window as closed even when it is open.
                if (Constants.isInPreid(App.this, 10) && !bIpu) {
                    int newIpu=(Integer)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"ipu", 0);
                    LogUtil.d("onAdShowEvent: 在ipu窗口期 当前ipu=" + newIpu + " / 目标ipu_ecpm=" + ipu_ecpm + " /当前ecpm=" + adStatisInfo.getEcpm());
                    com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                    if (bAppLogInit) {
                        if (ipu_ecpm >= 0 && newIpu  >= ipu && !bIpu) {
                            LogUtil.d("onAdShowEvent bIpu目标达成 当前ipu=" + newIpu + ",目标ipu=" + ipu );
                            JSONObject eventParams = new JSONObject();
                            try {
                                eventParams.put("ipu", "ipu");
                            } catch (JSONException e) {
                            }
                            ConvertReportHelper.onEventV3("ipu", eventParams);
                            bIpu = true;
                        }
                    }
                } else {
                    LogUtil.d("onAdShowEvent: 不在ipu窗口期 不累加");
                }
                LogUtil.d("onAdShowEvent 当前平台广告位=" + adStatisInfo.getComAdPosId() + " 当前广告源广告位=" + adStatisInfo.getNetworkPlacementId());

                // Full-screen and interstitial types, including their L variants, feed a separate
                // count. Once bInterIpu is set, these ads are no longer counted at all.
                if (!bInterIpu && (adStatisInfo.getAdType() == AdType.AD_FULLVIDEO
                        || adStatisInfo.getAdType() == AdType.AD_FULLVIDEO_L
                        || adStatisInfo.getAdType() == AdType.AD_INTERACTION
                        || adStatisInfo.getAdType() == AdType.AD_INTERACTION_L
                )) {
                    int cur_inter_ipu=(Integer)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"inter_ipu", 0);
                    // The count rises before the window check, so qualifying ads are counted even
                    // outside window 12. The window decides only when the event may fire.
                    if(adStatisInfo.getEcpm()>=inter_ipu_ecpm)
                    {
                        com.peltetor.adlib.ads.util.SPUtils.put(App.this,"inter_ipu", cur_inter_ipu + 1);
                        LogUtil.d("onAdShowEvent: 在当前inter_ipu窗口期 当前AdType=" + adStatisInfo.getAdType()+" inter_ipu_ecpm达标 newInterIpu1累加");
                    }
                    else
                    {
                        LogUtil.d("onAdShowEvent: 在当前inter_ipu窗口期 当前AdType=" + adStatisInfo.getAdType()+" inter_ipu_ecpm不达标 newInterIpu1不做累加");
                    }

                    if (Constants.isInPreid(App.this, 12)) {
                        int newInterIpu=(Integer)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"inter_ipu", 0);
                        LogUtil.d("onAdShowEvent: 在当前inter_ipu窗口期 当前inter_ipu=" + newInterIpu + " / 目标inter_ipu_ecpm=" + inter_ipu_ecpm + " /当前ecpm=" + adStatisInfo.getEcpm());
                        com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                        if (bAppLogInit && inter_ipu_ecpm>=0)
                        {
                            if(newInterIpu>=inter_ipu)
                            {
                                if (!bInterIpu) {
                                    LogUtil.d("onAdShowEvent bInterIpu目标达成 当前newInterIpu1=" + newInterIpu + ",目标inter_ipu=" + inter_ipu);
                                    JSONObject eventParams = new JSONObject();
                                    try {
                                        eventParams.put("bInterIpu", "bInterIpu");
                                    } catch (JSONException e) {
                                    }
                                    ConvertReportHelper.onEventV3("bInterIpu", eventParams);
                                    bInterIpu = true;
                                }
                            }
                        }
                    } else {
                        LogUtil.d("onAdShowEvent: 不在ipu窗口期 不累加");
                    }

                }

                // Rewarded types follow the same scheme, using reward_ipu_ecpm, the reward_ipu
                // count, window 14 and bRewardIpu.
                if (!bRewardIpu && (adStatisInfo.getAdType() == AdType.AD_REWARD
                        || adStatisInfo.getAdType() == AdType.AD_REWARD_L
                )) {
                    int cur_reward_ipu=(Integer)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"reward_ipu", 0);

                    if(adStatisInfo.getEcpm()>=reward_ipu_ecpm)
                    {
                        com.peltetor.adlib.ads.util.SPUtils.put(App.this,"reward_ipu", cur_reward_ipu + 1);
                        LogUtil.d("onAdShowEvent: 在当前reward_ipu窗口期 当前AdType=" + adStatisInfo.getAdType()+" reward_ipu_ecpm达标 newRewardIpu1累加");
                    }
                    else
                    {
                        LogUtil.d("onAdShowEvent: 在当前reward_ipu窗口期 当前AdType=" + adStatisInfo.getAdType()+" reward_ipu_ecpm不达标 newRewardIpu1不做累加");
                    }

                    if (Constants.isInPreid(App.this, 14)) {
                        int newRewardIpu=(Integer)com.peltetor.adlib.ads.util.SPUtils.get(App.this,"reward_ipu", 0);
                        LogUtil.d("onAdShowEvent: 在ipu窗口期 当前reward_ipu=" + newRewardIpu + " / 目标reward_ipu_ecpm=" + reward_ipu_ecpm + " /当前ecpm=" + adStatisInfo.getEcpm());
                        com.peltetor.adlib.ads.util.SPUtils.put(App.this,"keyEcpmValue", CurSumEcpm);
                        // Example: with reward_ipu 3 and two qualifying views already stored, the
                        // third qualifying rewarded ad makes the count 3, and the event is sent if
                        // the SDK has started.
                        if (bAppLogInit && reward_ipu_ecpm>=0 && newRewardIpu  >= reward_ipu && !bRewardIpu) {
                            if(newRewardIpu>=reward_ipu)
                            {
                                LogUtil.d("onAdShowEvent bRewardIpu目标达成 当前newRewardIpu1=" + newRewardIpu + ",目标reward_ipu=" + reward_ipu);
                                JSONObject eventParams = new JSONObject();
                                try {
                                    eventParams.put("bRewardIpu", "bRewardIpu");
                                } catch (JSONException e) {
                                }
                                ConvertReportHelper.onEventV3("bRewardIpu", eventParams);
                                bRewardIpu = true;
                            }
                        }
                    } else {
                        LogUtil.d("onAdShowEvent: 不在ipu窗口期 不累加");
                    }
                }
            }

            @Override
            public void onAdClickEvent(AdStatisInfo adStatisInfo) {
            }

            @Override
            public void onAdCloseEvent(AdStatisInfo adStatisInfo) {
            }

            @Override
            public void onAdRewardEvent(AdStatisInfo adStatisInfo) {
            }
        });
    }

    /**
     * Called from the consent callback; it only hands over to getCfg.
     */
    private void init(String channelId) {
        getCfg(channelId);
    }

    /**
     * Waits for a network every 2 seconds, then for consent or the launch flag every second;
     * neither wait is limited or counted. It then requests the URL that getCfg built.
     */
    private Runnable mFecthRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.isNetworkConnected(App.this)) {
                LogUtil.e("myApp", "000001 Network not Connected");
                mHandler.postDelayed(mFecthRunnable, 2 * 1000);
            } else {
                String agree = (String) com.drararel.gamestart.utils.SPUtils.get(App.this, "SP_IS_FIRST_ENTER_APP", "");
                LogUtil.d("000001 agree=" + agree+",bLanuchActivityBoot="+bLanuchActivityBoot);
                // Both conditions must hold to keep waiting, so bLanuchActivityBoot alone lets the
                // request go out without the stored agreement.
                if (!TextUtils.equals(agree, "agree") && !bLanuchActivityBoot) {
                    LogUtil.e("myApp", "000001 not agree or not lanuch");
                    mHandler.postDelayed(mFecthRunnable, 1 * 1000);
                } else {
                    if (true) {
                        LogUtil.e("myApp", "000001 doHttpRequest");
                        HttpUtils.doHttpRequest("GET", cloundUrl, null, new HttpUtils.StringCallback() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.d("xxx666", "000001 onSuccess: " + response);
                                Constants.isCloundCfgFecthComplete = true;
                                isLoadingComplete = true;

                                // Becomes the shared config whose thresholds onAdShowEvent reads;
                                // while it is null, that listener returns early.
                                Constants.netWorkConfigObj = JsonParseUtils.parse(response);
                                // Starts the getIP to getCity lookup chain and the message task;
                                // both run whichever ad branch below is taken.
                                getIP();
                                MessageManager.StartTask(mContext);
                                //广告初始化 展示策略
                                //非ab组
                                if (!Constants.isAbPageChannel(App.this) || !Constants.isAbPageOpen()) {

                                    if (Constants.isUseToponNative()) {
                                        AdMrg.setToponNativeCacheCount(Constants.getToponNativeCacheCount());
                                        AdMrg.setUseToponNative(true);
                                    }
                                    // With the bh switch on, the SDK is initialised normally.
                                    // Otherwise it is initialised only under the only-ad switch,
                                    // which also sets bIsInitAdOnly and broadcasts the config-load
                                    // action.
                                    if (Constants.isBhOpen()) {
                                        LogUtil.e("myApp","init 0");
                                        AdMrg.initATSDK(App.this, MainActivity1.class, "AdPlatGm", mChannelId);
                                    } else {
                                        if (Constants.isOnlyAdOpen()) {
                                            LogUtil.e("myApp", "InitAdOnly2");
                                            App.this.bIsInitAdOnly=true;
                                            AdMrg.initATSDK(App.this, MainActivity1.class, "AdPlatGm", mChannelId);
                                            App.this.sendBroadcast(new Intent("com.action.config.load"));
                                        }
                                        LogUtil.e("myApp", "init 2 " + ((Constants.netWorkConfigObj != null) ? Constants.netWorkConfigObj.bh : -1));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, Exception exception) {
                                LogUtil.e("myApp", "000001 onFailure: " + curfecth + ",ex=" + exception.getMessage());
                                // Retries after 500 ms while the counter is below three. On the
                                // fourth failure, loading is marked done and the ad SDK is
                                // initialised in ad-only mode, with no config parsed from this
                                // fetch.
                                if (curfecth++ < FETCH_FAIL_COUNT) {
                                    mHandler.postDelayed(mFecthRunnable, 500);
                                } else {
                                    isLoadingComplete = true;
                                    //超过重试次数任然没网络 直接显示广告
                                    LogUtil.e("myApp", "InitAdOnly1");
                                    App.this.bIsInitAdOnly=true;
                                    AdMrg.initATSDK(App.this, MainActivity1.class, "AdPlatGm", mChannelId);
                                }
                            }
                        });
                    }
                }
            }
        }
    };


    /**
     * Builds the config URL from the package name, channel id and version code. If either string
     * is null or the version code is not positive, no request is posted and isLoadingComplete
     * stays false.
     */
    private void getCfg(String channelId) {
        isLoadingComplete = false;
        String pkgname = getPackageName();
        int versionCode = Utils.getVersionCode(this);
        if (pkgname != null && channelId != null && versionCode > 0) {
            curfecth = 0;
            // For example, channel xy with version 12 gives the path
            // config/com.drararel.gamestart/com.drararel.gamestart.xy.12.json.
            cloundUrl = "https://www.gamecfg.example/config/" + pkgname + "/" + pkgname + "." + channelId + "." + versionCode + ".json";
            mHandler.post(mFecthRunnable);
        }
    }


    /**
     * Runs before onCreate, so mContext is already set when init passes it on. Both log helpers
     * are switched on only when the channel meta value is cs or mtg.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = base;
        String curChannel = com.mirotro.cmlib.util.Utils.getAppMeta(this, "channel");
        if (curChannel.equals("cs") || curChannel.equals("mtg"))
        {
            LogUtil.setOutPutLog(true);
            Logger.setLogEnable(true);
        }
        SPUtils.get(this, "SP_IS_FIRST_ENTER_APP", "");
        String subPkgChannel = ChannelMgr.getSubPkgChannel(this);
        if (TextUtils.equals(subPkgChannel, "mtg") || TextUtils.isEmpty(subPkgChannel)) {

        } else if (subPkgChannel.contains("pddout_")) {

        }
        bAttachBaseSucc = true;
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    /**
     * Checks once a second how long it has been since firstInstalledTime. At 18 hours (64,800,000
     * ms) it sets bTw and stops posting itself. With a stored time of 0, the difference is the
     * whole epoch time, so bTw is set on the first run.
     */
    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!bTw) {
                long beginTime = (long) SPUtils.get(App.getInstance(), "firstInstalledTime", 0L);

                long curTime = System.currentTimeMillis();
                if (curTime - beginTime >= 18 * 60 * 60 * 1000) {
                    LogUtil.e("app", "task firstInstalledTime set: " + beginTime);
                    bTw = true;
                }
                mHandler.postDelayed(this, 1 * 1000);
            }

        }
    };

    /**
     * Stores the install time only when none is stored yet, so later calls keep the first value;
     * it then starts the timer after one second.
     */
    private void startTask() {
        long installTimeStamp = (long) SPUtils.get(this, "firstInstalledTime", 0L);
        if (installTimeStamp == 0) {
            SPUtils.put(this, "firstInstalledTime", System.currentTimeMillis());
        }
        mHandler.postDelayed(mRunnable, 1 * 1000);
    }

    /**
     * Asks a public echo service for the device's public address and hands its origin field to
     * getCity. A non-object body or a missing field throws into the empty catch, and the chain
     * simply stops.
     */
    private void getIP() {
        OkGo.<String>get("https://httpbin.org/ip")
                .tag(App.this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            String body = response.body().trim();
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(body).getAsJsonObject();
                            String ip = jsonObject.get("origin").getAsString();
                            getCity(ip);

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * Looks up the city for that address and stores the result of Constants.isShowRealNameIPCity
     * for it, under the key held in the same-named constant. On any error nothing is written, so
     * any earlier stored value stays.
     */
    private void getCity(String ip) {
        OkGo.<String>get("https://whois.pconline.com.cn/ipJson.jsp?ip=" + ip + "&json=true")
                .tag(App.this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            String body = response.body().trim();
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(body).getAsJsonObject();
                            String myCity = jsonObject.get("city").getAsString();
                            LogUtil.e("xxx666", "000001 myCity: " + myCity);
                            SPUtils.put(App.this, Constants.isShowRealNameIPCity, Constants.isShowRealNameIPCity(myCity));


                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }
}
