/*
 * Row-tap callback giving the tapped view, its position and its app entry.
 */
package com.mirotro.cmlib.dlapp;

import android.view.View;

import com.mirotro.cmlib.dlapp.obj.LoadAppObj;

public interface OnItemClickListener {
    void onItemClick(View view, int position, LoadAppObj obj);
}
