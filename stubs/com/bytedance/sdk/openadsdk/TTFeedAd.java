// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): a feed ad, rendered as an
// express ad: render() answers onRenderSuccess with the placeholder view (MATCH_PARENT x
// WRAP_CONTENT), which reports onAdShow when first shown and onAdClick on click. It carries no
// texts or images.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTFeedAd extends TTNativeAd {

    private final Context context;
    private MediationExpressRenderListener renderListener;
    private View adView;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    public int getImageMode() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new AdPlaceholderView(context, () -> {
                if (renderListener != null) renderListener.onAdShow();
            }, v -> {
                if (renderListener != null) renderListener.onAdClick();
            });
        }
        return adView;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(getAdView(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
        });
    }

    /**
     * Ignores the listener, so no video callback is ever made, unlike the real SDK, which reports
     * video events to it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    /**
     * The dislike callback here and the download listener below are ignored and never called.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Posts onAdShow for the next main-looper turn whether or not the container is ever on screen,
     * unlike the real SDK, which reports a show on exposure. The container, imageViews and
     * dislikeView are ignored.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            List<View> imageViews, View dislikeView, final AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public void destroy() {
        getMediationManager().destroy();
    }
}
