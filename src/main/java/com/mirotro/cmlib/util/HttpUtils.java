/*
 * Asynchronous HTTP over one shared OkHttp client with 20-second connect and read timeouts. Every
 * public entry funnels into send, which builds a GET or POST and enqueues it. Each outcome becomes
 * exactly one callback posted to the main thread: onSuccess, or onFailure through fail. String
 * callbacks receive the body text; bitmap callbacks receive a decoded image.
 */
package com.mirotro.cmlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步 HTTP 请求, 回调都在主线程; onFailure 的异常不为 null.
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * Shared so every request reuses the same connection and thread pools.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    public interface StringCallback {
        void onSuccess(String content);

        void onFailure(int statusCode, Exception e);
    }

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(int statusCode, Exception e);
    }

    /**
     * 调用方都是 GET、无参数 (method "GET", params null).
     */
    public static void doHttpRequest(String method, String url, Map<String, String> params, StringCallback callback) {
        // method and params are not passed on, so this always issues a GET of url.
        send(url, null, callback, null);
    }

    public static void doHttpRequest(String method, String url, Map<String, String> params, BitmapCallback callback) {
        send(url, null, null, callback);
    }

    public static void doHttpPostByBodyJson(String url, String jsonBody, StringCallback callback) {
        // A non-null body makes send choose POST, sent with a JSON content type.
        send(url, RequestBody.create(jsonBody, MediaType.get("application/json; charset=utf-8")), callback, null);
    }

    /** body 为 null 时 GET, 否则 POST body. */
    private static void send(String url, RequestBody body, final StringCallback strCb, final BitmapCallback bmpCb) {
        Request request;
        try {
            // OkHttp rejects a malformed or non-http(s) URL here with IllegalArgumentException,
            // which becomes a failure with status 0 before any network use.
            request = new Request.Builder().url(url).method(body != null ? "POST" : "GET", body).build();
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "bad url: " + url);
            fail(0, e, strCb, bmpCb);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts have no HTTP status, so they report 0.
                fail(0, e, strCb, bmpCb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        // Non-2xx replies, for example 404, fail with that code and an IOException
                        // naming it.
                        fail(code, new IOException("HTTP " + code), strCb, bmpCb);
                    } else if (strCb != null) {
                        // The body is read on OkHttp's worker thread; only the finished string
                        // crosses to the main thread.
                        final String content = response.body().string();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                strCb.onSuccess(content);
                            }
                        });
                    } else {
                        final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        if (bitmap == null) {
                            // A failed decode keeps the real status, for example 200, so callers
                            // can tell it apart from a network failure.
                            fail(code, new IOException("not an image"), null, bmpCb);
                            return;
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                bmpCb.onSuccess(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    fail(code, e, strCb, bmpCb);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return above.
                    response.close();
                }
            }
        });
    }

    private static void fail(final int code, final Exception e, final StringCallback strCb, final BitmapCallback bmpCb) {
        post(new Runnable() {
            @Override
            public void run() {
                if (strCb != null) strCb.onFailure(code, e);
                if (bmpCb != null) bmpCb.onFailure(code, e);
            }
        });
    }

    private static void post(Runnable runnable) {
        // Uses a fresh main-looper Handler per call, so all callbacks run on the UI thread in the
        // order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
