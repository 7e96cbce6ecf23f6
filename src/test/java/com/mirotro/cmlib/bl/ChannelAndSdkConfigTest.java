/*
 * Checks that ChannelMgr reads the channel "official" from the manifest, and that SDKConfig.Init
 * with no readable config returns false, leaves the ad config empty and logs its result under the
 * "SDKConfig" tag.
 */
package com.mirotro.cmlib.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirotro.cmlib.channel.ChannelMgr;
import com.mirotro.cmlib.util.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelAndSdkConfigTest {

    @Test
    public void channelComesFromTheManifestAndSdkConfigReportsNoReadableConfig() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("official", ChannelMgr.getSubPkgChannel(app));

        // Output is on only around Init, so its result line reaches ShadowLog and later code in
        // the same process logs nothing.
        LogUtil.setOutPutLog(true);
        assertFalse(SDKConfig.Init(app, "official"));
        LogUtil.setOutPutLog(false);
        // After a failed Init the ad config is an empty string, not null.
        assertEquals("", SDKConfig.getAdConfig());
        assertTrue(ShadowLog.getLogsForTag("SDKConfig").stream().anyMatch(l -> l.msg.equals("Init isSuccess=false")));
    }
}
