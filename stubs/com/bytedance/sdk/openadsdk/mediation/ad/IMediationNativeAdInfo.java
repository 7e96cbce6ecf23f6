// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// a native ad handed to MediationNativeToBannerListener (the stand-in hands none).
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IMediationNativeAdInfo {
    int getAdImageMode();

    String getTitle();

    String getDescription();

    String getActionText();

    String getImageUrl();

    String getIconUrl();

    String getSource();

    List<String> getImageList();

    int getInteractionType();

    MediationNativeAdAppInfo getNativeAdAppInfo();

    boolean hasDislike();

    MediationAdDislike getDislikeDialog(Activity activity);

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                      List<View> directDownloadViews, MediationViewBinder viewBinder);
}
