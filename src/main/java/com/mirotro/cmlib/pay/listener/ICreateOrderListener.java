/*
 * Order-creation outcome: pay info with a transaction id, or an error code.
 */
package com.mirotro.cmlib.pay.listener;

import com.mirotro.cmlib.pay.obj.PayInfoObj;

public interface ICreateOrderListener {
    void onSuccess(PayInfoObj obj, String transId);

    void onFail(int errorCode);
}
