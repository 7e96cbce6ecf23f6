/*
 * Exercises CloudMgr's fetch path and JsonParseUtils' mapping of the cloud config JSON into
 * NetWorkConfigObj. The fetch test registers a callback on the CloudMgr singleton and waits with
 * LocalData.await before each next step, because results arrive off the test thread. The parse
 * test shows that short keys map to named fields and that absent keys take defaults. It also shows
 * that any wrong type or shape makes parse return null.
 */
package com.mirotro.cmlib.cloudctl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalData;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    @Test
    public void fetchWithTheHiddenBaseUrlEndsInItsFailureCallback() throws Exception {
        // A copy-on-write list, because callbacks append from another thread while the test polls
        // its size.
        List<String> results = new CopyOnWriteArrayList<>();
        CloudMgr.getInstance().setiGetCloudConfigCallBack(new CloudMgr.IGetCloudConfigCallBack() {
            @Override
            public void onFailure(int statusCode, Exception e) {
                results.add("fail " + statusCode + " " + (e != null));
            }

            @Override
            public void onSuccess(String content) {
                results.add("ok");
            }
        });
        // A second fetch runs once the first has ended (no request stays "loading").
        CloudMgr.getInstance().getCloudConfig(RuntimeEnvironment.getApplication(), "gm");
        LocalData.await(() -> results.size() == 1);
        CloudMgr.getInstance().getCloudConfig(RuntimeEnvironment.getApplication(), "gm");
        LocalData.await(() -> results.size() == 2);
        // Both calls end in onFailure with code 0 and a non-null exception, and neither reaches
        // onSuccess.
        assertEquals(List.of("fail 0 true", "fail 0 true"), results);
    }

    @Test
    public void parseMapsKeysAppliesDefaultsAndRejectsWrongTypes() {
        // Short keys fill named fields, so "a" becomes maxA and "ncd" becomes box_native_cd.
        // a_ct_h and ad_in_game have no key here and must come from defaults.
        NetWorkConfigObj cfg = JsonParseUtils.parse("{\"a\":5,\"ncd\":7,\"isicon\":1,\"kb_ct_h\":0,\"bcon_adid\":\"x\","
                + "\"apps\":[{\"nn\":\"A\",\"link\":\"http://l\",\"icon\":\"i\",\"pic\":\"p\"}],\"lapps\":[],\"citys\":[\"c1\"],"
                + "\"auto\":{\"cd\":60,\"prob\":[30,70],\"ads\":[1,2]},\"exit\":{\"cd\":3,\"prob\":[1],\"ads\":[1,2]},"
                + "\"notice\":[{\"time\":\"0\",\"title\":\"t\"}]}");
        assertNotNull(cfg);
        assertEquals(5, cfg.maxA);
        assertEquals(7, cfg.box_native_cd);
        assertEquals(1, cfg.isIcon);
        assertEquals(0, cfg.kb_ct_h);
        // a_ct_h is absent from the JSON, so 72 is its default.
        assertEquals(72, cfg.a_ct_h);
        assertEquals(1, cfg.ad_in_game);
        assertEquals("A", cfg.apps.get(0).name);
        assertEquals("http://l", cfg.apps.get(0).link);
        assertEquals(0, cfg.lapps.size());
        assertArrayEquals(new String[]{"c1"}, cfg.citys);
        assertArrayEquals(new int[]{30, 70}, cfg.auto_prob);
        assertEquals(3, cfg.exit_cd);
        // exit gives one prob for two ads and its prob comes back null, while auto's two probs for
        // two ads are kept.
        assertNull(cfg.exit_prob);
        assertEquals("t", cfg.notices.get(0).title);
        // A time of "0" still yields a non-null time.
        assertNotNull(cfg.notices.get(0).time);

        // A null number, text where a number belongs, a text element in an object array, a
        // top-level array and empty input all make parse return null rather than throw.
        assertNull(JsonParseUtils.parse("{\"a\":null}"));
        assertNull(JsonParseUtils.parse("{\"a\":\"many\"}"));
        assertNull(JsonParseUtils.parse("{\"apps\":[\"x\"]}"));
        assertNull(JsonParseUtils.parse("[1]"));
        assertNull(JsonParseUtils.parse(""));
    }
}
