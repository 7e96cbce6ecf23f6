// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): a splash ad. Its
// placeholder view reports onSplashAdShow when first shown and closes by itself after 3 s (close
// type 2), or on click (onSplashAdClick, then close type 3). Nothing is reported after its manager
// is destroyed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    private static final long SHOW_TIME_MS = 3000;

    private final Context context;
    private final MediationBaseManager manager = new MediationBaseManager();
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashCardListener(SplashCardListener listener) {
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new AdPlaceholderView(context, () -> {
                if (listener != null) listener.onSplashAdShow(this);
                new Handler(Looper.getMainLooper()).postDelayed(() -> close(2), SHOW_TIME_MS);
            }, v -> {
                if (!closed && manager.isReady() && listener != null) listener.onSplashAdClick(this);
                close(3);
            });
        }
        return splashView;
    }

    private void close(int closeType) {
        if (!closed && manager.isReady() && listener != null) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }
}
