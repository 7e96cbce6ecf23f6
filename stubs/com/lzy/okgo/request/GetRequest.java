// Small replacement for OkGo's GetRequest (not served here): a GET sent through OkHttp; HTTP 2xx
// goes to onSuccess, anything else to onError, both on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * The tag is only set on the OkHttp request, and this stub has nothing like OkGo's
     * cancel-by-tag.
     */
    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Only NO_CACHE is used: nothing is cached. */
    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (final IllegalArgumentException e) {
            main.post(() -> callback.onError(new Response<T>(null)));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                Throwable error = null;
                try {
                    if (response.isSuccessful()) {
                        body = callback.convertResponse(response);
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (Throwable t) {
                    error = t;
                } finally {
                    response.close();
                }
                final Response<T> result = new Response<>(body);
                if (error == null) {
                    main.post(() -> callback.onSuccess(result));
                } else {
                    // Only a null body reaches onError, and the exception and HTTP code are
                    // dropped, while OkGo's Response also carries them.
                    main.post(() -> callback.onError(result));
                }
            }
        });
    }
}
