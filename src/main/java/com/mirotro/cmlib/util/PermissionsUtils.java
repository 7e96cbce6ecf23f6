/*
 * Asks Android for runtime permissions through one shared instance and reports the outcome to a
 * single stored listener. checkPermissions keeps only the permissions not yet granted and then
 * either calls passPermissions at once or issues a system request with code 100. The hosting
 * Activity must forward its onRequestPermissionsResult here. That method ignores other codes and
 * calls forbitPermissions on the first denied result, or passPermissions when all are granted.
 */
package com.mirotro.cmlib.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请: 没有需要申请的权限时直接 passPermissions.
 */
public class PermissionsUtils {
    private static PermissionsUtils instance;
    private final int mRequestCode = 100;
    private IPermissionsResult mPermissionsResult;

    public interface IPermissionsResult {
        void passPermissions();

        void forbitPermissions();
    }

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void checkPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        // A later checkPermissions call replaces this listener, so only the most recent caller
        // hears the result.
        mPermissionsResult = permissionsResult;
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        if (list.size() > 0) {
            ActivityCompat.requestPermissions(context, list.toArray(new String[0]), mRequestCode);
        } else {
            permissionsResult.passPermissions();
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mPermissionsResult == null) {
            return;
        }
        // An empty grantResults array skips the loop and counts as passed.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionsResult.forbitPermissions();
                return;
            }
        }
        mPermissionsResult.passPermissions();
    }
}
