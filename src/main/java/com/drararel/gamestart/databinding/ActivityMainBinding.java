/*
 * Wraps the activity_main layout, whose root must be a LinearLayout, in an object exposing its
 * eight required child views as public final fields. The inflate methods inflate the layout and
 * pass the result to bind. bind looks up each id in turn and either returns a fully populated
 * binding or throws, naming the first id it could not find.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.utils.MingRecyclerView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; it is the same view bind received.
     */
    private final LinearLayout rootView;

    public final ImageView imageView2;

    public final ImageView ivChest;

    public final ImageView ivSetting;

    public final LinearLayout layoutLauncher;

    public final ConstraintLayout layoutTop;

    public final MingRecyclerView rvGamelist;

    public final MingRecyclerView rvLauncher;

    public final MingRecyclerView rvType;

    /**
     * Only reachable from bind, which has already rejected nulls, so every field here refers to a
     * view that exists.
     */
    private ActivityMainBinding(LinearLayout rootView, ImageView imageView2, ImageView ivChest,
            ImageView ivSetting, LinearLayout layoutLauncher, ConstraintLayout layoutTop,
            MingRecyclerView rvGamelist, MingRecyclerView rvLauncher, MingRecyclerView rvType) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.ivChest = ivChest;
        this.ivSetting = ivSetting;
        this.layoutLauncher = layoutLauncher;
        this.layoutTop = layoutTop;
        this.rvGamelist = rvGamelist;
        this.rvLauncher = rvLauncher;
        this.rvType = rvType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the layout root itself; when
     * attachToParent is true the root is added afterwards, and parent must then not be null.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Lookups run in the order listed and stop at the first miss: if rv_launcher is absent,
        // the six earlier views are found but discarded, and the message names rv_launcher.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iv_chest;
            ImageView ivChest = rootView.findViewById(id);
            if (ivChest == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = rootView.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.layout_launcher;
            LinearLayout layoutLauncher = rootView.findViewById(id);
            if (layoutLauncher == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.rv_gamelist;
            MingRecyclerView rvGamelist = rootView.findViewById(id);
            if (rvGamelist == null) {
                break missingId;
            }

            id = R.id.rv_launcher;
            MingRecyclerView rvLauncher = rootView.findViewById(id);
            if (rvLauncher == null) {
                break missingId;
            }

            id = R.id.rv_type;
            MingRecyclerView rvType = rootView.findViewById(id);
            if (rvType == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, imageView2, ivChest, ivSetting,
                    layoutLauncher, layoutTop, rvGamelist, rvLauncher, rvType);
        }
        // Reached only through a break above, so id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
