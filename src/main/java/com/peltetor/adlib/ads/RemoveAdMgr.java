/*
 * Shows a floating remove-ads button over an Activity and tracks a five-minute ad-free window.
 * init starts a 10-second loop, adds the button to the Activity content, hides it, and then uses
 * the saved start time to decide whether to show it after a delay. Tapping the button opens the
 * pay dialog when payment is enabled. Otherwise it asks the user to watch a reward video, and that
 * reward saves the current time as the window start. Later show requests check that time, or the
 * VIP status when paying. mContext must be an Activity because it is cast to one throughout.
 */
package com.peltetor.adlib.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.mirotro.cmlib.pay.PayMgr;
import com.mirotro.cmlib.pay.listener.IPayResultListener;
import com.mirotro.cmlib.umeng.UMengMgr;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.R;
import com.peltetor.adlib.ads.obj.CustomAdInfo;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @function 移除广告管理器
 */

public class RemoveAdMgr
{
    private final String TAG = "RemoveAdMgr";
    private final int removeMaxTimeMinutes = 5; // 免广时长（分钟）
    /**
     * 5 × 60000 gives 300000 ms, the length that isRemoveAdTimerOver compares the time elapsed
     * since the saved start against.
     */
    private final int removeMaxTimeMs = removeMaxTimeMinutes * 60000; // 免广时长（毫秒）
    /**
     * Preference key holding the epoch-millisecond start of the ad-free window;
     * isStartCheckRemoveAdTimer treats the key's presence alone as the window having started.
     */
    private static final String KeyRemoveAutoAdTime = "KeyRemoveAutoAdTime";

    private static RemoveAdMgr instance = null;

    /**
     * Single-thread scheduler for the periodic loop; startTimer shuts down and discards any
     * previous one before creating a new one.
     */
    private ScheduledThreadPoolExecutor mExecutor = null;
    /**
     * Set by init and cast to Activity in several places; several methods return early while it is
     * still null.
     */
    private Context mContext = null;
    /**
     * Inflated button container; it is null before initRemoveAdBtn succeeds and after removeAdBtn,
     * so methods that touch it check for null first.
     */
    private RelativeLayout mRlRemoveAd = null;

    // 是否在免广范围内
    public boolean bRemoveAdInTime = false;
    // 移除广告按钮位置
    private int mBtnRemovePosX = 20;
    /**
     * Coordinates applied through setX/setY when the view is created, or straight away by
     * setBtnRemovePos if the view already exists.
     */
    private int mBtnRemovePosY = 410;
    // 是否使用支付模块
    private boolean bUsePay = false;

    /**
     * Counts ticks of the scheduled loop and is reset every third tick; visiblePayTipInDuring
     * shows the pay tip only when it reads 2.
     */
    private int loopShowHideTimer = 0;
    /**
     * Phase of the show/hide alternation, flipped by the loop; it starts true, so the first phase
     * asks for the button to be shown.
     */
    private boolean isShow = true;

    /**
     * Lazily creates one shared instance on first call; because the constructor is public, other
     * instances can still be made directly.
     */
    public static RemoveAdMgr getInstance()
    {
        if (instance == null)
        {
            instance = new RemoveAdMgr();
        }
        return instance;
    }

    public RemoveAdMgr()
    {
        super();
    }

    /**
     * @func 设置移除按钮位置
     */
    public void setBtnRemovePos(int posX, int posY)
    {
        // Stored first so a button inflated later by init uses the new position.
        mBtnRemovePosX = posX;
        mBtnRemovePosY = posY;
        if (mRlRemoveAd != null)
        {
            mRlRemoveAd.setX(mBtnRemovePosX);
            mRlRemoveAd.setY(mBtnRemovePosY);
        }
    }

    /**
     * @func 触发移除按钮的点击操作
     */
    public void performClickBtnRemove()
    {
        // Simulates a tap, running the same onClickListener as a real press; it does nothing
        // before init has created the button.
        if (mRlRemoveAd != null)
        {
            ImageButton btnRemove = mRlRemoveAd.findViewById(R.id.mImgBtnRemoveAD);
            if (btnRemove != null)
            {
                btnRemove.performClick();
            }
        }
    }

