/*
 * BaseAdapter for a GridView of apps, where each cell shows the item's name and icon and recycled
 * views are reused through a Holder kept in the view's tag. bLoadFromNet chooses the icon source.
 * It is either a URL fetched asynchronously by HttpUtils or a resource id written as text in
 * strIcon.
 */
package com.mirotro.cmlib.dlapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.mirotro.cmlib.util.HttpUtils;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.R;

import java.util.List;

public class LoadAppGridViewAdapter extends BaseAdapter {
    private static final String TAG = "com.mirotro.cmlib.dlapp.LoadAppGridViewAdapter";
    private List<LoadAppObj> mListData;
    private Context context;
    private GridView mGv;

    private static int ROW_NUMBER = 3;

    public LoadAppGridViewAdapter(Context context, GridView mGv, List<LoadAppObj> mListData) {
        this.context = context;
        this.mGv = mGv;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing.
        int count = 0;
        if (mListData != null) {
            count = mListData.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this has no null check; the grid calls it only for positions below the
        // count.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Holder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the item root's layout params are not applied
            // against the grid.
            view = LayoutInflater.from(context).inflate(R.layout.loadapp_gridview_item, null);
            holder.iv = view.findViewById(R.id.iv_icon);
            holder.tv = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        if (mListData != null) {
            LoadAppObj obj = mListData.get(position);
            if (obj != null) {
                if (!TextUtils.isEmpty(obj.strName)) {
                    holder.tv.setVisibility(View.VISIBLE);
                    holder.tv.setText(obj.strName);
                } else {
                    // An empty name hides the label instead of leaving blank space with text.
                    holder.tv.setVisibility(View.GONE);
                }

                // 复用的格子先去掉上一项的图标, 晚到的网络图标只画到仍显示这一项的格子
                holder.iv.setBackground(null);
                // The item object itself is the tag, and onSuccess compares by identity. A cell
                // rebound to another item, or to a new object for the same app, therefore ignores
                // the late bitmap.
                holder.iv.setTag(obj);
                if (!TextUtils.isEmpty(obj.strIcon)) {
                    if (obj.bLoadFromNet) {
                        // Every bind starts a new request with no caching here, so scrolling a
                        // cell back into view fetches its icon again.
                        HttpUtils.doHttpRequest("GET", obj.strIcon, null, new HttpUtils.BitmapCallback() {

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (bitmap == null || context == null || holder.iv == null || holder.iv.getTag() != obj) {
                                    return;
                                }
                                holder.iv.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                            }

                            @Override
                            public void onFailure(int statusCode, Exception exception) {
                                // Failure is only logged; the cell keeps the background cleared
                                // above.
                                LogUtil.e(TAG, "onFaileure: " + exception.getMessage());
                            }
                        });
                    } else {
                        // Local icons must be a decimal resource id string: "12345" parses, but a
                        // non-numeric value throws NumberFormatException.
                        holder.iv.setBackgroundResource(Integer.valueOf(obj.strIcon));
                    }
                }
            }
        }
        return view;
    }

    /**
     * Caches the two child views so rebinding avoids repeated findViewById.
     */
    class Holder {
        ImageView iv;
        TextView tv;
    }
}
