/*
 * Shows a grid of games in three fixed columns, putting locked entries behind a rewarded ad.
 * newInstance fills the static pageList, but initViews binds the adapter to the empty
 * pageEmptyList. The grid therefore starts without game items until UpdateGameList pushes pageList
 * into the adapter, which it does at most once per ten seconds. Tapping a locked game runs a
 * prompt, a reward ad and a confirmation dialog before launching it, and marks that game in the
 * adapter.
 */
package com.drararel.gamestart.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drararel.gamestart.AdsManager;
import com.drararel.gamestart.Logger;
import com.drararel.gamestart.R;
import com.drararel.gamestart.ad.IADListener;
import com.drararel.gamestart.base.BaseMVPFragment;
import com.drararel.gamestart.base.GameDataPresenter;
import com.drararel.gamestart.base.ITabFragmentSelect;
import com.drararel.gamestart.bean.LauncherMsg;
import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.dialog.ChestDialogNew;
import com.drararel.gamestart.dialog.ReceiveGameNewDialog;
import com.drararel.gamestart.ui.OnGameItemClickListener;
import com.drararel.gamestart.utils.FragmentUtil;
import com.drararel.gamestart.utils.MingRecyclerView;
import com.drararel.gamestart.views.adapter.GameListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unlike the numbered siblings it does not implement GameDataContract.View and never asks the
 * presenter for data, so its items only come from newInstance.
 */
public class OtherTypeFragment9 extends BaseMVPFragment<GameDataPresenter> {
    String Tag = OtherTypeFragment9.class.getSimpleName();
    /**
     * Static, so shared by all instances; UpdateGameList sends it to the adapter.
     */
    private static List<MainFunctionItem> pageList = new ArrayList<>();
    private static List<MainFunctionItem> pageEmptyList = new ArrayList<>();
    /**
     * Each newInstance call overwrites these for every instance; mTypeName is only logged.
     */
    private static String mTypeName;
    private static int[] mTypeList;

    MingRecyclerView rvGameList;
    GameListAdapter gameListAdapter;
    public OtherTypeFragment9() {
        Logger.Trace();
    }

    /**
     * A null from or typeList throws a NullPointerException from addAll or clone.
     */
    public static OtherTypeFragment9 newInstance(ITabFragmentSelect iTabFragmentSelect, List<MainFunctionItem> from, String typeName, int[] typeList) {
        OtherTypeFragment9 fragment = new OtherTypeFragment9();
        Logger.e("rrrrrrr", "new OtherTypeFragment9:"+fragment+",hashCode:"+fragment.hashCode());
        fragment.iTabFragmentSelect = iTabFragmentSelect;
        mTypeName = typeName;
        {
            // The shared list is replaced, so a new page (e.g. a recreated main screen) does not
            // show the games twice.
            pageList.clear();
            pageList.addAll(from);
        }
        // The clone keeps the caller's later changes to the array out of this class.
        mTypeList = typeList.clone();
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherMsg event){
    }

    @Override
    protected GameDataPresenter createPresenter() {
        return new GameDataPresenter();
    }

    /**
     * Builds everything at once: a three-column grid, then the adapter over pageEmptyList, then
     * the span lookup, then click handling, so the adapter exists from here on.
     */
    @Override
    protected void initViews(View view) {
        Logger.d("lg initViews,pageList.size()="+pageList.size()+",this:"+this+",hashCode:"+hashCode());
        rvGameList = view.findViewById(R.id.rv_gamelist);
        Logger.e("rrrrrrr", "mTypeName="+ mTypeName+",pageList.size()="+pageList.size());
        GridLayoutManager _gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvGameList.setLayoutManager(_gridLayoutManager);
        gameListAdapter = new GameListAdapter(this, R.layout.item_game, R.layout.item_native_ad, pageEmptyList);

        rvGameList.setAdapter(gameListAdapter);
        FragmentUtil.setSpanSizeLookup(_gridLayoutManager);
        gameListAdapter.setOnItemClickListener(new OnGameItemClickListener() {
            @Override
            public void onItemClick(MainFunctionItem item, int position) {
                // Example: lock 2 with no unlock record opens the prompt, while lock 0 starts the
                // game directly.
                if (item.lock > 0 && !GameData.isGameUnLock(item.id)) {
                    ChestDialogNew dialog = new ChestDialogNew(getActivity(), "看一次广告", "解锁《"+ item.getName()+"》");
                    dialog.show();
                    dialog.setKeyListener(new ChestDialogNew.Listener() {
                        @Override
                        public void onSure() {

                            // Unlocking steps run in onShow, when the ad reports being shown;
                            // onFinish is empty.
                            AdsManager.showReward(getActivity(), new IADListener() {
                                @Override
                                public void onShow() {
                                    String s = "《"+item.getName()+"》\n游戏已解锁";
                                    ReceiveGameNewDialog rDialog = new ReceiveGameNewDialog(getActivity(), R.layout.dialog_receive_play, s, false);
                                    rDialog.show();
                                    // Confirming closes this dialog and then launches the game;
                                    // onAgain does nothing.
                                    rDialog.setKeyListener(new ReceiveGameNewDialog.Listener() {
                                        @Override
                                        public void onSure(int cls) {
                                            rDialog.dismiss();
                                            FragmentUtil.StartGame(getActivity(), item);
                                        }

                                        @Override
                                        public void onAgain() {

                                        }
                                    });
                                    // Sends only this game's id so the adapter updates that item.
                                    List<Long> list = new ArrayList<>();
                                    list.add(item.id);
                                    UpdateGameStatus(list);
                                }

                                @Override
                                public void onFinish(String msg) {

                                }
                            });
                            // The prompt closes right after the ad is requested.
                            dialog.dismiss();
                        }
                    });
                } else {
                    FragmentUtil.StartGame(getActivity(), item);
                }
            }
            @Override
            public void onItemClick(BaseViewHolder view, int viewPosition) {

            }
        });
    }

    /**
     * Passes this fragment, not its activity, to FragmentUtil; the click handler calls the
     * activity form directly.
     */
    void StartGame(MainFunctionItem item) {
        FragmentUtil.StartGame(this, item);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * -1 lets the first refresh through, since the elapsed time is then huge.
     */
    long lastResumeTime = -1;
    /**
     * Without an adapter it simply returns. Example: 15 s after the last refresh, 15000/1000 = 15
     * lets it through, while after 9.9 s the integer result 9 skips it.
     */
    @Override
    public void UpdateGameList() {
        Logger.d("lg test UpdateGameList:"+Tag);
        if (gameListAdapter == null) {
            Logger.d("lg test UpdateGameList: gameListAdapter==null"+Tag);
            return;
        }
        //防止短时间调用太多此函数
        if (((System.currentTimeMillis() - lastResumeTime)/1000) < 10 ) {
            return;
        }
        // Updated only on an actual refresh, so skipped calls do not push the next one back.
        lastResumeTime = System.currentTimeMillis();
        Logger.d("lg test UpdateGameList notifySetItems:"+Tag+","+pageList.size());
        gameListAdapter.notifySetItems(pageList);
    }

    @Override
    public void UpdateGameStatus(List<Long> ids) {
        // Calls before initViews are ignored.
        if (gameListAdapter == null)
            return;
        gameListAdapter.UpdateGameStatus(ids);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }
}
