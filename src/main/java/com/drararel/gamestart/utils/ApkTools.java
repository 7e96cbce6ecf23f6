/*
 * Launches an installed app directly, or else downloads its APK in the background and hands the
 * saved file to the system installer. The download listener keeps the activity so it can show
 * toasts and start the install after the task finishes.
 */
package com.drararel.gamestart.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.mirotro.cmlib.common.DownloadApkTask;
import com.mirotro.cmlib.util.LogUtil;
import com.drararel.gamestart.R;

public class ApkTools {
    /**
     * Opens the app when packageName is installed; otherwise downloads the APK from url and starts
     * its install.
     */
    public static void installFromUrl(final Activity activity, String url, String packageName) {
        // A null launch intent means the package is not installed or has no launcher activity, so
        // the download path is taken.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
            return;
        }
        // Toasts appear only on start and failure; the progress callback is empty, so no progress
        // is shown.
        Toast.makeText(activity, R.string.load_apk_start, Toast.LENGTH_SHORT).show();
        DownloadApkTask task = new DownloadApkTask(activity);
        task.setListener(new DownloadApkTask.DownloadTaskListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(Integer progress) {
            }

            @Override
            public void onComplete(String filePath) {
                com.mirotro.cmlib.util.Utils.installApk(activity, filePath);
            }

            @Override
            public void onFail(String errInfo) {
                LogUtil.d("ApkTools", "download fail: " + errInfo);
                Toast.makeText(activity, R.string.load_apk_fail, Toast.LENGTH_SHORT).show();
            }
        });
        task.execute(url);
    }
}
