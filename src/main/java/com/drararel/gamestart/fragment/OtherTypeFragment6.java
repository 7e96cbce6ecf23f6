/*
 * Shows one game category as a grid and lets the user start a game, first offering a rewarded ad
 * when the game is locked. newInstance fills class-wide fields, and initViews sets up the grid and
 * asks the presenter for category 6. onGetGameList reloads the list from GameData, builds the
 * adapter once and afterwards only refreshes its items. UpdateGameList and UpdateGameStatus
 * refresh either all items or only the given game ids through that same adapter. The list, name
 * and type array are static, so every instance of this class shares them.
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

public class OtherTypeFragment6 extends BaseMVPFragment<GameDataPresenter> implements GameDataContract.View {

	String Tag = OtherTypeFragment6.class.getSimpleName();


	private  static int[] mTypeList;
	private static String mTypeName; //分类名称

	/**
	 * Static, so newInstance appends records here for every instance, while onGetGameList swaps in
	 * a new list object instead of adding to it.
	 */
	private  static List<MainFunctionItem> pageList = new ArrayList<>();
	private  static List<MainFunctionItem> pageEmptyList = new ArrayList<>();

	/**
	 * Set in initViews and read only for the log line when onGetGameList finds no recycler view
	 * yet.
	 */
	private boolean bInit=false;


	/**
	 * A public no-argument constructor lets Android recreate the fragment, but such a copy gets no
	 * iTabFragmentSelect, since only newInstance sets it.
	 */
	public OtherTypeFragment6() {
		Logger.Trace();
	}

	public static OtherTypeFragment6 newInstance(ITabFragmentSelect iTab, List<MainFunctionItem> records,String name, int[] typelist) {
		OtherTypeFragment6 fragment= new OtherTypeFragment6();
		Logger.e("rrrrrrr", "new OtherTypeFragment6:" + fragment + ",hashCode:" + fragment.hashCode());

		fragment.iTabFragmentSelect = iTab;

		mTypeName=name;
		// Appends rather than replaces: two calls with 3 and then 5 records leave 8 in the shared
		// list until onGetGameList replaces it.
		pageList.addAll(records);
		mTypeList = typelist.clone();

		return fragment;
	}


	MingRecyclerView rvGameList;
  GameListAdapter gameListAdapter;

	@Override
	public void onGetGameList() {
		// Only the selected tab reloads; a hidden tab keeps its old items until it is selected and
		// this is called again.
		if(!isSelected() )
			return	; //切换, 非本页面不进行更新

		// rvGameList is set in initViews, so a result that arrives before the view exists is
		// dropped here instead of building an adapter with nowhere to attach.
		if( rvGameList ==null ){
			Logger.d("6 onGetGameList rvGameList==null,bInit=" + bInit);
			return;
		}
		pageList = GameData.getTypeGameList(GameData.GAME_TYPE.GAME_TYPE_6.ordinal());

	 	Logger.d("6 onGetGameList gameListAdapter=" + gameListAdapter + ",size=" + pageList.size());
        // The adapter and its click listener are created once; later calls keep them and only hand
        // over the new list.
        if( gameListAdapter ==null) {
			gameListAdapter = new GameListAdapter(this,R.layout.item_game,R.layout.item_native_ad, pageList);


			rvGameList.setAdapter(gameListAdapter);
			gameListAdapter.setOnItemClickListener(new OnGameItemClickListener() {
				@Override
				public void onItemClick(BaseViewHolder viewHolder, int viewType) {

				}

				@Override
				public void onItemClick(MainFunctionItem item, int viewType) {

					// A game with lock above zero that GameData does not report as unlocked needs
					// an ad first; every other item starts at once.
					if (item.lock > 0 &&!GameData.isGameUnLock(item.id)) {		//弹出窗口看视频解锁游戏
						ChestDialogNew lockdialog = new ChestDialogNew(getActivity(), "看一次广告", "解锁《"+ item.getName()+"》");
						lockdialog.show();
						lockdialog.setKeyListener(new ChestDialogNew.Listener() {
							@Override
							public void onSure() {
								AdsManager.showReward(getActivity(), new IADListener() {
									@Override
									public void onShow() {
										String title ="《"+ item.getName()+"》\n游戏已解锁";
										ReceiveGameNewDialog rDialog = new ReceiveGameNewDialog(getActivity(), R.layout.dialog_receive_play, title, false);
										rDialog.show();
										rDialog.setKeyListener(new ReceiveGameNewDialog.Listener() {
											@Override
											public void onSure(int diamond) {
												rDialog.dismiss();
												FragmentUtil.StartGame(getActivity(), item);
											}

											@Override
											public void onAgain() {

											}
										});

										// Marks only this game's status in the adapter, and it
										// runs in onShow, when the ad is shown, because onFinish
										// does nothing.
										List<Long> list = new ArrayList<>();
										list.add(item.id);
										UpdateGameStatus(list);
									}

									@Override
									public void onFinish(String msg) {
									}
								});
								// The lock dialog closes right after the ad is requested, whatever
								// the ad then does.
								lockdialog.dismiss();
							}
						});
					}else{
						FragmentUtil.StartGame(getActivity(), item);
					}
				}

			});
		} else{
			Logger.d("6 onGetGameList notifySetItems");
			gameListAdapter.notifySetItems(pageList);
		}
	}

	@Override
	protected void initViews(View view) {
		Logger.d("lg initViews,pageList.size()=" + pageList.size()
				+ ",this:" + this + ",hashCode:" + this.hashCode());
		Logger.Trace();

		bInit=true;
		rvGameList = view.findViewById(R.id.rv_gamelist);

		Logger.e("rrrrrrr", "mTypeName=" + mTypeName + ",pageList.size()=" + pageList.size() );
		// getRow() gives the span count, and FragmentUtil then installs its span size lookup on
		// this manager.
		GridLayoutManager manager = new GridLayoutManager(getContext(), getRow());
		rvGameList.setLayoutManager(manager);
		FragmentUtil.setSpanSizeLookup(manager);

		// Requested last, so a result passed to onGetGameList finds rvGameList and its layout
		// manager ready.
		mPresenter.getGameList(getActivity(), 6);
	}



    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_other;
	}


	@Override
	protected GameDataPresenter createPresenter() {
		return new GameDataPresenter();
	}


	@Override
	public void UpdateGameList() {
		Logger.d("lg test UpdateGameList:" + Tag );

		if( gameListAdapter ==null ){
			Logger.d("lg test UpdateGameList: gameListAdapter==null" + Tag );
			// No adapter yet means no list was shown, so the full load runs, which still returns
			// early if this tab is not selected or the view is missing.
			onGetGameList();

		} else
		if( System.currentTimeMillis() - lastResumeTime >=10000 ) //每10秒更新一次
		{
			// lastResumeTime starts at -1, so the first refresh always passes; after a refresh at
			// time t, a call at t+4000 ms is skipped and one at t+12000 ms refreshes. It re-sends
			// the current pageList without reading GameData again.
			lastResumeTime = System.currentTimeMillis();
			Logger.d("lg test UpdateGameList notifySetItems:" + Tag + ","+ pageList.size() );
			gameListAdapter.notifySetItems(pageList);
		}
	}

	@Override
	public void UpdateGameStatus(List<Long> gameIdList) {
			// Ignored until onGetGameList has built the adapter.
			if( gameListAdapter!=null )
			gameListAdapter.UpdateGameStatus(gameIdList);
	}

	long lastResumeTime=-1;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LauncherMsg event) {
	}

}
