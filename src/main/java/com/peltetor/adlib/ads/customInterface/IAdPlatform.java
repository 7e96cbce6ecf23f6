/*
 * The contract the library uses to drive an ad platform back end. It covers setup from the
 * Application, forwarding of Activity lifecycle events, preloading by AdType with optional timers,
 * countdown control, and show calls for splash, native, feed, reward, interstitial, banner and
 * lock-screen ads. The only return values are the five boolean queries; every other method is
 * void. Show results therefore come back through the listener passed in, or through an
 * ICountDownCallBack for timers. Formats are selected either by AdType or by dedicated per-format
 * methods.
 */
package com.peltetor.adlib.ads.customInterface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltetor.adlib.ads.AdTimerEx;
import com.peltetor.adlib.ads.ICountDownCallBack;
import com.peltetor.adlib.ads.InterstitialListener;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.SplashAdCustomListener;

public interface IAdPlatform {
	////////////activity 生命周期：
	boolean isInitSuccess();

	/**
	 * Takes the Application rather than an Activity, so it can run before any screen exists;
	 * mainActClz is passed as a class, not an instance.
	 */
	void init(Application application, Class mainActClz, String channelId, String adConfig);
	/**
	 * Lifecycle forwarding covers created, destroyed, paused, resumed and stopped. There is no
	 * started hook, so a caller that mirrors the full Activity lifecycle has nowhere to send that
	 * event.
	 */
	void onActivityCreated(Activity activity);
	void onActivityDestroyed(Activity activity);

	void onActivityPaused(Activity activity);

	void onActivityResumed(Activity activity);
	void onActivityStopped(Activity activity);

	//CallBack
	void setSplashAdCustomListener(SplashAdCustomListener splashAdCustomListener);

	//preLoad
	void preLoad(Activity activity, AdType adType, boolean autoTimer, int[] timeSpace);
	/**
	 * The numbered variants take only an Activity, so any format and size choices belong to the
	 * implementation. preLoad43, preLoad44 and preLoad45 below instead take an explicit width,
	 * height and timer array.
	 */
	void preLoad1(Activity activity);

	void preLoad2(Activity activity);

	void preLoad3(Activity activity);

	void preLoad33(Activity activity);

	void preLoad34(Activity activity);
	void preLoad4(Activity activity);

	void preLoad11(Activity activity);

	void preLoad31(Activity activity);
	void preLoad6(Activity activity);


	//preLoad-广告平台调整
	void preLoad43(Activity activity, int[] timeSpace, int width, int height,
	               boolean isAuto);

	void preLoad45(Activity activity, int[] timeSpace, int width, int height,
	               boolean isAuto);

	void preLoad444(Activity activity);
	void preLoad4444(Activity activity);
	void preLoad44(Activity activity, int[] timeSpace, int width, int height,
	               boolean isAuto);
	void reloadAll();
	//预加载-全局兜底功能
	void resetEmptyAdTime();
	/**
	 * These three timer controls act on a single AdType, matching the keying of preLoad.
	 */
	void resumeTimerAdAuto(AdType adType);
	void stopTimerAdAuto(AdType adType);
	void resetTimerAdAuto(AdType adType);
	/**
	 * Takes a timer type, a duration, an int array of times, an array of AdTypes and a countdown
	 * callback. The callback is how countdown progress reaches the caller, since the method
	 * returns nothing.
	 */
	void setEmptyAdTime(Activity activity, AdTimerEx.TimerType timerType, int duration, int[] times,
	                    AdType[] adTypes, ICountDownCallBack iCountDownCallBack);

	//预加载-本地简单控制逻辑
	void setCountdownCallBackInterFullScreenFullAuto(ICountDownCallBack countDownCallBack);
	/**
	 * Full-screen and half-screen interstitial timers both have reset and resume, but only the
	 * full-screen one has stop and a countdown callback setter.
	 */
	void resetInterFullScreenFullAuto();
	void resetInterFullScreenHalfAuto();
	void resumeTimerInterFullScreenFullAuto();
	void resumeTimerInterFullScreenHalfAuto();
	void stopTimerInterFullScreenFullAuto();
	void setCountdownCallBackNativeAuto(ICountDownCallBack countDownCallBack);

	//广告-开屏
	void showSplash(Context context, String sceneId, int splashDelayCloseTimeSeconds, SplashAdCustomListener listener);

	//////////////////广告-原生-开屏
	void showNativeActivity(Context context, boolean isAutoDismiss);

	void showInSplashFeedAdNative(Activity activity, ViewGroup viewGroup, NativeDemoListener callBack);

	void showInCustomFeedAdNative(Activity activity, ViewGroup viewGroup, NativeDemoListener callBack);

	void showRewardWithSceneID(Activity activity, String sceneId, RewardVideoCustomListener listener);

	//全屏广告-激励
	boolean isRewardReady();

	boolean isRewardReadyL();

	/**
	 * The L variant has its own readiness query, isRewardReadyL, separate from isRewardReady.
	 */
	void showRewardWithSceneIDL(Activity activity, String sceneId,
	                            RewardVideoCustomListener listener);

	void onDestroyInCustomFeedAdNative();

	//全屏广告-插屏
	boolean isInterFullScreenReady();

	boolean isInterFullScreenReadyL();

	void showInterFullScreenVideo(InterstitialListener interstitialListener);

	/**
	 * Only the Auto interstitial methods take bAutoResumeTimer. The Manual and L variants do not,
	 * so none of them accept that choice.
	 */
	void showInterFullScreenFullAuto(Activity activity, boolean bAutoResumeTimer, InterstitialListener callBack);

	void showInterFullScreenFullManual(Activity activity, InterstitialListener callBack);

	void showInterFullScreenFullAutoL(Activity activity, InterstitialListener callBack);

	void showInterFullScreenHalfAuto(Activity activity, boolean bAutoResumeTimer, InterstitialListener callBack);

	void showInterFullScreenHalfManual(Activity activity, InterstitialListener callBack);

	void showInterFullScreenHalfAutoL(Activity activity, InterstitialListener callBack);

	//Bann start
	void showBannerWithCreateNew(Activity activity, FrameLayout containerBanner, boolean isEnableBannerQC);

	void showBannerWithPreLoad(FrameLayout containerBanner);

	void destroyBanner();

	/////////////////////广告-信息流
	//信息流 普通
	void showFeedAdExpress(Activity activity, ViewGroup viewGroup, NativeDemoListener callBack);
	void showFeedAdExpressZ(Activity activity, ViewGroup viewGroup, NativeDemoListener callBack);
	void showGameFeedAdExpress(Activity activity, ViewGroup viewGroup, NativeDemoListener callBack);

	void showLockScreenFeedAdExpress(Activity activity, ViewGroup viewGroup,
	                                 NativeDemoListener callBack);

	void showLockScreenFeedAdNative(Activity activity, ViewGroup viewGroup,
	                                NativeDemoListener callBack);

	/**
	 * These take activity classes rather than instances, in the same way that init takes
	 * mainActClz as a class.
	 */
	void setLockScreenFeedAdNativeShowAct(Class[] actClassList);
	void setLockScreenFeedAdExpressShowAct(Class[] actClassList);
	void showLockScreenFullScreenVideo(Activity activity, InterstitialListener callBack);

}
