/*
 * Presents one category of games in a grid, where tapping starts a game or, if it is locked,
 * offers to unlock it by watching a reward ad. initViews configures the grid and asks the
 * GameDataPresenter for list 3. The GameDataContract.View callback onGetGameList then loads the
 * type-3 games, creating the adapter on its first successful call and refreshing it after that.
 * UpdateGameList repeats this at most every 10 seconds, and UpdateGameStatus passes status changes
 * for given ids to the adapter. pageList, mTypeName and mTypeList are static, so all instances of
 * this class share them.
 */
package com.drararel.gamestart.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drararel.gamestart.AdsManager;
import com.drararel.gamestart.Logger;
import com.drararel.gamestart.R;
import com.drararel.gamestart.ad.IADListener;
import com.drararel.gamestart.base.BaseMVPFragment;
import com.drararel.gamestart.base.GameDataContract;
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

public class OtherTypeFragment3 extends BaseMVPFragment<GameDataPresenter> implements GameDataContract.View {

    String Tag = OtherTypeFragment3.class.getSimpleName();

    /**
     * Static and shared across instances. newInstance adds items to it, and onGetGameList replaces
     * it with a new list from GameData.
     */
    private static List<MainFunctionItem> pageList = new ArrayList<>();
    /**
     * Overwritten by every newInstance call because both fields are static.
     */
    private static String mTypeName;
    private static int[] mTypeList;
    private static List<MainFunctionItem> pageEmptyList = new ArrayList<>();
    MingRecyclerView rvGameList;
    /**
     * Turns true once initViews has run. It only appears in the log of onGetGameList.
     */
    private boolean bInit = false;
    GameListAdapter gameListAdapter;

    public OtherTypeFragment3() {
        Logger.Trace();
    }

    /**
     * Only the tab callback belongs to the new instance. The name, items and types go into static
     * fields, and each call appends templist to pageList again.
     */
    public static OtherTypeFragment3 newInstance(ITabFragmentSelect iface, List<MainFunctionItem> templist, String name, int[] list) {
        OtherTypeFragment3 fragment = new OtherTypeFragment3();
        Logger.e("rrrrrrr", "new OtherTypeFragment3:" + fragment + ",hashCode:" + fragment.hashCode());
        fragment.iTabFragmentSelect = iface;
        mTypeName = name;
        pageList.addAll(templist);
        // Keeps a private copy of the array, so the caller can reuse or change its own array.
        mTypeList = list.clone();
        return fragment;

    }

