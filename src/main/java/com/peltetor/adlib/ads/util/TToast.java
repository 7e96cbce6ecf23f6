/*
 * Shows Android toasts through one shared Toast kept in sToast, created again from the application
 * context on every call with a non-null context. With a null context the last toast is reused, and
 * if there is none the message is only written to the log.
 */
package com.peltetor.adlib.ads.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

    public final class TToast {
    private static Toast sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast toast = TToast.getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null".
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i(TToast.class.getSimpleName(), "toast msg: " + msg);
        }
    }


    private static Toast getToast(Context context) {
        if (context == null) {
            return sToast;
        } else {
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            return sToast;
        }
    }

    /**
     * After reset, a show call with a null context only logs until a call with a non-null context
     * creates a new toast.
     */
    public static void reset() {
        sToast = null;
    }
}
