/*
 * Wraps the activity_native_cus layout, rooted in a RelativeLayout, in an object exposing three
 * required views: feedContainer, layoutBg and tvClose. inflate passes the inflated root to bind,
 * which looks up all three ids and either returns the filled binding or throws, naming the first
 * one not found.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class ActivityNativeCusBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout feedContainer;

    public final LinearLayout layoutBg;

    public final TextView tvClose;

    /**
     * Only bind calls this, after confirming all three views exist.
     */
    private ActivityNativeCusBinding(RelativeLayout rootView, FrameLayout feedContainer,
            LinearLayout layoutBg, TextView tvClose) {
        this.rootView = rootView;
        this.feedContainer = feedContainer;
        this.layoutBg = layoutBg;
        this.tvClose = tvClose;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityNativeCusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNativeCusBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Not attached by the inflater, so the layout root, not parent, is returned; when
        // attachToParent is true the root is added next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_native_cus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNativeCusBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // If feed_container is found but layout_bg is not, the break leaves id at R.id.layout_bg
        // and the message names layout_bg.
        missingId: {
            id = R.id.feed_container;
            FrameLayout feedContainer = rootView.findViewById(id);
            if (feedContainer == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            LinearLayout layoutBg = rootView.findViewById(id);
            if (layoutBg == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView is a RelativeLayout.
            return new ActivityNativeCusBinding((RelativeLayout) rootView, feedContainer, layoutBg,
                    tvClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
