/*
 * Starts the mediation ad SDK at most once per process and records whether its start succeeded.
 * init passes straight to doInit, which builds a TTAdConfig in buildConfig and then calls
 * TTAdSdk.start with a callback. buildConfig takes its user segment info from
 * getUserInfoForSegment and its privacy answers from the controller that getTTCustomController
 * returns. Two static flags are shared: sInit turns true as soon as start has been called, while
 * sInitCallback changes only when the SDK calls back, so initSuccess can still return false for a
 * while after init returns.
 */
package com.peltetor.adlib.ads.platGM.config;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.Utils;
import com.peltetor.adlib.ads.platGM.AdConstantGm;

import java.util.HashMap;
import java.util.Map;

public class GMAdManagerHolder {
    private static String TAG = "GMAdManagerHolder";
    //是否初始化
    private static boolean sInit;
    //false:初始化未完成,true:初始化完成
    private static boolean sInitCallback;

    /**
     * Reads the flag written by the start callback; it is false before any callback arrives and
     * after fail is reported.
     */
    public static boolean initSuccess(){
        return sInitCallback;
    }

    public static void init(Context context,String subChannel) {
        doInit(context,subChannel);
    }

    /**
     * Any exception during the lookup is printed and turned into a null result, so callers must
     * handle null.
     */
    public static String getAndroidId(Context context){
        try {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //step2:接入网盟广告sdk的初始化操作，详情见接入文档和穿山甲平台说明
    private static void doInit(Context context,String subChannel) {
        // sInit is set right after start is called, not in the callback, so later calls return at
        // once even if this start later fails, and a failed start is not retried from here.
        if (!sInit) {
            // The config is handed to init before start is called; start's callback then reports
            // the outcome.
            TTAdSdk.init(context, buildConfig(context,subChannel));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    LogUtil.d(TAG + " success: " + TTAdSdk.isInitSuccess());
                    // This may run after doInit has returned, which is why initSuccess reads this
                    // flag rather than sInit.
                    sInitCallback = true;
                }

                @Override
                public void fail(int code, String msg) {
                    LogUtil.d(TAG + " fail:  code = " + code + " msg = " + msg);
                    sInitCallback = false;
                }
            });
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context,String subChannel) {
        // SDK debug mode follows whether the installed APK is a debug build, as decided by
        // Utils.isApkInDebug.
        boolean debug = Utils.isApkInDebug(context);
        return new TTAdConfig.Builder()
                .appId(AdConstantGm.appId)
                .appName(AdConstantGm.appName)
                .supportMultiProcess(false)
                .debug(debug)
                .useMediation(true)
                .customController(getTTCustomController())
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(getUserInfoForSegment(subChannel))
                        .build())
                .build();
    }

    /**
     * Channel is the raw argument while sub-channel prefixes it with AdConstantGm.gm_subChannel;
     * the other fields are fixed literals sent with every init.
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment(String mSubChannel){
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId("msdk-demo");
        userInfo.setGender("male");
        userInfo.setChannel(mSubChannel);
        userInfo.setSubChannel(AdConstantGm.gm_subChannel + mSubChannel);
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");

        // A fresh map is built on each call and handed to the user info.
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa","test111");
        customInfos.put("bbbb","test222");
        userInfo.setCustomInfos(customInfos);

        return userInfo;
    }

    //如果开发者的App主动申请了权限并且选择过允许或者拒绝，则需要回传该状态
    private static TTCustomController getTTCustomController() {
        // Most overrides return the base class's defaults unchanged; only alist and the
        // personal-ads flag in the privacy config consult AdMrg, and they read it anew each time
        // the SDK calls them.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean alist() {
                // Inverted on purpose of the flag's meaning: when AdMrg reports the list as
                // limited, the SDK is told alist is false.
                return !AdMrg.isLimitAList();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        // Personal-ads limiting is taken directly from AdMrg on every call.
                        return AdMrg.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }


}
