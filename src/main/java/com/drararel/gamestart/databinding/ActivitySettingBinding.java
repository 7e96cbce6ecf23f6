/*
 * Binds the settings screen layout to typed fields for its eight child views, with a LinearLayout
 * as root, so callers read fields instead of repeating view lookups. Both inflate overloads build
 * the view tree from R.layout.activity_setting and pass it to bind. Callers that already hold an
 * inflated tree call bind directly. bind finds every child before the private constructor runs, so
 * a binding that exists never holds a null field.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.toolbar.ToolBarView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout layoutXieyi;

  @NonNull
  public final FrameLayout rootAdContainer;

  @NonNull
  public final ToolBarView toolbarView;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout tvYinsi;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull LinearLayout layoutXieyi, @NonNull FrameLayout rootAdContainer,
      @NonNull ToolBarView toolbarView, @NonNull TextView tvPolicy, @NonNull TextView tvService,
      @NonNull TextView tvVersion, @NonNull LinearLayout tvYinsi) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.layoutXieyi = layoutXieyi;
    this.rootAdContainer = rootAdContainer;
    this.toolbarView = toolbarView;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
    this.tvVersion = tvVersion;
    this.tvYinsi = tvYinsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and stays
    // detached, for the caller to attach, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, so bind sees the same root whichever way attachToParent is set. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the ID of the last lookup, so a break from any null check leaves id naming
    // exactly that view. For example, if tv_policy and tv_version are both absent, tv_policy is
    // reported because it is checked first.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout_xieyi;
      LinearLayout layoutXieyi = rootView.findViewById(id);
      if (layoutXieyi == null) {
        break missingId;
      }

      id = R.id.root_ad_container;
      FrameLayout rootAdContainer = rootView.findViewById(id);
      if (rootAdContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolBarView toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      LinearLayout tvYinsi = rootView.findViewById(id);
      if (tvYinsi == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException here even after every child was found.
      return new ActivitySettingBinding((LinearLayout) rootView, imageView3, layoutXieyi,
          rootAdContainer, toolbarView, tvPolicy, tvService, tvVersion, tvYinsi);
    }
    // Runs only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
