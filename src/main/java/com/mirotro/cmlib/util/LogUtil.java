/*
 * Every method checks the static bOutPutLog flag before calling android.util.Log. d(msg) uses the
 * tag cmlib, and String.valueOf turns a null message into the text null.
 */
package com.mirotro.cmlib.util;

import android.util.Log;

/**
 * 日志输出, 默认关闭, 由 setOutPutLog 打开.
 */
public class LogUtil {
    private static final String TAG = "cmlib";
    private static boolean bOutPutLog = false;

    public static void setOutPutLog(boolean bOutPut) {
        bOutPutLog = bOutPut;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (bOutPutLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (bOutPutLog) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (bOutPutLog) Log.e(tag, String.valueOf(msg));
    }
}
