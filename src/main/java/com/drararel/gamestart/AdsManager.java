/*
 * Shows ads through AdMrg in three ways: feed ads placed into a container the caller supplies, a
 * rewarded video, and a native ad in a full-screen overlay that appears while the rewarded video
 * plays. ShowExpressInGame throttles itself with the shared static lastExpressShowTime, while
 * ShowExpressNative shows on demand. showReward checks the network first, then on reward posts an
 * EvenClick event and calls the caller's listener. If enabled, it waits 3 s after playback starts,
 * then calls CreateNativeSplashLayout and then showNative on the current activity. These two
 * methods and hideCustomView share the overlay through static fields, so the layout must be
 * created before showNative fills mLayoutRoot.
 */
package com.drararel.gamestart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;
import com.drararel.gamestart.ad.IADListener;
import com.drararel.gamestart.bean.EvenClick;
import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.utils.DialogUtil;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.RewardVideoCustomListener;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.obj.CustomAdInfo;

import org.greenrobot.eventbus.EventBus;

public class AdsManager {
    private static boolean noAdShow = false;
    /**
     * Time in ms of the last feed ad that ShowExpressInGame let through. The initial -1 makes the
     * first cooldown difference about the current time, so the first call is never throttled.
     */
    static long lastExpressShowTime = -1;

    public static long getLastExpressShowTime() {
        return lastExpressShowTime;
    }

    /**
     * 游戏中显示信息流
     */
    public static void ShowExpressInGame(Activity activity, ViewGroup fl_ad_container) {
        LogUtil.d("NativeDemoAd", "ShowExpressInGame() " + AdMrg.isHasInit() + "curtime=" + System.currentTimeMillis() + ",lasttime=" + lastExpressShowTime + ",diff" + (System.currentTimeMillis() - lastExpressShowTime) + "," + Constants.getNativeCD() * 1000);
        // The cooldown is read in seconds and scaled to ms. For example, with a 30 s cooldown
        // (30000 ms) and a last show at 100000, a call at 120000 has a difference of 20000 < 30000
        // and returns without showing.
        if (!Constants.isNativeEnable() || !AdMrg.isHasInit() || System.currentTimeMillis() - lastExpressShowTime < Constants.getNativeCD() * 1000) {
            LogUtil.d("NativeDemoAd", "ShowExpressInGame init=" + AdMrg.isHasInit() + ",isNativeEnable=" + Constants.isNativeEnable());
            return;
        }
        // The timestamp is taken before the ad reports load or failure, so a failed load still
        // starts a new cooldown.
        lastExpressShowTime = System.currentTimeMillis();
        AdMrg.showGameFeedAdExpress(activity, fl_ad_container, new NativeDemoListener() {
            @Override
            public void onClick() {
                LogUtil.d("NativeDemoAd", "onClick()");
            }

            @Override
            public void onLoadFail() {
                LogUtil.d("NativeDemoAd", "onLoadFail()");
            }

            @Override
            public void onLoaded() {
                LogUtil.d("NativeDemoAd", "onLoaded()");
            }

            @Override
            public void onManualClose() {
                LogUtil.d("NativeDemoAd", "onManualClose()");
            }

            @Override
            public void onError(String errMsg) {
                LogUtil.d("NativeDemoAd", "onError=" + errMsg);
            }

            @Override
            public void onShow() {
                LogUtil.d("NativeDemoAd", "onShow()");
                // Once this ad is on screen, another AD_NATIVE_GE native ad is preloaded without
                // waiting for it to be used.
                AdMrg.preLoad(activity, AdType.AD_NATIVE_GE, false, new int[]{12, 150});
            }

            @Override
            public void onTimeEnd() {
                LogUtil.d("NativeDemoAd", "onTimeEnd()");
            }

        });
    }

    /**
     * 主动显示信息流
     */
    public static void ShowExpressNative(Activity activity, ViewGroup ad_container) {
        // Only the enable flag is checked here: no init or cooldown check. lastExpressShowTime is
        // left untouched, so these shows never delay ShowExpressInGame.
        if (!Constants.isNativeEnable()) {
            LogUtil.d("NativeDemoAd", "ShowExpressNative fail isNativeEnable=" + Constants.isNativeEnable());
            return;
        }
        LogUtil.d("NativeDemoAd", "to ShowExpressNative");
        AdMrg.showGameFeedAdExpress(activity, ad_container, new NativeDemoListener() {
            @Override
            public void onClick() {
                LogUtil.d("NativeDemoAd", "onClick()");
            }

            @Override
            public void onLoadFail() {
                LogUtil.d("NativeDemoAd", "onLoadFail()");
            }

            @Override
            public void onLoaded() {
                LogUtil.d("NativeDemoAd", "onLoaded()");
            }

            @Override
            public void onManualClose() {
                LogUtil.d("NativeDemoAd", "onManualClose()");
            }

            @Override
            public void onError(String errMsg) {
                LogUtil.d("NativeDemoAd", "onError=" + errMsg);
            }

            @Override
            public void onShow() {
                LogUtil.d("NativeDemoAd", "onShow1()");
                AdMrg.preLoad(activity, AdType.AD_NATIVE_GE, false, new int[]{12, 150});
            }

            @Override
            public void onTimeEnd() {
                LogUtil.d("NativeDemoAd", "onTimeEnd()");
            }

        });
    }

