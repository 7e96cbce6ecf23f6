/*
 * Binds the chest dialog layout, whose root is a RelativeLayout, to six typed children: a
 * background image, a receive layout, and four text views. Both inflate overloads inflate
 * R.layout.dialog_chest and pass the tree to bind, which callers may also use on a tree inflated
 * elsewhere. bind finds all children in a fixed order before the private constructor runs, so
 * every field is non-null in any instance.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class DialogChestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChestBg;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveDirectly;

  private DialogChestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChestBg,
      @NonNull LinearLayout llReceive, @NonNull TextView tvDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvReceive, @NonNull TextView tvReceiveDirectly) {
    this.rootView = rootView;
    this.ivChestBg = ivChestBg;
    this.llReceive = llReceive;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvReceive = tvReceive;
    this.tvReceiveDirectly = tvReceiveDirectly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; when attachToParent is true the root is
    // added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Since id is set right before each lookup, a break leaves it naming the missing view. Lookups
    // run in declaration order, so with tv_desc1 and tv_receive both absent, tv_desc1 is reported.
    missingId: {
      id = R.id.iv_chest_bg;
      ImageView ivChestBg = rootView.findViewById(id);
      if (ivChestBg == null) {
        break missingId;
      }

      id = R.id.ll_receive;
      LinearLayout llReceive = rootView.findViewById(id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_desc and tv_desc1 are separate IDs, and each must be present on its own.
      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_receive_directly;
      TextView tvReceiveDirectly = rootView.findViewById(id);
      if (tvReceiveDirectly == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout; any other type throws ClassCastException here.
      return new DialogChestBinding((RelativeLayout) rootView, ivChestBg, llReceive, tvDesc,
          tvDesc1, tvReceive, tvReceiveDirectly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
