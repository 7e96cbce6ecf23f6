// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): a banner ad; its view is
// a placeholder that reports onAdShow when first shown and onAdClicked on click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {

    private final Context context;
    private final MediationBaseManager manager = new MediationBaseManager();
    private ExpressAdInteractionListener listener;
    private View adView;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * The view is usable without a render step, and onRenderSuccess and onRenderFail are never
     * called. In the real SDK, render() reports onRenderSuccess before the view is shown.
     */
    public View getExpressAdView() {
        if (adView == null) {
            adView = new AdPlaceholderView(context, () -> {
                if (listener != null) listener.onAdShow(adView, 0);
            }, v -> {
                if (listener != null) listener.onAdClicked(v, 0);
            });
        }
        return adView;
    }

    public void destroy() {
        manager.destroy();
    }
}