    /**
     * @func 初始化移除广告类
     */
    public void init(Context ctx, long delayShowTime, boolean usePay)
    {
        // Context and pay mode are set before startTimer and initRemoveAdBtn, which read them; the
        // button is then hidden and only shown after delayShowTime.
        mContext = ctx;
        bUsePay = usePay;
        // 启动轮询
        startTimer(delayShowTime);
        // 初始化按钮
        initRemoveAdBtn();
        // 预先 不显示
        visibleRemoveAdBtn(false);

        // 先默认不在免广范围中
        bRemoveAdInTime = false;
        // 已开始免广计时
        if (isStartCheckRemoveAdTimer())
        {
            // 已达到过期时间
            if (isRemoveAdTimerOver())
            {
                // The window has expired, so the flag is cleared, the button is scheduled to
                // appear, and the key is removed so isStartCheckRemoveAdTimer reports false.
                // Example: saved at 1,000,000 ms, init at 1,400,000 gives 400,000 ≥ 300,000, so
                // this branch runs.
                bRemoveAdInTime = false;
                delayShowRemoveAdBtn(delayShowTime);
                SPUtils.remove(mContext, KeyRemoveAutoAdTime);
            }
            else
            {
                // 无需显示广告按钮
                bRemoveAdInTime = true;
            }
        }
        else
        {
            // 不在免广范围内
            delayShowRemoveAdBtn(delayShowTime);
        }
    }

    /**
     * @func 延迟显示免广按钮
     */
    private void delayShowRemoveAdBtn(long delayShowTime)
    {
        // new Handler() binds to the calling thread's Looper, so this post runs on the thread that
        // called init.
        Handler handler = new Handler();
        Runnable run = new Runnable()
        {
            @Override
            public void run()
            {
                visibleRemoveAdBtn(true);
            }
        };
        // This one-shot show and the loop's first tick both fire after the same delay in
        // milliseconds.
        handler.postDelayed(run, delayShowTime);
    }

    /**
     * @func 初始化移除按钮
     */
    private void initRemoveAdBtn()
    {
        if (mContext == null)
        {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater == null)
        {
            return;
        }

        // Detaches any previous button before inflating, so calling init again does not stack
        // duplicate overlays.
        removeAdBtn();
        // Inflated without a parent; the layout params are supplied when it is attached below.
        mRlRemoveAd = (RelativeLayout) inflater.inflate(R.layout.remove_ad_cmp, null);
        if (mRlRemoveAd == null)
        {
            return;
        }

        // The view is sized to wrap its content and placed with setX/setY rather than gravity or
        // margins.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mRlRemoveAd.setX(mBtnRemovePosX);
        mRlRemoveAd.setY(mBtnRemovePosY);
        ((Activity) mContext).addContentView(mRlRemoveAd, param);
        // Tapping either the button or the pay tip frame runs the same listener.
        ImageButton btnRemove = mRlRemoveAd.findViewById(R.id.mImgBtnRemoveAD);
        btnRemove.setOnClickListener(onClickListener);

        // 支付提示也添加点击事件
        FrameLayout payTipFl = mRlRemoveAd.findViewById(R.id.fl_pay_tips);
        payTipFl.setOnClickListener(onClickListener);
    }