    /**
     * 显示激励视频
     */
    public static void showReward(Activity activity, IADListener listener){
        // When offline, only a dialog is shown and the listener is never called. The dialog's
        // button closes it through DialogUtil.DismissUpdateDialog.
        if(!Utils.isNetworkConnected(activity)){
            DialogUtil.show(activity, "", "暂无网络，请稍后再试。", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.DismissUpdateDialog();
                }
            });
            return;
        }
        // The request is made under the scene id "AutoAd". Callbacks for loading and play end do
        // nothing.
        AdMrg.showRewardWithSceneID(activity, "AutoAd", new RewardVideoCustomListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onReward(CustomAdInfo customAdInfo, String cusData) {
                // Subscribers on the default EventBus hear of the reward before the listener does.
                // The listener's onShow fires only on reward, not when the video first appears,
                // and it may be null.
                EventBus.getDefault().post(new  EvenClick(101));
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onCusFail(String errMsg) {
                LogUtil.d("rewardLg", "showRewardWithSceneID onCusFail:"+errMsg);

                // The failure dialog appears only if the network is still up; an offline failure
                // is only logged.
                if(Utils.isNetworkConnected(activity)){
                    DialogUtil.show(activity, "", "暂时没广告，请稍后再试。", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.DismissUpdateDialog();
                        }
                    });
                }
            }

            @Override
            public void onPlayStart() {
                if (Constants.isShowRewardNative()) {
                    // A Handler built with no Looper posts to the calling thread's looper, so the
                    // delayed task runs on that thread.
                    Handler handler = new Handler();
                    //参数1：Runnable 参数2：延迟的时间
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // App.getActivity() is read when the 3 s delay ends, not taken from
                            // the activity passed in. The overlay therefore goes onto whichever
                            // activity it returns at that moment.
                            CreateNativeSplashLayout(App.getActivity());
                            showNative(App.getActivity());
                        }
                    }, 3000);


                }
            }

            @Override
            public void onPlayEnd() {

            }
        });
    }

    /**
     * Overlay views are shared by the static methods below. Only one overlay is tracked, so a
     * second CreateNativeSplashLayout call replaces these references.
     */
    private static ViewGroup mLayoutRoot;
    private static TextView tv_close;
    static View overlayView;

    /**
     * 创建自定义布局
     */
    public static void CreateNativeSplashLayout(Activity activity) {
        // Cleared first, so a null activity leaves no stale overlay reference for hideCustomView
        // or showNative.
        overlayView = null;
        Activity appAct = activity;
        if (appAct == null) return;
        //自定义布局
        overlayView = LayoutInflater.from(appAct).inflate(R.layout.activity_native_cus, null, false);
        // A transparent background lets the activity's own content show around the ad container.
        overlayView.setBackgroundColor(Color.TRANSPARENT);
        //应用窗口根部加入自定义布局
        mLayoutRoot = overlayView.findViewById(R.id.feed_container);
        tv_close = overlayView.findViewById(R.id.tv_close);
        // addContentView adds the overlay above the activity's existing content instead of
        // replacing it.
        appAct.addContentView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomView();
            }
        });

        // The overlay hides itself after 5000 ms even if tv_close is never tapped. A second hide
        // is harmless because overlayView is nulled on the first.
        Handler handler = new Handler();
        //参数1：Runnable 参数2：延迟的时间
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideCustomView();
            }
        }, 1000 * 5);

    }

    /**
     * Views are emptied and hidden, not removed from the window. Nothing happens until
     * CreateNativeSplashLayout has set mLayoutRoot.
     */
    private static void hideCustomView() {
        if (mLayoutRoot != null) {
            mLayoutRoot.removeAllViews();
            if (tv_close != null) tv_close.setVisibility(View.GONE);
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
                overlayView = null;
            }
        }
    }

    /**
     * 显示自定义信息流广告
     */
    private static void showNative(Activity activity) {
        // The container is emptied and hidden before the request. onShow below makes overlayView
        // visible again once the ad displays.
        if (mLayoutRoot != null) {
            mLayoutRoot.removeAllViews();
            mLayoutRoot.setVisibility(View.GONE);
        }
        LogUtil.d("AdTimerEx", "onTimerEndg");
        // Click, manual close and error all empty the container and hide overlayView, but leave
        // the references set.
        AdMrg.showInCustomFeedAdNative(activity, mLayoutRoot, new NativeDemoListener() {
            @Override
            public void onClick() {
                if (mLayoutRoot != null) {
                    mLayoutRoot.removeAllViews();
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoadFail() {
                LogUtil.d("NativeDemoAd", "NativeDemoAdreload");
            }

            @Override
            public void onLoaded() {
                LogUtil.d("AdTimerEx", "NativeDemoAdreload");
            }

            @Override
            public void onManualClose() {
                if (mLayoutRoot != null) {
                    mLayoutRoot.removeAllViews();
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mLayoutRoot != null) {
                    mLayoutRoot.removeAllViews();
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onShow() {
                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                // After this ad shows, the next custom native ad is preloaded with these
                // parameters.
                AdMrg.preLoad43(activity, new int[]{12, 150}, 375,276);
                LogUtil.d("NativeDemoAd", "NativeDemoAd onShow=");
            }

            @Override
            public void onTimeEnd() {
                LogUtil.d("NativeDemoAd", "NativeDemoAdreload");
            }

        });
    }

}
