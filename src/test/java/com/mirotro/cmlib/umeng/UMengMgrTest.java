/*
 * Checks UMengMgr's start order and event reporting by reading the log lines of the analytics
 * calls under the "UMConfigure" and "MobclickAgent" tags. preInit with the application must come
 * before init. An onResume before that is ignored, and after it each paySuc event carries the user
 * id stored under "userid" in preferences.
 */
package com.mirotro.cmlib.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mirotro.cmlib.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UMengMgrTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void initWithTheManifestKeyThenEventsReportOneStoredUser() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UMengMgr.onResume(activity); // ignored before init
        UMengMgr.preInit(app, "gm");
        UMengMgr.init("gm");
        UMengMgr.sendEvt_paySuc();
        UMengMgr.sendEvt_paySuc();
        UMengMgr.onResume(activity);

        // The app key comes from the manifest value, and the channel is the one passed to preInit
        // and init.
        assertTrue(logs("UMConfigure").contains("init appKey=umeng_key_unset, channel=gm, deviceType=1"));
        String userId = (String) SPUtils.get(app, "userid", "");
        List<String> events = logs("MobclickAgent");
        // Two payment events and one resume make three, and the count proves the early onResume
        // logged nothing.
        assertEquals(3, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("onEvent __finish_payment") && events.get(0).contains("userid=" + userId));
        // The second event carries the same stored id, so both events report one user.
        assertTrue(events.get(1).contains("userid=" + userId));
        assertTrue(events.get(2).startsWith("onResume"));
    }
}
