/*
 * Binds the activity_main_test layout to an object holding ten required views in public final
 * fields, with getRoot returning the ConstraintLayout root. inflate creates the view tree and
 * delegates to bind, which checks every id before building the object and throws on the first one
 * missing. Unlike ActivityMainBBinding, it looks up the app bar and coordinator under the ids
 * appBarLayout and coordinatorLayout, adds tv_context12, and has no fl_ad_container or
 * launcher_container1 lookup.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMainTestBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final ImageView ivRecentlyPlay;

    public final LinearLayout launcherContainer;

    public final RecyclerView recyclerView;

    public final RecyclerView recyclerviewLauncher;

    public final SmartRefreshLayout refreshLayout;

    public final ToolBarView toolbarView;

    public final MediumBoldTextView tvContext;

    /**
     * A second MediumBoldTextView, found separately under tv_context12; it is required just like
     * tvContext.
     */
    public final MediumBoldTextView tvContext12;

    /**
     * Called only from bind after every lookup succeeded; the arguments are stored as given.
     */
    private ActivityMainTestBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout, ImageView ivRecentlyPlay,
            LinearLayout launcherContainer, RecyclerView recyclerView,
            RecyclerView recyclerviewLauncher, SmartRefreshLayout refreshLayout,
            ToolBarView toolbarView, MediumBoldTextView tvContext,
            MediumBoldTextView tvContext12) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivRecentlyPlay = ivRecentlyPlay;
        this.launcherContainer = launcherContainer;
        this.recyclerView = recyclerView;
        this.recyclerviewLauncher = recyclerviewLauncher;
        this.refreshLayout = refreshLayout;
        this.toolbarView = toolbarView;
        this.tvContext = tvContext;
        this.tvContext12 = tvContext12;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attach; the caller decides where the root goes.
     */
    public static ActivityMainTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, not parent, and that
        // root is what bind needs; parent, if non-null, still sets the root's layout params.
        View root = inflater.inflate(R.layout.activity_main_test, parent, false);
        // When true, parent must be non-null for the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all ten ids resolve under rootView, searched together with its
     * descendants, and rootView is a ConstraintLayout.
     */
    public static ActivityMainTestBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each null lookup breaks here before the return, leaving id on the failed lookup; for
        // example, if only tv_context12 is missing, nine views are found and then discarded, and
        // the exception names tv_context12.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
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

            id = R.id.tv_context12;
            MediumBoldTextView tvContext12 = rootView.findViewById(id);
            if (tvContext12 == null) {
                break missingId;
            }

            // The cast fails with ClassCastException for a non-ConstraintLayout root.
            return new ActivityMainTestBinding((ConstraintLayout) rootView, appBarLayout,
                    coordinatorLayout, ivRecentlyPlay, launcherContainer, recyclerView,
                    recyclerviewLauncher, refreshLayout, toolbarView, tvContext, tvContext12);
        }
        // Resolves id to its package:type/entry name so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
