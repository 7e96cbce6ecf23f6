/*
 * Binds the item_launcher layout: a rounded logo, a rounded start container and six text views
 * under a LinearLayout root. bind looks up the children by ID in a fixed order and throws on the
 * first one that is missing. The root is stored twice, once in the private rootLayout returned by
 * getRoot and once in the public rootView field. Both fields hold the same object, so callers can
 * use either one to reach the root.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.itheima.roundedimageview.RoundedImageView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ItemLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final GeneralRoundRelativeLayout layoutStart;

  /**
   * Public alias of the root LinearLayout. bind passes the same reference here that it also passes
   * as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvImgBg;

  @NonNull
  public final TextView tvNotLauncher;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  private ItemLauncherBinding(@NonNull LinearLayout rootLayout, @NonNull RoundedImageView ivLogo,
      @NonNull GeneralRoundRelativeLayout layoutStart, @NonNull LinearLayout rootView,
      @NonNull TextView tvBg, @NonNull TextView tvImgBg, @NonNull TextView tvNotLauncher,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvUpdate) {
    this.rootLayout = rootLayout;
    this.ivLogo = ivLogo;
    this.layoutStart = layoutStart;
    this.rootView = rootView;
    this.tvBg = tvBg;
    this.tvImgBg = tvImgBg;
    this.tvNotLauncher = tvNotLauncher;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: iv_logo, layout_start, then tv_bg, tv_img_bg, tv_not_launcher, tv_tip,
    // tv_title and tv_update. Each lookup stores its ID in id first. For example, if tv_tip is
    // missing, the first five children are found, the loop of checks stops there, and the
    // exception names tv_tip.
    missingId: {
      id = R.id.iv_logo;
      // findViewById infers its type from the variable, so a view with this ID that is not a
      // RoundedImageView throws ClassCastException.
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_start;
      GeneralRoundRelativeLayout layoutStart = rootView.findViewById(id);
      if (layoutStart == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a LinearLayout
      // throws ClassCastException before tv_bg is looked up, not the missing-ID exception.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_bg;
      TextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_img_bg;
      TextView tvImgBg = rootView.findViewById(id);
      if (tvImgBg == null) {
        break missingId;
      }

      id = R.id.tv_not_launcher;
      TextView tvNotLauncher = rootView.findViewById(id);
      if (tvNotLauncher == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is passed twice, first as rootLayout and then as rootView1.
      return new ItemLauncherBinding((LinearLayout) rootView, ivLogo, layoutStart, rootView1, tvBg,
          tvImgBg, tvNotLauncher, tvTip, tvTitle, tvUpdate);
    }
    // Reached only after a break; id holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
