/*
 * Init only writes a debug log, and the context it receives is never used.
 */
package com.drararel.gamestart.services;

import android.content.Context;

import com.mirotro.cmlib.util.LogUtil;

/**
 * Baidu native ad manager (cloud field bd_native_enable). No Baidu SDK is linked in this build,
 * so there is nothing to start.
 */
public class BdNaMgr {
    public static void Init(Context context) {
        LogUtil.d("BdNaMgr", "Init");
    }
}
