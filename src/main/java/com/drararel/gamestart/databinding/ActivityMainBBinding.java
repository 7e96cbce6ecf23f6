/*
 * Wraps the activity_main_b layout in an object whose public final fields hold its eleven required
 * views, so callers reach them without doing their own lookups. Both inflate methods end in bind,
 * and bind can also be called alone on a view that was inflated elsewhere. bind checks every id in
 * a fixed order and constructs the object only once all of them are found, so an instance never
 * holds a null view field.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.toolbar.MediumBoldTextView;
import com.drararel.gamestart.toolbar.ToolBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMainBBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout so getRoot can return that narrower type; it is the
     * very view handed to bind.
     */
    private final ConstraintLayout rootView;

    public final AppBarLayout appbar;

    public final CoordinatorLayout coordinator;

    public final FrameLayout flAdContainer;

    public final ImageView ivRecentlyPlay;

    public final LinearLayout launcherContainer;

    public final LinearLayout launcherContainer1;

    public final RecyclerView recyclerView;

    public final RecyclerView recyclerviewLauncher;

    public final SmartRefreshLayout refreshLayout;

    public final ToolBarView toolbarView;

    public final MediumBoldTextView tvContext;

    /**
     * Private, so bind is the only way in; it stores its arguments without checking them and
     * relies on bind's null checks.
     */
    private ActivityMainBBinding(ConstraintLayout rootView, AppBarLayout appbar,
            CoordinatorLayout coordinator, FrameLayout flAdContainer,
            ImageView ivRecentlyPlay, LinearLayout launcherContainer,
            LinearLayout launcherContainer1, RecyclerView recyclerView,
            RecyclerView recyclerviewLauncher, SmartRefreshLayout refreshLayout,
            ToolBarView toolbarView, MediumBoldTextView tvContext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.flAdContainer = flAdContainer;
        this.ivRecentlyPlay = ivRecentlyPlay;
        this.launcherContainer = launcherContainer;
        this.launcherContainer1 = launcherContainer1;
        this.recyclerView = recyclerView;
        this.recyclerviewLauncher = recyclerviewLauncher;
        this.refreshLayout = refreshLayout;
        this.toolbarView = toolbarView;
        this.tvContext = tvContext;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With parent null and attachToParent false, nothing is attached and the root gets no layout
     * params from a parent, so the caller must place it itself.
     */
    public static ActivityMainBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent, while a non-null parent still supplies layout params; attaching is then
        // done by hand.
        View root = inflater.inflate(R.layout.activity_main_b, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this block and skips the return, so control falls to the
        // throw with id still naming the view that failed; if appbar is found but coordinator is
        // not, id equals R.id.coordinator at exit.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = rootView.findViewById(id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.fl_ad_container;
            FrameLayout flAdContainer = rootView.findViewById(id);
            if (flAdContainer == null) {
                break missingId;
            }

            id = R.id.iv_recently_play;
            ImageView ivRecentlyPlay = rootView.findViewById(id);
            if (ivRecentlyPlay == null) {
                break missingId;
            }

            id = R.id.launcher_container;
            LinearLayout launcherContainer = rootView.findViewById(id);
            if (launcherContainer == null) {
                break missingId;
            }

            id = R.id.launcher_container1;
            LinearLayout launcherContainer1 = rootView.findViewById(id);
            if (launcherContainer1 == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerview_launcher;
            RecyclerView recyclerviewLauncher = rootView.findViewById(id);
            if (recyclerviewLauncher == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            ToolBarView toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.tv_context;
            MediumBoldTextView tvContext = rootView.findViewById(id);
            if (tvContext == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given view is not a ConstraintLayout.
            return new ActivityMainBBinding((ConstraintLayout) rootView, appbar, coordinator,
                    flAdContainer, ivRecentlyPlay, launcherContainer, launcherContainer1,
                    recyclerView, recyclerviewLauncher, refreshLayout, toolbarView, tvContext);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends in something like :id/coordinator rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
