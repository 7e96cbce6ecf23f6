/*
 * Two ad callbacks: the main screen unlocks a game in onShow and leaves onFinish empty.
 */
package com.drararel.gamestart.ad;

public interface IADListener {
    void onShow();

    void onFinish(String errorMessage);
}
