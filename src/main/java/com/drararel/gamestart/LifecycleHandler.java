/*
 * Keeps a running count of activities between onStart and onStop and logs only two transitions:
 * from zero to one and back to zero. All the other callbacks are left empty.
 */
package com.drararel.gamestart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mirotro.cmlib.util.LogUtil;

/**
 * Counts started activities to log when the app goes to the foreground or the background.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * When one activity opens another, the new one starts before the old one stops. The count
     * therefore goes 1, 2, 1, and no background log appears.
     */
    private int started = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            LogUtil.d("LifecycleHandler", "app to foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            LogUtil.d("LifecycleHandler", "app to background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
