/*
 * Adapter for a grid of game tiles that interleaves null entries as ad rows. The incoming game
 * list is padded by withAdSlots before it reaches the base adapter, and later replacements go
 * through notifySetItems so the padding stays. getDefItemViewType and onCreateDefViewHolder turn
 * nulls into ad views, and convert fills each row.
 */
package com.drararel.gamestart.views.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drararel.gamestart.AdsManager;
import com.drararel.gamestart.R;
import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.ui.OnGameItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏格子列表：第 0 个和每第 10 个位置是整行的信息流广告位（null 占位，见
 * FragmentUtil.setSpanSizeLookup），其余是游戏。
 */
public class GameListAdapter extends BaseQuickAdapter<MainFunctionItem, BaseViewHolder> {
    private static final int TYPE_AD = 1;

    private final Fragment owner;
    private final int adLayout;

    public GameListAdapter(Fragment owner, int itemLayout, int adLayout, List<MainFunctionItem> list) {
        super(itemLayout, withAdSlots(list));
        this.owner = owner;
        this.adLayout = adLayout;
    }

    /**
     * Trace with 20 games: null at 0, games 0–8 at 1–9, null at 10, games 9–17 at 11–19, null at
     * 20, games 18–19 at 21–22. An empty list gets no slot at all.
     */
    static List<MainFunctionItem> withAdSlots(List<MainFunctionItem> games) {
        List<MainFunctionItem> list = new ArrayList<>();
        for (MainFunctionItem item : games) {
            if (list.size() % 10 == 0) {
                list.add(null);
            }
            list.add(item);
        }
        return list;
    }

    public void notifySetItems(List<MainFunctionItem> list) {
        setList(withAdSlots(list));
    }

    /**
     * 刷新锁状态：ids 是刚看完广告解锁的游戏，记录解锁
     */
    public void UpdateGameStatus(List<Long> ids) {
        for (long id : ids) {
            GameData.addUnLock(id);
        }
        // Recording unlocks alone would not redraw visible tiles, so the whole list is rebound and
        // convert re-reads GameData.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGameItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions count ad slots, so the first game reports position 1; taps on ad rows
                // find null and are ignored.
                MainFunctionItem item = getItem(position);
                if (item != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position) == null ? TYPE_AD : super.getDefItemViewType(position);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return createBaseViewHolder(parent, adLayout);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MainFunctionItem item) {
        if (item == null) {
            // Ad rows get the native ad placed into the row view itself, using the owning
            // fragment's activity.
            AdsManager.ShowExpressInGame(owner.getActivity(), (ViewGroup) holder.itemView);
            return;
        }
        holder.setText(R.id.tv_game_name, item.getName());
        // The lock icon shows only for a game whose lock is above zero and that GameData has not
        // unlocked; setGone with true hides it.
        holder.setGone(R.id.ic_lock, !(item.lock > 0 && !GameData.isGameUnLock(item.id)));
        Glide.with(owner).load(item.getIcon()).into((ImageView) holder.getView(R.id.iv_game));
    }
}