    // 点击免广按钮 事件
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        // With payment, it opens the pay dialog and registers a result listener that clears itself
        // on success or failure. Without payment, it asks the user to watch a reward video.
        @Override
        public void onClick(View v)
        {
            if (mContext == null)
            {
                return;
            }
            if (bUsePay)
            {
                // 3， 使用支付操作
                PayMgr.getInstance().showPayDlg((Activity) mContext);
                // 支付结果回调
                PayMgr.getInstance().setPayResultListener(new IPayResultListener()
                {
                    @Override
                    public void onSuccess()
                    {
                        // Clearing the listener stops later pay results from reaching this button;
                        // on success the button is also hidden.
                        PayMgr.getInstance().setPayResultListener(null);
                        // 支付成功 不显示广告
                        visibleRemoveAdBtn(false);
                    }

                    @Override
                    public void onFail()
                    {
                        PayMgr.getInstance().setPayResultListener(null);
                    }
                });
                // 支付的同时重置插屏的自动触发动作
                AdMrg.resetInterFullScreenFullAuto();
                // Both interstitial auto resets run right after the pay dialog opens, before any
                // result, so they happen whether or not payment later succeeds.
                AdMrg.resetInterFullScreenHalfAuto();
            }
            else
            {
                // 3， 使用看广告视频操作
                playRewardWithDialog();
            }
        }
    };

    /**
     * @func 显示移除广告按钮
     */
    public void visibleRemoveAdBtn(final boolean isVisible)
    {
        // A show request only asks. Inside the UI-thread runnable, VIP status decides when paying
        // and the saved window decides otherwise. A hide request hides both the button and the
        // tip.
        if (mRlRemoveAd == null || mContext == null)
        {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable()
        {
            public void run()
            {
                // 显示的情况，如果在免广范围内不显示
                if (isVisible)
                {
                    // In pay mode only isVipExpire is consulted: an expired VIP shows the button
                    // and an active one hides it.
                    if (bUsePay)
                    {
                        // 如果使用支付 那在vip有效期内隐藏按钮，否则显示按钮
                        if(PayMgr.getInstance().isVipExpire(mContext)){
                            // 不在免广范围 显示广告
                            mRlRemoveAd.setVisibility(View.VISIBLE);
                            visiblePayTipInDuring();
                        }else{
                            // 在免广范围 不显示
                            mRlRemoveAd.setVisibility(View.GONE);
                            visiblePayTip(false);
                        }
                    }
                    else if (isStartCheckRemoveAdTimer())
                    {
                        // 不使用支付 已经过了开始时间
                        if (isRemoveAdTimerOver())
                        {
                            // 不在免广范围 显示广告
                            mRlRemoveAd.setVisibility(View.VISIBLE);
                            // Example: with the window started at 1,000,000, a show request at
                            // 1,200,000 is hidden because 200,000 < 300,000, while one at
                            // 1,300,000 reaches this branch.
                            visiblePayTipInDuring();
                        }
                        else
                        {
                            // 在免广范围 不显示
                            mRlRemoveAd.setVisibility(View.GONE);
                            visiblePayTip(false);
                        }
                    }
                    else
                    {
                        // 不使用支付 且没开始计时，无需判断，直接显示
                        mRlRemoveAd.setVisibility(View.VISIBLE);
                        // No saved start time means no window was started or it was already
                        // cleared, so the button is shown.
                        visiblePayTipInDuring();
                    }
                }
                else
                {
                    mRlRemoveAd.setVisibility(View.GONE);
                    visiblePayTip(false);
                }
            }
        });
    }


    /**
     * When the counter reads 2, it shows the tip and posts a hide 6000 ms later; any other value
     * leaves the tip unchanged.
     */
    public void visiblePayTipInDuring(){
        if(loopShowHideTimer != 2) return;

        visiblePayTip(true);
        // 定时隐藏
        Handler handler = new Handler();
        Runnable run = new Runnable()
        {
            @Override
            public void run()
            {
                visiblePayTip(false);
            }
        };
        handler.postDelayed(run, 6000);
    }

    /**
     * 显示支付提示，想显示就显示，该hide hide，互不影响
     * @param isVisible 是否显示
     */
    public void visiblePayTip(final boolean isVisible){
        // Sets the tip frame's visibility independently of the button container's own visibility.
        if(mRlRemoveAd == null) return;

        FrameLayout payTipFl = mRlRemoveAd.findViewById(R.id.fl_pay_tips);
        if(payTipFl != null){
            payTipFl.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * @func 弹出 免广告关闭的 看广告 Dialog
     */
    public void playRewardWithDialog()
    {
        // Non-cancelable prompt in which only the positive button starts the reward ad; the dialog
        // is dismissed after that request.
        if (mContext == null)
        {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("观看激励视频可以免广告5分钟");
        builder.setPositiveButton("观看", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                playRewardAd();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * @func 播放激励视频广告
     */
    public void playRewardAd()
    {
        if (mContext == null)
        {
            return;
        }
        // This scene ID is compared again in onReward, so both strings must match for the reward
        // to start the ad-free window.
        AdMrg.showRewardWithSceneID((Activity) mContext, "RemoveAutoAd", new RewardVideoCustomListener()
        {
            @Override
            public void onLoaded(){

            }
            @Override
            public void onPlayStart()
            {
            }
            @Override
            public void onCusFail(String msg)
            {
            }
            @Override
            public void onPlayEnd()
            {
                // Sends the pay-success analytics event when playback ends; this callback checks
                // neither the scene nor the reward.
                UMengMgr.sendEvt_paySuc();
            }
            @Override
            public void onReward(CustomAdInfo info, String sceneID)
            {
                // 播放完成后，重置空广告时间
                AdMrg.resetEmptyAdTime();

                if (mContext == null || info == null)
                {
                    return;
                }
                // 达到期望的场景，关闭免广告按钮
                if (TextUtils.equals(sceneID, "RemoveAutoAd"))
                {
                    ((Activity)mContext).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // On the UI thread, the button is hidden first and then the current
                            // time is saved as the start of the five-minute window.
                            visibleRemoveAdBtn(false);
                            removeAutoAd(mContext);
                        }
                    });
                }
            }
        });
    }

    /**
     * @func 没了移除广告按钮，需要将其从UI层面移除
     */
    private void removeAdBtn()
    {
        // Removes the view from its current parent if it has one, and drops the reference either
        // way.
        if (mRlRemoveAd != null && mRlRemoveAd.getParent() != null)
        {
            ViewGroup vg = (ViewGroup) mRlRemoveAd.getParent();
            vg.removeView(mRlRemoveAd);
        }
        mRlRemoveAd = null;
    }

    /**
     * @func 开启免广告
     */
    public void removeAutoAd(Context ctx)
    {
        // Saves the current epoch milliseconds; isStartCheckRemoveAdTimer stays true until the
        // loop or init removes the key after 300000 ms.
        bRemoveAdInTime = true;
        SPUtils.put(ctx, KeyRemoveAutoAdTime, System.currentTimeMillis());
    }

    /**
     * @func 开启定时检测
     */
    private void startTimer(long delayShowTime)
    {
        try
        {
            // The previous executor is shut down and discarded first, so repeated init calls keep
            // a single loop.
            stopTimer();
            if (mExecutor == null) // 开启定时器
            {
                mExecutor = new ScheduledThreadPoolExecutor(1);
            }
            // Runs 10000 ms apart on a background thread, with the first run after delayShowTime;
            // visibleRemoveAdBtn moves its work to the UI thread.
            mExecutor.scheduleWithFixedDelay(new Runnable()
            {
                @Override
                public void run()
                {
                    // Does nothing until init sets a context. After that, in non-pay mode, each
                    // tick clears the flag and removes the key once 300000 ms have passed since
                    // the saved time.
                    if (mContext == null)
                    {
                        return;
                    }

                    // 不使用支付 在开始计时后 计时结束后，需操作一些刷新动作
                    if(!bUsePay && isStartCheckRemoveAdTimer() && isRemoveAdTimerOver()){
                        // 不在免广范围内
                        bRemoveAdInTime = false;
                        // 重置过期时间
                        SPUtils.remove(mContext, KeyRemoveAutoAdTime);
                    }

                    // The loop runs every 10 s, and the counter counts ticks. After three ticks it
                    // resets and flips isShow, so the button alternates between about 30 s shown
                    // and 30 s hidden. The first shown phase starts when the show delay ends.
                    if(loopShowHideTimer >= 3){
                        loopShowHideTimer = 0;
                        isShow = !isShow;
                    }
                    // Requests show or hide by phase; a show request can still end up hidden by
                    // the VIP or ad-free checks in visibleRemoveAdBtn.
                    visibleRemoveAdBtn(isShow);
                    loopShowHideTimer ++;
                }
            }, delayShowTime, 10000L, TimeUnit.MILLISECONDS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @func 停止定时检测
     */
    private void stopTimer()
    {
        // Under ScheduledThreadPoolExecutor defaults, shutdown cancels the periodic task.
        if (mExecutor != null)
        {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    /**
     * @func 查询是否到超过移除广告时间
     *
     * @return true 已超过免广时间，否则还在免广告期
     */
    public boolean isRemoveAdTimerOver()
    {
        long nowTime = System.currentTimeMillis();
        // With no saved time the default is 0, which makes the result false, so "not over" can
        // also mean no window was started; callers pair this with isStartCheckRemoveAdTimer.
        long oldTime = (long) SPUtils.get(mContext, KeyRemoveAutoAdTime, (long) (0));
        // Example: saved at 1,000,000 with now at 1,299,999 gives 299,999 < 300,000, so false; at
        // 1,300,000 it returns true.
        if (oldTime > 0 && (nowTime - oldTime) >= removeMaxTimeMs)
        {
            return true;
        }
        return false;
    }

    /**
     * @func 是否开启了免广计时
     *
     * @return true 开始了计时，否则无
     */
    public boolean isStartCheckRemoveAdTimer()
    {
        // 是否有限制免广时间
        if (mContext != null)
        {
            // 有基准时间，缓存中会有KEY
            if (SPUtils.contains(mContext, KeyRemoveAutoAdTime))
            {
                // Only the key's presence is checked, not its value; the method returns false
                // while mContext is null.
                return true;
            }
        }
        return false;
    }
}
