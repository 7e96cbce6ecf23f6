// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// the dislike dialog of a native ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(IMediationDislikeCallback callback);
}
