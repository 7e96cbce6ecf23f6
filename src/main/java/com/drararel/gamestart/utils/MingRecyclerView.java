/*
 * Adds no behaviour to RecyclerView; it offers only the constructor that layout inflation uses.
 */
package com.drararel.gamestart.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MingRecyclerView extends RecyclerView {

    public MingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
