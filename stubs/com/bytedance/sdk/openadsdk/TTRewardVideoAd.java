// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): a reward video; showing
// it calls onAdShow, onRewardArrived(true, ...) and onAdClose on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

public class TTRewardVideoAd {

    private final MediationRewardManager manager = new MediationRewardManager();
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public MediationRewardManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Grants the reward without playing anything, unlike the real ad, which plays a video first.
     * onRewardVerify and onVideoComplete are never called, and the activity is ignored.
     */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(l::onAdShow);
            main.post(() -> l.onRewardArrived(true, 0, new Bundle()));
            main.post(l::onAdClose);
        }
    }
}