    @Override
    public void onGetGameList() {
        // Skips the work for an unselected tab and leaves the adapter null, which makes
        // UpdateGameList retry later.
        if (!isSelected()) {
            return;
        }
        // rvGameList exists only after initViews, so data that arrives earlier is not displayed.
        if (rvGameList == null) {
            Logger.d("3 onGetGameList rvGameList==null,bInit=" + bInit);
            return;
        }

        pageList = GameData.getTypeGameList(GameData.GAME_TYPE.GAME_TYPE_3.ordinal());
        Logger.d("3 onGetGameList gameListAdapter=" + gameListAdapter + ",size=" + pageList.size());
        // Built once, together with the click listener. Each later call only passes the fresh list
        // to notifySetItems.
        if (gameListAdapter == null) {
            gameListAdapter = new GameListAdapter(this, R.layout.item_game, R.layout.item_native_ad, pageList);
            rvGameList.setAdapter(gameListAdapter);
            gameListAdapter.setOnItemClickListener(new OnGameItemClickListener() {
                @Override
                public void onItemClick(MainFunctionItem item, int position) {
                    // A game needs the ad only when lock is positive and GameData reports it as
                    // not unlocked. For lock=1 with no unlock the dialog opens; otherwise the game
                    // starts straight away.
                    boolean isUnLocking = (item.lock > 0 && !GameData.isGameUnLock(item.id));
                    if (isUnLocking) {
                        final ChestDialogNew chestDialog = new ChestDialogNew(getActivity(), "看一次广告", "解锁《" + item.getName() + "》");
                        chestDialog.show();
                        //设置Dialog事件
                        chestDialog.setKeyListener(new ChestDialogNew.Listener() {
                            @Override
                            public void onSure() {
                                AdsManager.showReward(getActivity(), new IADListener() {
                                    @Override
                                    public void onFinish(String errorMessage) {
                                    }

                                    @Override
                                    public void onShow() {
                                        String strMsg = "《" + item.getName() + "》\n游戏已解锁";
                                        final ReceiveGameNewDialog rDialog = new ReceiveGameNewDialog(getActivity(), R.layout.dialog_receive_play, strMsg, false);
                                        rDialog.show();
                                        rDialog.setKeyListener(new ReceiveGameNewDialog.Listener() {
                                            @Override
                                            public void onSure(int id) {
                                                //确定游戏
                                                rDialog.dismiss();
                                                // Closes the dialog, then launches the tapped game.
                                                FragmentUtil.StartGame(getActivity(), item);
                                            }

                                            @Override
                                            public void onAgain() {
                                                //继续逛逛
                                            }
                                        });
                                        // UpdateGameStatus expects a list, so the id goes in as a
                                        // single Long.
                                        List<Long> list = new ArrayList<>();
                                        list.add(Long.valueOf(item.id));
                                        UpdateGameStatus(list);
                                    }
                                });
                                // Closed once showReward returns. The success dialog from onShow
                                // is a separate dialog.
                                chestDialog.dismiss();
                            }
                        });
                    } else {
                        FragmentUtil.StartGame(getActivity(), item);
                    }
                }

                // Empty. Taps are handled by the MainFunctionItem overload.
                @Override
                public void onItemClick(BaseViewHolder helper, int position) {

                }
            });


        } else {
            Logger.d("3 onGetGameList notifySetItems");
            gameListAdapter.notifySetItems(pageList);
        }


    }


    @Override
    protected void initViews(View view) {
        Logger.d("lg initViews,pageList.size()=" + pageList.size() + ",this:" + this + ",hashCode:" + this.hashCode());
        Logger.Trace();
        bInit = true;
        rvGameList = view.findViewById(R.id.rv_gamelist);
        Logger.e("rrrrrrr", "mTypeName=" + mTypeName + ",pageList.size()=" + pageList.size());
        // Column count comes from getRow(). The span lookup set by FragmentUtil applies to this
        // manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getRow());
        rvGameList.setLayoutManager(layoutManager);
        FragmentUtil.setSpanSizeLookup(layoutManager);
        // Requests list 3. Items are only shown once onGetGameList gets past its selected and view
        // checks.
        mPresenter.getGameList(getActivity(), 3);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected GameDataPresenter createPresenter() {
        return new GameDataPresenter();
    }


    /**
     * Milliseconds of the last throttled refresh. The value -1 guarantees the first refresh runs.
     */
    long lastResumeTime = -1;

    @Override
    public void UpdateGameList() {
        Logger.d("lg test UpdateGameList:" + Tag);
        // With no adapter, the full build in onGetGameList is attempted instead of a refresh.
        if (gameListAdapter == null) {
            Logger.d("lg test UpdateGameList: gameListAdapter==null" + Tag);
            onGetGameList();
        } else if (System.currentTimeMillis() - lastResumeTime >= 10 * 1000) {
            lastResumeTime = System.currentTimeMillis();
            Logger.d("lg test UpdateGameList notifySetItems:" + Tag + "," + pageList.size());
            gameListAdapter.notifySetItems(pageList);
        }

    }

    @Override
    public void UpdateGameStatus(List<Long> gameList) {
        // Status changes are dropped until the adapter has been created.
        if (gameListAdapter != null) {
            gameListAdapter.UpdateGameStatus(gameList);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }


    /**
     * Main-thread EventBus handler for LauncherMsg with an empty body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherMsg msg) {
    }

}
