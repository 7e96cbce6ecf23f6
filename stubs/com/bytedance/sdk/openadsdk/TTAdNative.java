// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): the loaders. A non-empty
// code id answers on the main looper with one ad; an empty one with the load error callback.
// setStandInNoFill(true) makes banner and feed loads answer with no ad list (null).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;

public class TTAdNative {

    private static final int ERROR_CODE = -1;
    private static final String ERROR_MSG = "empty code id";

    private static volatile boolean sNoFill;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Sets whether banner and feed loads from now on answer with no ad list. */
    public static void setStandInNoFill(boolean noFill) {
        sNoFill = noFill;
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * onFullScreenVideoCached is never called, here or for reward videos, unlike the real SDK,
     * which reports once the video is cached after load.
     */
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onNativeExpressAdLoad(sNoFill ? null : Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE, ERROR_MSG);
            } else {
                listener.onFeedAdLoad(sNoFill ? null : Collections.singletonList(new TTFeedAd(context)));
            }
        });
    }

    /**
     * The timeout is ignored, and load and render success always come together on the next
     * main-looper turn. The real SDK fails the load when it takes longer than timeout.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_CODE, ERROR_MSG));
            } else {
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }
}
