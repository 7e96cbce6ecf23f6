/*
 * Tap callback for a game tile, receiving either its item or its view holder, and its position.
 */
package com.drararel.gamestart.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drararel.gamestart.bean.MainFunctionItem;

public interface OnGameItemClickListener {
    void onItemClick(MainFunctionItem item, int position);

    void onItemClick(BaseViewHolder helper, int position);
}
