/*
 * Stores the current epoch-millisecond time under SP_PERMISSION_REFUSE_TIME through the app
 * context; each call overwrites the previous value.
 */
package com.drararel.gamestart.utils;

import com.drararel.gamestart.App;

public class SPHelper {
    public static final String SP_PERMISSION_REFUSE_TIME = "SP_PERMISSION_REFUSE_TIME";

    // 记录用户拒绝权限的时间
    public static void savePermissionRefuseTime() {
        SPUtils.put(App.getContext(), SP_PERMISSION_REFUSE_TIME, System.currentTimeMillis());
    }
}
