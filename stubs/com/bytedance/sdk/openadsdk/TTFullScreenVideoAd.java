// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): a full-screen ad; showing
// it calls onAdShow then onAdClose on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

public class TTFullScreenVideoAd {

    private final MediationFullScreenManager manager = new MediationFullScreenManager();
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public MediationFullScreenManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the activity and shows nothing, unlike the real ad, which opens a full-screen
     * player. onVideoComplete, onSkippedVideo and onAdVideoBarClick are never called.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(l::onAdShow);
            main.post(l::onAdClose);
        }
    }
}
