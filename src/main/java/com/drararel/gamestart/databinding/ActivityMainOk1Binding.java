/*
 * Binds the activity_main_ok1 layout to an object whose eleven public final fields hold its
 * required views; it matches ActivityMainBBinding field for field but inflates a different layout
 * resource. Callers go through inflate, which always finishes in bind, or call bind directly on a
 * view inflated elsewhere. bind finds every view before constructing anything, so a returned
 * instance has no null fields and a failed lookup leaves nothing partly built.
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

/**
 * Immutable: all fields are final and set once in the private constructor.
 */
public final class ActivityMainOk1Binding implements ViewBinding {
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
     * Takes the views bind has already found and checked; it does no validation of its own.
     */
    private ActivityMainOk1Binding(ConstraintLayout rootView, AppBarLayout appbar,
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
     * Inflates with no parent, so the returned root is unattached and carries no parent-derived
     * layout params until the caller adds it somewhere.
     */
    public static ActivityMainOk1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainOk1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root
        // rather than parent; a non-null parent still lends its layout params to the root.
        View root = inflater.inflate(R.layout.activity_main_ok1, parent, false);
        if (attachToParent) {
            // Manual attach; this needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView itself and its descendants, so all eleven ids must sit at or
     * below the view passed in.
     */
    public static ActivityMainOk1Binding bind(View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // A null from any lookup breaks out and skips the constructor call; because id was set
        // just before that lookup, it identifies the missing view. With tv_context missing, the
        // ten earlier views are found and dropped, and the message names tv_context.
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

            // ClassCastException results if rootView is not a ConstraintLayout.
            return new ActivityMainOk1Binding((ConstraintLayout) rootView, appbar, coordinator,
                    flAdContainer, ivRecentlyPlay, launcherContainer, launcherContainer1,
                    recyclerView, recyclerviewLauncher, refreshLayout, toolbarView, tvContext);
        }
        // The id is turned into its package:type/entry resource name so the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
