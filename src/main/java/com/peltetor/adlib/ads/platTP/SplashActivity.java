/*
 * Shows a full-screen splash ad and then closes itself, reporting to the listener held by
 * SplashAdMgr. onCreate reads the ad unit, optional fallback slot and timeout from the intent,
 * starts a watchdog timer and calls loadSplashAd. A load failure is retried with a short delay
 * until reloadCount passes 2, and a rendered ad is placed in the container by showSplashAd. Every
 * exit path (watchdog expiry, ad close, retry limit, resume after stop or after an ad click) goes
 * through goToMainActivity, which cancels the timer, fires onAdDismiss and finishes.
 */
package com.peltetor.adlib.ads.platTP;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.R;
import com.peltetor.adlib.ads.Utils;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.platGM.util.UIUtils;
import com.peltetor.adlib.ads.statistics.AdStatisticsHelper;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private final static String TAG = "gm_SplashActivity";


    //开屏广告加载超时时间(ms)
    private static final int AD_TIME_OUT = 5000;
    /**
     * Ad unit passed as the request code ID; it is also required to be non-empty before show
     * statistics are reported.
     */
    private String mAdUnitId = null;
    //开屏容器
    private FrameLayout mSplashContainer;
    //页面停止后再次恢复时直接跳过开屏
    private boolean mForceGoMain;


    private CSJSplashAd mCsjSplashAd;

    private String pangle_app_id = null;
    private String pangle_splash_slot_id = null;
    /**
     * Fallback request built in onCreate only when the intent carries both pangle extras;
     * otherwise it stays null and is still handed to the mediation slot.
     */
    private MediationSplashRequestInfo pangleSplashBottom;
    /**
     * Set on any ad click; together with onPaused it makes the close callback defer finishing to
     * onResume.
     */
    private boolean baiduSplashAdClicked = false;
    /**
     * Becomes true on the first onPause and is never reset.
     */
    private boolean onPaused = false;
    /**
     * Counts retries after load failures; with the check "> 2" a screen makes at most four load
     * attempts (the first plus three retries).
     */
    private int reloadCount = 0;
    private final int AD_SHOW_TIME_OUT = 6;
    /**
     * Watchdog length in seconds; falls back to 6 when the intent has no positive "timeout" extra.
     */
    private int set_timeout =AD_SHOW_TIME_OUT;
    private CountDownTimer timeoutCountDownTimer = null;
    /**
     * Start time of the latest load request, used to size the retry delay.
     */
    private long last_load_time=0;

    /**
     * Called from every loadSplashAd, so each request gets fresh listener objects and showSplashAd
     * attaches the interaction listener created for the latest request.
     */
    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                LogUtil.d(TAG, "onSplashRenderSuccess");
                LogUtil.e(TAG, "load splash ad onSplashAdLoad");
                // The spinner started by loadSplashAd is hidden before the ad view is added on
                // top.
                hideLoading();
                List<MediationAdEcpmInfo> multiBiddingEcpmList = csjSplashAd.getMediationManager().getMultiBiddingEcpm();
                if (multiBiddingEcpmList != null && (!multiBiddingEcpmList.isEmpty())) {
                    for (MediationAdEcpmInfo info : multiBiddingEcpmList) {
                        LogUtil.e(TAG, "多阶+client相关信息 AdNetworkPlatformId:" + info.getSdkName() + "  AdNetworkRitId:" + info.getRitType() + "  ReqBiddingType:" + info.getReqBiddingType() + "  ecpm:" + info.getEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }


                MediationAdEcpmInfo bestEcpm = csjSplashAd.getMediationManager().getBestEcpm();
                if (bestEcpm != null) {
                    LogUtil.e(TAG, "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId:" + bestEcpm.getSdkName() + "  AdNetworkRitId:" + bestEcpm.getRitType() + "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  ecpm:" + bestEcpm.getEcpm() + "  LevelTag:" + bestEcpm.getLevelTag() + "  ErrorMsg:" + bestEcpm.getErrorMsg());
                }

                List<MediationAdEcpmInfo> CacheList = csjSplashAd.getMediationManager().getCacheList();
                if (CacheList != null && (!CacheList.isEmpty())) {
                    for (MediationAdEcpmInfo info : CacheList) {
                        LogUtil.e(TAG, "***缓存池的全部信息*** AdNetworkPlatformId:" + info.getSdkName() + "  AdNetworkRitId:" + info.getRitType() + "  ReqBiddingType:" + info.getReqBiddingType() + "  ecpm:" + info.getEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }
                showSplashAd(csjSplashAd);
            }

            public void onSplashLoadSuccess() {
                LogUtil.d(TAG, "onSplashLoadSuccess old");
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                //开屏广告加载成功，通知外部监听
                LogUtil.d(TAG, "onSplashLoadSuccess");
                // The listener is looked up each time because SplashAdMgr holds one shared,
                // replaceable listener.
                if (SplashAdMgr.getInstance().getListener() != null) {
                    SplashAdMgr.getInstance().getListener().onLoaded();
                }

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtil.d(TAG, "onSplashLoadFail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                hideLoading();
                // Trace: the first load runs with reloadCount 0; failures at 0, 1 and 2 each
                // schedule a retry and increment it, and the failure seen at 3 ends the screen.
                if (reloadCount > 2) {
                    LogUtil.d(TAG, "reloadCount：" + reloadCount + " gotoMain");
                    goToMainActivity();
                } else {
                    long time_span = System.currentTimeMillis() - last_load_time;
                    // Retry delay reuses the elapsed time only when it lies in [1000, 3000) ms; a
                    // failure after 500 ms waits 1000 ms, after 2000 ms waits 2000 ms, and after
                    // the 5000 ms load timeout waits 1000 ms.
                    long finalDiff = (time_span < 1000) || (time_span >= 3000) ? 1000 : time_span;
                    SplashActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LogUtil.d(TAG, "reloadCount：" + reloadCount + ",post delay:" + finalDiff);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A screen already ended by the watchdog or the user loads no
                                    // more.
                                    if (isFinishing()) return;
                                    LogUtil.d(TAG, "reloadCount：" + reloadCount + ",post delay load");
                                    reloadCount++;
                                    loadSplashAd();
                                }
                            }, finalDiff);
                        }
                    });
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                LogUtil.d(TAG, "onSplashRenderFail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }

        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                LogUtil.d(TAG, "onAdShow");
                // Statistics need both an ad unit and the ad stored by showSplashAd, since the
                // shown eCPM is read from mCsjSplashAd rather than from the callback argument.
                if (!TextUtils.isEmpty(mAdUnitId) && mCsjSplashAd != null) {
                    MediationAdEcpmInfo showEcpm = mCsjSplashAd.getMediationManager().getShowEcpm();
                    if (showEcpm != null) {
                        AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_SPLASH, showEcpm, mAdUnitId);
                    }
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                baiduSplashAdClicked = true;
                LogUtil.d(TAG, "onSplashAdClick");
                AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_SPLASH, csjSplashAd.getMediationManager().getShowEcpm(), mAdUnitId);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                if (closeType == 1) {//开屏广告点击跳过
                    LogUtil.d(TAG, "开屏广告点击跳过");
                } else if (closeType == 2) {//开屏广告点击倒计时结束
                    LogUtil.d(TAG, "开屏广告点击倒计时结束");
                } else if (closeType == 3) {//开屏广告点击跳转
                    LogUtil.d(TAG, "点击跳转");
                }
                LogUtil.d(TAG, "onSplashAdClose");
                // After a click has paused the screen, closing is left to onResume so the user
                // returns from the ad's target before the splash finishes.
                if (!(onPaused && baiduSplashAdClicked)) {
                    goToMainActivity();
                }
            }
        };
    }

    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;


    private void stopAutoTimer() {
        if (timeoutCountDownTimer != null) {
            timeoutCountDownTimer.cancel(); // 停止倒计时
            timeoutCountDownTimer = null;   // 重置 CountDownTimer 对象
        }
    }

    /**
     * Restarting cancels any earlier timer first, so only one watchdog ever counts down at a time.
     */
    private void AutoTimer(int timeout) {
        stopAutoTimer();
        // Ticks only log; the single action is in onFinish, so the screen ends after timeout
        // seconds even if no ad callback ever arrives.
        timeoutCountDownTimer = new CountDownTimer(timeout * 1000L, 1000) { // 总时长 timeout 秒，每 1 秒回调一次

            @Override
            public void onTick(long millisUntilFinished) {

                LogUtil.d(TAG, "onTick ,timeout=" + timeout);
            }

            @Override
            public void onFinish() {
                LogUtil.d(TAG, "timeout finish(),timeout=" + timeout);
                goToMainActivity();

            }
        };
        timeoutCountDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.splash_ad_show);
        mSplashContainer = findViewById(R.id.splash_ad_container);


        Intent intent = getIntent();
        // Without an intent no timer starts and no ad is requested.
        if (intent == null) return;
        String scene = intent.getStringExtra("scene");
        set_timeout = intent.getIntExtra("timeout", AD_SHOW_TIME_OUT);
        if (set_timeout<=0){
            set_timeout=AD_SHOW_TIME_OUT;
        }

        //kaSplash
        LinearLayout logo_area = findViewById(R.id.logo_area);
        if (logo_area != null) {
            // The "kaSplash" scene hides the logo strip and shows the ad alone; other scenes show
            // the app icon below it.
            if (!TextUtils.isEmpty(scene) && scene.equals("kaSplash")) {
                logo_area.setVisibility(View.GONE);
            } else {

                logo_area.setVisibility(View.VISIBLE);
                Drawable logo = Utils.getAppIcon(this);
                ImageView appLogo = findViewById(R.id.app_logo);
                if (logo != null && appLogo != null) {
                    appLogo.setBackground(logo);
                }
            }
        }


        mAdUnitId = intent.getStringExtra("mPlacementId_splash_all");

        if (intent.hasExtra("pangle_app_id") && intent.hasExtra("pangle_splash_slot_id")) {
            pangle_app_id = intent.getStringExtra("pangle_app_id");
            pangle_splash_slot_id = intent.getStringExtra("pangle_splash_slot_id");
            pangleSplashBottom = new MediationSplashRequestInfo("pangle", pangle_splash_slot_id, pangle_app_id, "") {
            };
        }

        LogUtil.d(TAG, "mAdUnitId =" + mAdUnitId+",pangle_app_id="+pangle_app_id+",timeout="+set_timeout);
        // The watchdog starts before the first request so a load that never answers still ends the
        // screen.
        AutoTimer(set_timeout);
        reloadCount = 0;
        loadSplashAd();
    }


    /**
     * 加载开屏广告
     */
    public final void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .setMediationAdSlot( //传入兜底的穿山甲开屏代码位信息
                        new MediationAdSlot.Builder()
                                .setMediationSplashRequestInfo(pangleSplashBottom)
                                .build()
                )
                .build();
        // The load timeout passed below is 5000 ms, shorter than the default 6-second watchdog, so
        // a timed-out first load can still trigger a retry.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners();
        last_load_time=System.currentTimeMillis();
        //请求开屏广告, CSJSplashAdListener为开屏广告请求回调参数
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, AD_TIME_OUT);

        showLoading();

    }

    /**
     * 展示开屏广告
     */
    public final void showSplashAd(CSJSplashAd csjSplashAd) {
        LogUtil.d(TAG, "showSplashAd");
        // Restarting the watchdog gives the shown ad the full set_timeout seconds instead of what
        // was left after loading.
        AutoTimer(set_timeout);//show reset  timer
        mCsjSplashAd = csjSplashAd;
        csjSplashAd.setSplashCardListener(new CSJSplashAd.SplashCardListener() {
            @Override
            public void onSplashCardReadyToShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashCardClick() {
            }

            @Override
            public void onSplashCardClose() {
            }

        });
        csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
        View splashView = csjSplashAd.getSplashView();
        if (splashView != null) {

            // A view can have only one parent, and addView throws if the ad view is still attached
            // elsewhere.
            UIUtils.removeFromParent(splashView);
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(splashView);
            LogUtil.d(TAG, "showSplashAd addView");
        } else {
            LogUtil.d(TAG, "showSplashAd ad.getSplashView==null");
            // With no view nothing is shown; the listener hears onNoAdError and the running
            // watchdog still ends the screen later.
            if (SplashAdMgr.getInstance().getListener() != null) {
                SplashAdMgr.getInstance().getListener().onNoAdError();
            }
        }
    }


    @Override
    public void onResume() {

        // Coming back after onStop skips the splash entirely. Otherwise, returning from a clicked
        // ad ends the splash here, matching the deferral in onSplashAdClose.
        if (mForceGoMain) {
            goToMainActivity();
        } else if (onPaused && baiduSplashAdClicked) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the app left the foreground, which the close and resume logic combine with
        // the click flag.
        onPaused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop, including one caused by opening the ad, makes the next onResume end the
        // splash.
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the mediation resources of the ad that was actually shown; ads from failed
        // attempts were never stored.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }

    }

    public void goToMainActivity() {

        // Cancelling first keeps the watchdog from calling back into a screen that is already
        // finishing.
        stopAutoTimer();
        //回传结果

        if (SplashAdMgr.getInstance().getListener() != null)
            SplashAdMgr.getInstance().getListener().onAdDismiss();

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSplashContainer != null && mSplashContainer.getChildCount() > 0)
                    mSplashContainer.removeAllViews();
            }
        });

        // finish is requested on the calling thread right away, while the container is cleared by
        // the posted runnable.
        this.finish();

    }

    public void showLoading() {
        LinearLayout mRootLoading = findViewById(R.id.mRootLoading);
        ImageView mImgLoading = findViewById(R.id.mImgLoading);
        if (mRootLoading == null || mImgLoading == null) return;
        mRootLoading.setVisibility(View.VISIBLE);
        // One full turn around the image centre every 1300 ms, repeated without end until
        // hideLoading hides its root.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1300);//设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setStartOffset(0);//执行前的等待时间
        mImgLoading.setAnimation(rotateAnimation);
    }

    public void hideLoading() {

        LinearLayout mRootLoading = findViewById(R.id.mRootLoading);

        if (mRootLoading == null) return;
        mRootLoading.setVisibility(View.GONE);
    }
}
