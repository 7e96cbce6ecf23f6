/*
 * Five per-activity lifecycle events, a subset of Android's ActivityLifecycleCallbacks without the
 * started and save-state hooks.
 */
package com.peltetor.adlib.ads.customInterface;

import android.app.Activity;

/**
 * AdMrg.registerLifecycle 注册的生命周期监听
 */
public interface IActivityLifecycleCallbacks {
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
