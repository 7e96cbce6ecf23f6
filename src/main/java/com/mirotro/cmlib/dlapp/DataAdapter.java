/*
 * RecyclerView adapter that binds LoadAppObj entries to icon-and-name rows and reports taps
 * through OnItemClickListener. Icons come either from a local resource id written as a number
 * string or from the network through HttpUtils, whose callbacks arrive on the main thread.
 */
package com.mirotro.cmlib.dlapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.mirotro.cmlib.util.HttpUtils;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.R;

import java.util.List;

/**
 * 下载推荐列表的适配器, 子项为图标和应用名
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.Holder> {
    private Context mContext;
    private List<LoadAppObj> mListData;
    private OnItemClickListener mListener;

    public DataAdapter(Context context, List<LoadAppObj> listData, OnItemClickListener listener) {
        mContext = context;
        mListData = listData;
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.loadapp_gridview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final LoadAppObj obj = mListData.get(position);
        holder.tv.setText(obj.strName);
        // 复用的子项先去掉上一项的图标, 晚到的网络图标只画到仍显示这一项的子项
        holder.iv.setBackground(null);
        holder.iv.setTag(obj);
        // An empty or null icon leaves the background cleared.
        if (!TextUtils.isEmpty(obj.strIcon)) {
            if (obj.bLoadFromNet) {
                HttpUtils.doHttpRequest("GET", obj.strIcon, null, new HttpUtils.BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Compares by identity, not equals, so even an equal but different entry
                        // in a rebound row counts as stale.
                        if (holder.iv.getTag() != obj) {
                            return;
                        }
                        holder.iv.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                    }

                    @Override
                    public void onFailure(int statusCode, Exception e) {
                        // A failed download only logs; the row keeps the blank background set
                        // above.
                        LogUtil.e("DataAdapter", "icon onFailure: " + e.getMessage());
                    }
                });
            } else {
                // Here strIcon must hold a decimal resource id; anything else makes
                // Integer.valueOf throw NumberFormatException during binding.
                holder.iv.setBackgroundResource(Integer.valueOf(obj.strIcon));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position and entry captured when this row was bound.
                mListener.onItemClick(v, position, obj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mListData == null ? 0 : mListData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        /**
         * Looks up the two child views once per row view, so every later binding reuses them.
         */
        Holder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_icon);
            tv = view.findViewById(R.id.tv_name);
        }
    }
}
