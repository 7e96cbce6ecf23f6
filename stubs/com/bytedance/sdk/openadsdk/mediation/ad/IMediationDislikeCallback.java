// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// dislike callbacks of a native ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onShow();
}
