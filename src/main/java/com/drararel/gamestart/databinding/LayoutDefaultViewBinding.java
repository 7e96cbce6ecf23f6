/*
 * Binds the layout_default_view layout: an ad container, three status images, a content
 * LinearLayout and two text views under a ConstraintLayout root. bind looks up seven children by
 * ID and throws on the first absent one, naming it. The root is held twice, as the private
 * rootLayout returned by getRoot and as the public rootView. Both hold the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class LayoutDefaultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Public reference to the root. It is the same object as rootLayout, because bind passes the
   * root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReload;

  private LayoutDefaultViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivLoading, @NonNull ImageView ivNoData,
      @NonNull ImageView ivNoNetwork, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvReload) {
    this.rootLayout = rootLayout;
    this.flAdContainer = flAdContainer;
    this.ivLoading = ivLoading;
    this.ivNoData = ivNoData;
    this.ivNoNetwork = ivNoNetwork;
    this.llContent = llContent;
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even when not attached. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultViewBinding bind(@NonNull View rootView) {
    int id;
    // Order: flAdContainer, iv_loading, iv_no_data, iv_no_network, llContent, then tv_message and
    // tv_reload. For example, if iv_no_network is absent, flAdContainer, iv_loading and iv_no_data
    // are found first, id ends at R.id.iv_no_network, and llContent and the two text views are
    // never looked up.
    missingId: {
      id = R.id.flAdContainer;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      ImageView ivNoNetwork = rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The root cast comes after five lookups. A non-ConstraintLayout root fails here with
      // ClassCastException only if those five children were found.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      // The root is passed as both rootLayout and rootView1.
      return new LayoutDefaultViewBinding((ConstraintLayout) rootView, flAdContainer, ivLoading,
          ivNoData, ivNoNetwork, llContent, rootView1, tvMessage, tvReload);
    }
    // Only reachable by a break; the resource name comes from the last ID assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
