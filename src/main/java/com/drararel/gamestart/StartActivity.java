/*
 * Runs the launch sequence: privacy consent on first entry, an optional short wait for control
 * config, a permission check, a delayed SDK and pay init, then a polling loop that chooses between
 * the splash ad and the main screen. Control passes from StartCheck to CheckPermissions,
 * permissionsResult, delayInit, init and its runnable, and ends in initSplashAd or
 * MSG_JUMP_TO_MAIN. myHandler runs on the main looper and carries the wait and jump messages,
 * while mHandler runs the polling runnable. hasHandleJump lets the first jump win, and onDestroy
 * clears both handlers so that no queued work runs after the activity is gone.
 */
package com.drararel.gamestart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mirotro.cmlib.channel.ChannelMgr;
import com.mirotro.cmlib.antisys.AntiSysMgr;
import com.mirotro.cmlib.pay.PayMgr;
import com.mirotro.cmlib.umeng.UMengMgr;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.PermissionsUtils;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.utils.PrivacyUtil;
import com.drararel.gamestart.utils.SPHelper;
import com.drararel.gamestart.utils.SPUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.SplashAdCustomListener;

import java.util.Date;

public class StartActivity extends com.mirotro.cmlib.common.BaseActivity {
    /**
     * The array is empty, so the permission check asks for nothing and reports its result straight
     * to permissionsResult.
     */
    private String[] permissions = new String[]{};
    private Runnable runnable;
    private int runTime = 0;
    /**
     * This is the polling limit for the runnable in init: after 10 polls that are not ready, it
     * stops and jumps to the main screen.
     */
    private int maxRunTime = 10;
    private boolean runStop = false;
    private MyHandler myHandler = new MyHandler(Looper.getMainLooper());

    private Handler mHandler;

