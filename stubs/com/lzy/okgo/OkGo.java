// Small replacement for the OkGo HTTP library (not served here): GET requests run on OkHttp,
// callbacks come on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient sClient;

    /**
     * This is a plain OkHttpClient made on first use, so no timeouts, headers or other settings
     * from OkGo's init apply.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
