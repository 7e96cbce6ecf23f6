/*
 * Static helpers: thin pass-throughs to cmlib for network state, version code and config
 * decryption, plus detaching views and decoding JavaScript-returned image strings into bitmaps.
 */
package com.drararel.gamestart.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.mirotro.cmlib.bl.DecryptHelper;
import com.mirotro.cmlib.util.LogUtil;

public class Utils {

    // 仅在 Android P 及以上调用
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static boolean isNetworkConnected(Context context) {
        return com.mirotro.cmlib.util.Utils.isNetworkConnected(context);
    }

    public static int getVersionCode(Context context) {
        return com.mirotro.cmlib.util.Utils.getVersionCode(context);
    }

    // 解密下发的游戏配置
    public static String decryptAndEncode(Context context, String data) {
        return DecryptHelper.decryptData(context, data);
    }

    public static void removeFromParent(View view) {
        // Does nothing for a null view or for one whose parent is not a ViewGroup, such as an
        // unattached view.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Decodes a picture handed back by evaluateJavascript: possibly still JSON-quoted and with a
     * "data:image/...;base64," prefix. Returns null when it is not a picture.
     */
    public static Bitmap convertBase64ToBitmap(String data) {
        // The length check keeps a lone quote character from being stripped, where substring(1, 0)
        // would throw.
        if (data.length() > 1 && data.startsWith("\"") && data.endsWith("\"")) {
            data = data.substring(1, data.length() - 1);
        }
        // Example: data:image/png;base64,XYZ becomes XYZ; with no comma, indexOf gives -1, so the
        // whole string is kept.
        data = data.substring(data.indexOf(',') + 1);
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Invalid Base64 throws and is logged; bytes that are not an image make
            // decodeByteArray return null instead.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LogUtil.e("Utils", "convertBase64ToBitmap: " + e.getMessage());
            return null;
        }
    }
}