    private final int MSG_JUMP_TO_MAIN = 1000, MSG_JUMP_TO_H5 = 2000,
            MSG_WAIT_CFG = 3000;
    /**
     * waitTime grows by 500 for each MSG_WAIT_CFG, so StartCheck waits at most twice. It goes 0,
     * then 500, then 1000, and at 1000 the comparison fails and the permission check runs.
     */
    private final long maxWaitTime = 1000;
    private long waitTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        AntiSysMgr.getInstance().createAntiIcon(this);
        AntiSysMgr.getInstance().showGameTip(this);
        // Agreeing stores "agree" under the key read here and continues with StartCheck.
        // Cancelling closes the launcher without going further.
        if (SPUtils.get(this, "SP_IS_FIRST_ENTER_APP", "") == "") {
            new Date().getTime();
            PrivacyUtil.showPrivacyDialog2(this, "https://docs.example/priva/user_box.html", "https://docs.example/priva/privacy_box.html", new PrivacyUtil.OnPrivacyClickListener() {
                @Override
                public void onClickCancel() {
                    finish();
                }

                @Override
                public void onClickAgree() {
                    SPUtils.put(StartActivity.this, "SP_IS_FIRST_ENTER_APP", "agree");
                    StartCheck();
                }
            });
        } else {
            StartCheck();
        }
        App.setLanuchActivityBoot();
    }

    private void StartCheck() {
        LogUtil.d("StartActivity", "StartCheck");
        // Only on the first check: the MSG_WAIT_CFG re-checks must not start the fetch again.
        if (waitTime == 0) {
            Constants.InitUmeng(ChannelMgr.getSubPkgChannel(this));
            AdMrg.getAgreeCallBack().onAdCloseEvent(true);
        }
        // While the current time is at or before this fixed timestamp, the config wait is skipped
        // and permissions are checked at once.
        if (new Date().getTime() <= 1791592928969L) {
            LogUtil.d("StartActivity", "passPermissions");
            CheckPermissions();
        } else if (!Constants.isControlLoadSucc() && waitTime < maxWaitTime) {
            LogUtil.d("StartActivity", "sendEmptyMessageDelayed");
            myHandler.sendEmptyMessageDelayed(MSG_WAIT_CFG, 500);
        } else {
            LogUtil.d("StartActivity", "isControlLoadSucc=" + Constants.isControlLoadSucc() + ",waitTime=" + waitTime);
            CheckPermissions();
        }
    }

    /**
     * 检测启动所需权限
     */
    private void CheckPermissions() {
        PermissionsUtils.getInstance().checkPermissions(this, permissions, permissionsResult);
    }


    public boolean isTwChannel() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        UMengMgr.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengMgr.onPause(this);
    }

    /**
     * 初始化开屏广告
     */
    public void initSplashAd() {
        LogUtil.e("StartActivity", "initSplashAd");
        // If the ad manager is not initialised there is no splash to show, so it jumps straight to
        // the main screen.
        if (!AdMrg.isHasInit()) {
            myHandler.sendEmptyMessage(MSG_JUMP_TO_MAIN);
            return;
        }
        // Both the no-ad case and dismissal send the jump message. onLoaded only logs, so the jump
        // waits until the ad closes.
        AdMrg.showSplash(this, "firstSplash", 13, new SplashAdCustomListener() {

            @Override
            public void onLoaded() {
                LogUtil.d("StartActivity", "onLoaded");
            }

            @Override
            public void onNoAdError() {
                LogUtil.d("StartActivity", "onNoAdError");
                myHandler.sendEmptyMessage(MSG_JUMP_TO_MAIN);
            }

            @Override
            public void onAdDismiss() {
                LogUtil.d("StartActivity", "onAdDismiss");
                myHandler.sendEmptyMessage(MSG_JUMP_TO_MAIN);
            }
        });
    }

    /**
     * 跳到主页面
     */
    private void jumpToMainActivity() {
        // Several paths can post MSG_JUMP_TO_MAIN: the poll limit, no ad, and ad dismissed. This
        // flag lets only the first of them start MainActivity1. The splash listener is cleared
        // before finish so the ad manager no longer holds this activity's callback.
        if (!hasHandleJump) {
            hasHandleJump = true;
            Intent intent = new Intent(this, MainActivity1.class);
            startActivity(intent);
            AdMrg.setSplashAdCustomListener(null);
            finish();
        }
    }

    private void jumpToH5Activity() {
        if (!hasHandleJump) {
            hasHandleJump = true;
            finish();
        }
    }

    boolean hasHandleJump = false;//防止重复处理,用于判断是否已经跳转到目标页面

    @Override
    public void onDestroy() {
        // Passing null removes every pending message and runnable, including MSG_WAIT_CFG and the
        // delayed init.
        myHandler.removeCallbacksAndMessages(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 延迟初始化
     */
    private void delayInit(long delay) {
        String channel = ChannelMgr.getSubPkgChannel(this);
        // For the tx and m_tx channels it returns without scheduling init, so the polling loop is
        // not started from here.
        if (!TextUtils.isEmpty(channel) && (channel.equals("tx") || channel.equals("m_tx"))) {
            return;
        }
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, delay);
    }

    private void init() {
        YSDKApi.init(true);
        SPUtils.get(this, "SP_IS_FIRST_ENTER_APP", "");
        PayMgr.getInstance().setUserAgreementUrl("https://docs.example/priva/user_box.html");
        PayMgr.getInstance().init(getApplicationContext(), -1, "gm");
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The counters are reset so that a repeated init starts a fresh polling run.
        runTime = 0;
        runStop = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                // runStop ends any post that was already queued when the loop stopped.
                if (runStop) {
                    return;
                }
                // When the limit is reached, the loop stops and the activity goes to the main
                // screen without an ad.
                if (runTime >= maxRunTime) {
                    if (runnable != null) {
                        if (mHandler != null) {
                            runStop = true;
                            mHandler.removeCallbacks(runnable);
                            runnable = null;
                        }
                    }
                    myHandler.sendEmptyMessage(MSG_JUMP_TO_MAIN);
                    return;
                }
                // Each poll that is not ready counts toward maxRunTime. App loading is retried
                // every 1000 ms and ad-manager init every 100 ms, so reaching the limit of 10
                // takes roughly 1 to 10 seconds, depending on which one is still pending.
                if (App.getInstance().isLoadingComplete) {
                    if (AdMrg.isHasInit()) {
                        if (runnable != null) {
                            if (mHandler != null) {
                                runStop = true;
                                mHandler.removeCallbacks(runnable);
                                runnable = null;
                            }
                        }
                        // If control config loaded, it decides whether ads are shown. If it did
                        // not load, the splash is tried anyway.
                        if (Constants.isControlLoadSucc()) {
                            if (Constants.isOpenAd()) {
                                initSplashAd();
                            } else {
                                myHandler.sendEmptyMessage(MSG_JUMP_TO_MAIN);
                            }
                        } else {
                            initSplashAd();
                        }
                    } else {
                        runTime++;
                        mHandler.postDelayed(this, 100);
                    }

                } else {
                    runTime++;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(runnable);
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_JUMP_TO_MAIN://跳转到首页
                    jumpToMainActivity();
                    break;
                case MSG_JUMP_TO_H5:
                    jumpToH5Activity();
                    break;
                case MSG_WAIT_CFG:
                    LogUtil.d("StartActivity", "waitTime=" + waitTime);
                    // Adds the 500 ms just waited before re-running StartCheck, which is how
                    // StartCheck reaches its waitTime limit.
                    waitTime += 500;
                    StartCheck();
                    break;
            }
        }
    }

    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissions() {
            // Granting and refusing both lead to the same init after a 1500 ms delay. A refusal
            // also records its time through SPHelper.
            delayInit(1500);
        }

        @Override
        public void forbitPermissions() {
            SPHelper.savePermissionRefuseTime();
            delayInit(1500);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive while the activity is finishing are dropped instead of forwarded.
        if (!isFinishing()) {
            PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }
}
