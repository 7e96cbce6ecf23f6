/*
 * Gives every tab page one lifecycle. The fragment is registered with EventBus for its whole
 * lifetime. The view and presenter are built on the first onCreateView and reused afterwards, and
 * the presenter is detached on destroy. Subclasses supply the layout, the presenter, the view
 * setup and the two refresh hooks the host screen calls.
 */
package com.drararel.gamestart.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Tab page base: inflates getLayoutId(), builds the presenter, then calls initViews. It is
 * registered with EventBus while it exists.
 */
public abstract class BaseMVPFragment<P extends GameDataContract.Presenter> extends SupportFragment {
    protected P mPresenter;
    /**
     * Null unless a subclass sets it, in which case isSelected always answers false.
     */
    protected ITabFragmentSelect iTabFragmentSelect;
    private View mRootView;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public abstract void UpdateGameList();

    public abstract void UpdateGameStatus(List<Long> gameList);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no @Subscribe methods, so each subclass needs at least
        // one.
        EventBus.getDefault().register(this);
    }

    /**
     * The page keeps its first view: a ViewPager drops the views of far pages and asks again, and
     * the pages build their list adapter only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            // The presenter is attached before initViews, so setup code may already call it.
            mPresenter = createPresenter();
            mPresenter.attachView(this);
            initViews(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The presenter exists only if a view was ever created.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean isSelected() {
        return iTabFragmentSelect != null && iTabFragmentSelect.isSelect(this);
    }

    // 列数, FragmentUtil.setSpanSizeLookup 按 3 列算
    public int getRow() {
        return 3;
    }
}
