/*
 * Couples a view that is told when the game list is ready with a presenter that attaches to it and
 * loads the list.
 */
package com.drararel.gamestart.base;

import android.app.Activity;

public interface GameDataContract {

    interface View {
        void onGetGameList();
    }

    interface Presenter {
        void attachView(Object view);

        void detachView();

        void getGameList(Activity activity, int type);
    }
}
