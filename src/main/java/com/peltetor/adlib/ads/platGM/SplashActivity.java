/*
 * Shows a full-screen mediated splash ad, then finishes so that the screen underneath returns.
 * onCreate reads the ad unit, optional fallback ids and a timeout in seconds from the launching
 * Intent. It then starts a countdown that finishes the activity when it runs out, and calls
 * loadSplashAd. The load callbacks retry failed loads a few times after a short delay, and
 * showSplashAd puts a rendered ad into the container and restarts the countdown. The ad's close,
 * the countdown and a return from the background all end in goToMainActivity, which reports
 * dismissal through the listener held by SplashAdMgr. The onPaused and baiduSplashAdClicked flags
 * delay leaving while a clicked ad has taken the user elsewhere.
 */
package com.peltetor.adlib.ads.platGM;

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


    private static final String TAG = "gm_SplashActivity";
    /**
     * 开屏广告加载超时时间
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * Ad unit id from the "mPlacementId_splash_all" extra, used as the code id of every load and
     * as the id sent with show and click statistics.
     */
    private String mAdUnitId = null;
    private String pangle_app_id = null;
    private String pangle_splash_slot_id = null;
    private FrameLayout mSplashContainer;
    /**
     * Countdown started by AutoTimer, kept so that stopAutoTimer can cancel it before a restart or
     * exit; null when none is running.
     */
    private CountDownTimer timeoutCountDownTimer;
    /**
     * Set once the ad is clicked and never reset; together with onPaused it tells the close and
     * resume handlers that the user left for the ad's target.
     */
    private boolean baiduSplashAdClicked = false;

    //用来判断是否处于暂停状态
    private boolean onPaused = false;

    //是否强制跳转到主页面
    private boolean mForceGoMain;

    /**
     * Number of retries already made; onSplashLoadFail retries while it is 2 or less, so at most
     * three retries follow the first load.
     */
    private int reloadCount = 0;





    /**
     * initListeners rebuilds both listeners on every loadSplashAd call, so each retry gets fresh
     * instances.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    /**
     * Ad last handed to showSplashAd, read for show statistics and destroyed in onDestroy.
     */
    private CSJSplashAd mCsjSplashAd;

    /**
     * Creates the load listener that loadSplashAd passes to the SDK and the interaction listener
     * that showSplashAd attaches to a rendered ad.
     */
    private void initListeners() {

        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                LogUtil.d(TAG, "onSplashRenderSuccess");
                LogUtil.e(TAG, "load splash ad onSplashAdLoad");

                // Rendering is done, so the spinner from showLoading is removed before the ad view
                // goes in.
                hideLoading();

                // The bidding, best-price and cache lists below are only logged, and each one is
                // skipped when it is null.
                List<MediationAdEcpmInfo> multiBiddingEcpmInfoList = csjSplashAd.getMediationManager().getMultiBiddingEcpm();//多阶+client相关信息
                if (multiBiddingEcpmInfoList != null) {
                    for (MediationAdEcpmInfo ecpm : multiBiddingEcpmInfoList) {
                        LogUtil.e(TAG, "多阶+client相关信息 AdNetworkPlatformId:" + ecpm.getSdkName() + "  AdNetworkRitId:" + ecpm.getRitType() + "  ReqBiddingType:" + ecpm.getReqBiddingType() + "  ecpm:" + ecpm.getEcpm() + "  LevelTag:" + ecpm.getLevelTag() + "  ErrorMsg:" + ecpm.getErrorMsg());
                    }
                }

                MediationAdEcpmInfo bestEcpm = csjSplashAd.getMediationManager().getBestEcpm(); //获取价格最优【缓存池】中的代码位信息（胜出方）
                if (bestEcpm != null) {
                    LogUtil.e(TAG, "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId:" + bestEcpm.getSdkName() +
                            "  AdNetworkRitId:" + bestEcpm.getRitType() + "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  ecpm:" + bestEcpm.getEcpm() +
                            "  LevelTag:" + bestEcpm.getLevelTag() + "  ErrorMsg:" + bestEcpm.getErrorMsg());


                }
                List<MediationAdEcpmInfo> cacheList = csjSplashAd.getMediationManager().getCacheList(); //【缓存池】中所有的代码位信息
                if (cacheList != null) {
                    for (MediationAdEcpmInfo ecpm : cacheList) {
                        LogUtil.e(TAG, "***缓存池的全部信息*** AdNetworkPlatformId:" + ecpm.getSdkName() + "  AdNetworkRitId:" + ecpm.getRitType() + "  ReqBiddingType:" + ecpm.getReqBiddingType() + "  ecpm:" + ecpm.getEcpm() + "  LevelTag:" + ecpm.getLevelTag() + "  ErrorMsg:" + ecpm.getErrorMsg());
                    }
                }
                showSplashAd(csjSplashAd);
            }

            public void onSplashLoadSuccess() {
                LogUtil.d(TAG, "onSplashLoadSuccess old");
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                LogUtil.d(TAG, "onSplashLoadSuccess");
                // The listener is set by SplashAdMgr and may be null, so every use checks it
                // first.
                if (SplashAdMgr.getInstance().getListener() != null) {
                    SplashAdMgr.getInstance().getListener().onLoaded();
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtil.d(TAG, "onSplashLoadFail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                hideLoading();
                // Failures seen at reloadCount 0, 1 and 2 schedule another load, and the fourth
                // failure, at 3, leaves the splash.
                if (reloadCount > 2) {
                    LogUtil.d(TAG, "reloadCount：" + reloadCount + " gotoMain");
                    goToMainActivity();
                } else {
                    // The wait equals the time the failed attempt took when that is between 1 and
                    // 3 seconds, and 1 second otherwise: a failure 2500 ms after loading waits
                    // 2500 ms, while one after 300 ms or 4000 ms waits 1000 ms.
                    long retryDelay = System.currentTimeMillis() - last_load_time;
                    if (retryDelay < 1000 || retryDelay >= 3000) retryDelay = 1000;
                    final long finalDiff = retryDelay;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d(TAG, "reloadCount：" + reloadCount + ",post delay:" + finalDiff);
                            // The Handler is created inside runOnUiThread, so it is bound to the
                            // UI thread and the delayed reload runs there too.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.d(TAG, "reloadCount：" + reloadCount + ",post delay load");
                                    // Counted before the call so that a failure of this reload
                                    // sees the new value.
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
                // A render failure is only logged and nothing retries, so the countdown from
                // AutoTimer is what ends the activity.
                LogUtil.d(TAG, "onSplashRenderFail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }
        };


        // 注册开屏广告交互监听器
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                LogUtil.d(TAG, "onAdShow");
                // Statistics need both the unit id and the ad stored by showSplashAd, and the
                // shown price info is read from that stored ad.
                if (!TextUtils.isEmpty(mAdUnitId)  && mCsjSplashAd != null) {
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
                String msg;
                // Close types 1, 2 and 3 only choose a log message; every close type reaches the
                // exit check below.
                if (closeType == 1) {
                    msg = "开屏广告点击跳过";
                    LogUtil.d(TAG,msg);
                } else if (closeType == 2) {
                    msg = "开屏广告点击倒计时结束";
                    LogUtil.d(TAG,msg);
                } else if (closeType == 3) {
                    msg = "点击跳转";
                    LogUtil.d(TAG,msg);
                }
                LogUtil.d(TAG, "onSplashAdClose");
                // Leaves at once unless the activity is paused after a click; in that case
                // onResume leaves when the user comes back.
                if (!onPaused || !baiduSplashAdClicked) {
                    goToMainActivity();
                }
            }
        };

    }


    /**
     * Cancels and drops the countdown; does nothing when none is running.
     */
    private void stopAutoTimer() {

        if (timeoutCountDownTimer != null) {
            timeoutCountDownTimer.cancel();
            timeoutCountDownTimer = null;
        }
    }
    /**
     * Starts a countdown of timeout seconds that calls goToMainActivity when it ends, cancelling
     * any running one first so that only one exists; with the default of 6 it ticks each second
     * for 6000 ms.
     */
    private void AutoTimer(final int timeout) {
        stopAutoTimer();
        long countDown = timeout * 1000L;
        timeoutCountDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long l) {
                LogUtil.d(TAG, "onTick ,timeout=" + timeout);
            }

            @Override
            public void onFinish() {
                LogUtil.d(TAG, "timeout finish(),timeout=" + timeout);
                goToMainActivity();
            }
        }.start();
    }

    /**
     * Default display limit in seconds, used when the Intent gives no positive timeout.
     */
    private final int AD_SHOW_TIME_OUT = 6;
    private int set_timeout = AD_SHOW_TIME_OUT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The title bar and status bar are removed before setContentView so that the ad fills
            // the screen.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

        setContentView(R.layout.splash_ad_show);
        mSplashContainer = findViewById(R.id.splash_ad_container);

        String scene = null;
        Intent intent = getIntent();
        // Without an Intent no countdown starts and no ad loads.
        if (intent == null) return;
        scene = intent.getStringExtra("scene");
        set_timeout = intent.getIntExtra("timeout", AD_SHOW_TIME_OUT);
        // A zero or negative timeout falls back to 6 seconds, so set_timeout is positive from here
        // on.
        set_timeout = set_timeout > 0 ? set_timeout : AD_SHOW_TIME_OUT;
        LinearLayout logoLayout = findViewById(R.id.logo_area);
        if (logoLayout != null) {
            // The "kaSplash" scene hides the logo strip; other scenes show it and set the app icon
            // when both the icon and the image view are found.
            if (!TextUtils.isEmpty(scene) && scene.equals("kaSplash")) {
                logoLayout.setVisibility(View.GONE);
            } else {
                logoLayout.setVisibility(View.VISIBLE);
                Drawable drawable = Utils.getAppIcon(this);
                ImageView appLogo = findViewById(R.id.app_logo);
                if (drawable != null && appLogo != null)
                    appLogo.setBackground(drawable);
            }
        }
        mAdUnitId = intent.getStringExtra("mPlacementId_splash_all");
        // The fallback request is built only when both extras are present; otherwise
        // pangleSplashBottom stays null and is passed as such to the slot.
        if (intent.hasExtra("pangle_app_id") && intent.hasExtra("pangle_splash_slot_id")) {
            pangle_app_id = intent.getStringExtra("pangle_app_id");
            pangle_splash_slot_id = intent.getStringExtra("pangle_splash_slot_id");
            pangleSplashBottom = new MediationSplashRequestInfo("pangle", pangle_splash_slot_id, pangle_app_id, "") {
            };
        }
        LogUtil.d(TAG, "mAdUnitId =" + mAdUnitId + ",pangle_app_id=" + pangle_app_id + ",timeout=" + set_timeout);
        // The countdown starts before loading, so a slow or failing load cannot keep the splash up
        // past set_timeout seconds.
        AutoTimer(set_timeout);
        reloadCount = 0;
        loadSplashAd();
    }


    private MediationSplashRequestInfo pangleSplashBottom;
    private long last_load_time = 0;
    /**
     * Requests one splash ad sized to the screen in pixels, with the fallback request, and allows
     * AD_TIME_OUT ms; the results arrive in mCSJSplashAdListener.
     */
    public final void loadSplashAd() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMediationSplashRequestInfo(pangleSplashBottom)
                        .build())
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // The listeners must exist before the load call below passes one of them on.
        initListeners();
        //加载开屏广告
        last_load_time = System.currentTimeMillis();
        // last_load_time, set just above, is the point onSplashLoadFail measures its retry delay
        // from.
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, AD_TIME_OUT);
        // The spinner stays until a render succeeds or the load fails.
        showLoading();
    }


    /**
     * Puts a rendered ad on screen and restarts the countdown, so the ad gets the full set_timeout
     * seconds from this point.
     */
    public final void showSplashAd(CSJSplashAd ad) {
        LogUtil.d(TAG, "showSplashAd");
        AutoTimer(set_timeout);
        //获取SplashView
        mCsjSplashAd = ad;
        // The card callbacks do nothing here.
        ad.setSplashCardListener(new CSJSplashAd.SplashCardListener() {
            @Override
            public void onSplashCardReadyToShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashCardClick() {
                //用户主动点击后的回调
            }

            @Override
            public void onSplashCardClose() {
                //卡片被主动关闭后的回调
            }
        });
        ad.setSplashAdListener(mCSJSplashInteractionListener);
        View splashView = ad.getSplashView();
        if (splashView != null) {
            //把SplashView 添加到ViewGroup中
            UIUtils.removeFromParent(splashView);
            // The view was detached from any former parent just above, because addView throws for
            // a view that still has one; the container is emptied so that only this ad shows.
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(splashView);
            LogUtil.d(TAG, "showSplashAd addView");
        } else {
            // Without a view nothing is shown and the listener gets onNoAdError, while the running
            // countdown still finishes the activity.
            LogUtil.d(TAG, "showSplashAd ad.getSplashView==null");
            if (SplashAdMgr.getInstance().getListener() != null) {
                SplashAdMgr.getInstance().getListener().onNoAdError();
            }
        }
    }
    @Override
    public void onResume() {
        // mForceGoMain is set in onStop, so any return after the activity was stopped leaves the
        // splash.
        if (mForceGoMain) {
            goToMainActivity();
        } else if (onPaused && baiduSplashAdClicked) {
            goToMainActivity();
        }
        // The pause is over, so a later close leaves at once.
        onPaused = false;
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // 记录已进入暂停状态
        onPaused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // 记录是否退后台状态
        mForceGoMain = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the stored ad's mediation resources; nothing happens when no ad was shown.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }


    /**
     * Stops the countdown so that it cannot fire later, tells the listener the splash is over,
     * clears the ad view on the UI thread and finishes. It is reached from the countdown, the ad's
     * close, onResume and repeated load failures, and each call sends onAdDismiss again.
     */
    public void goToMainActivity() {
        stopAutoTimer();
        if (SplashAdMgr.getInstance().getListener() != null) {
            SplashAdMgr.getInstance().getListener().onAdDismiss();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSplashContainer != null && mSplashContainer.getChildCount() > 0) {
                    mSplashContainer.removeAllViews();
                }

            }
        });

        this.finish();
    }


    /**
     * Shows the loading strip and spins its image around its own centre at constant speed, one
     * turn every 1300 ms without end; hideLoading only hides the strip.
     */
    public void showLoading() {
        LinearLayout rootLoading = findViewById(R.id.mRootLoading);
        ImageView mImgLoading = findViewById(R.id.mImgLoading);
        if (rootLoading != null && mImgLoading != null) {
            rootLoading.setVisibility(View.VISIBLE);
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //设置动画始值   动画的终值
            LinearInterpolator interpolator = new LinearInterpolator(); //设置匀速旋转
            animation.setInterpolator(interpolator);
            animation.setDuration(1300);     //动画的执行时间
            animation.setRepeatCount(Animation.INFINITE);    //动画的重复次数
            animation.setStartOffset(0);    //执行前的等待时间
            mImgLoading.setAnimation(animation);
        }
    }

    public void hideLoading() {
        LinearLayout rootLoading = findViewById(R.id.mRootLoading);
        if (rootLoading != null) {
            rootLoading.setVisibility(View.GONE);
        }
    }
}
