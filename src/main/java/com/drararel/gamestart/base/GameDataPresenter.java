/*
 * Holds at most one view, cleared on detach. Every list request initialises GameData and then
 * calls back synchronously.
 */
package com.drararel.gamestart.base;

import android.app.Activity;

import com.mirotro.cmlib.util.LogUtil;
import com.drararel.gamestart.data.GameData;

/**
 * Loads the game catalogue and tells the attached tab page. A page that is not a
 * GameDataContract.View gets no callback.
 */
public class GameDataPresenter implements GameDataContract.Presenter {
    private GameDataContract.View mView;

    @Override
    public void attachView(Object view) {
        mView = view instanceof GameDataContract.View ? (GameDataContract.View) view : null;
    }

    @Override
    public void detachView() {
        // After detach, getGameList still initialises GameData but calls no one.
        mView = null;
    }

    @Override
    public void getGameList(Activity activity, int type) {
        LogUtil.d("GameDataPresenter", "getGameList type=" + type);
        // The type is only logged; every request does the same work.
        GameData.initMaps(activity);
        if (mView != null) {
            mView.onGetGameList();
        }
    }
}
