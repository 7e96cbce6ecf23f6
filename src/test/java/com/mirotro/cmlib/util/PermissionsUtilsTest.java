package com.mirotro.cmlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.mirotro.cmlib.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void spUtilsKeepsTypesAndReturnsTheDefaultItselfWhenAbsent() {
        Context ctx = RuntimeEnvironment.getApplication();
        String def = new String("");
        assertSame(def, SPUtils.get(ctx, "userid", def));
        SPUtils.put(ctx, "s", "v");
        SPUtils.put(ctx, "l", 5L);
        SPUtils.put(ctx, "b", true);
        SPUtils.put(ctx, "i", 3);
        assertEquals("v", SPUtils.get(ctx, "s", ""));
        assertEquals(5L, (long) (Long) SPUtils.get(ctx, "l", 0L));
        assertEquals(true, SPUtils.get(ctx, "b", false));
        assertEquals(3, SPUtils.get(ctx, "i", 0));
        assertTrue(SPUtils.contains(ctx, "l"));
        SPUtils.remove(ctx, "l");
        assertEquals(7L, SPUtils.get(ctx, "l", 7L));
    }

    @Test
    public void httpUtilsAnswersOnTheMainThreadAndFailsWithAnException() throws Exception {
        TestServer server = new TestServer();
        server.reply("/get", "hello");
        server.reply("/post", "{}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.replies.put("/icon.png", png.toByteArray());
        List<String> results = new CopyOnWriteArrayList<>();
        HttpUtils.StringCallback strCb = new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String content) {
                results.add((Looper.myLooper() == Looper.getMainLooper()) + " ok " + content);
            }

            @Override
            public void onFailure(int statusCode, Exception e) {
                results.add((Looper.myLooper() == Looper.getMainLooper()) + " fail " + statusCode + " " + (e != null));
            }
        };
        HttpUtils.doHttpRequest("GET", server.url("/get"), Collections.singletonMap("k", "v"), strCb);
        HttpUtils.doHttpPostByBodyJson(server.url("/post"), "{\"a\":1}", strCb);
        HttpUtils.doHttpRequest("GET", server.url("/missing"), null, strCb);
        HttpUtils.doHttpRequest("GET", "pkg.channel.1.json", null, strCb);
        HttpUtils.doHttpRequest("GET", server.url("/icon.png"), null, new HttpUtils.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                results.add("bitmap " + bitmap.getWidth());
            }

            @Override
            public void onFailure(int statusCode, Exception e) {
                results.add("bitmap fail " + statusCode + " " + (e != null));
            }
        });
        TestServer.await(() -> results.size() == 5);
        server.stop();
        assertTrue(results.toString(), results.containsAll(List.of("true ok hello", "true ok {}", "true fail 404 true",
                "true fail 0 true", "bitmap 2")));
        assertEquals("GET k=v null ", server.requests.get("/get"));
        assertEquals("POST null application/json; charset=utf-8 {\"a\":1}", server.requests.get("/post"));
    }

    @Test
    public void permissionsPassAtOnceWhenNothingIsAskedAndFollowTheAnswerOtherwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new CopyOnWriteArrayList<>();
        PermissionsUtils.IPermissionsResult cb = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                results.add("pass");
            }

            @Override
            public void forbitPermissions() {
                results.add("forbit");
            }
        };
        PermissionsUtils.getInstance().checkPermissions(activity, new String[]{}, cb);
        assertEquals(List.of("pass"), results);

        String[] camera = {Manifest.permission.CAMERA};
        PermissionsUtils.getInstance().checkPermissions(activity, camera, cb);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("pass", "forbit", "pass"), results);
    }
}
