// Stand-in for the attribution SDK (com.bytedance.ads.convert, not served here): init and event
// callbacks.
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onOtherError(int code, Throwable exception);

    void onEventSendFailure(String eventName, int code, String requestId, Throwable throwable);

    void onInitFailure(int code, Throwable exception);

    void onInitSuccess();

    void onEventSendSuccess(String eventName, String requestId);
}
