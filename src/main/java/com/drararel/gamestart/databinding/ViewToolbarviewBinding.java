/*
 * Binds the view_toolbarview tree, whose ConstraintLayout root holds two image views, three text
 * views and a plain View. bind finds six children by id and exposes the root twice: through
 * getRoot and as titleLayout. Both inflate overloads route through bind, the only caller of the
 * private constructor.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.toolbar.MediumBoldTextView;

public final class ViewToolbarviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * Not a separate child: bind assigns the root itself, so titleLayout and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vLine;

  private ViewToolbarviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle,
      @NonNull MediumBoldTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.titleLayout = titleLayout;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is invoked on it below.
    View root = inflater.inflate(R.layout.view_toolbarview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // No lookup happens here, and id keeps R.id.iv_right. That is harmless because this step
      // cannot break out; it either casts or throws ClassCastException. The cast runs before the
      // last four checks, so a root of another type fails here even if a later child is absent.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view at tv_title must be a MediumBoldTextView, or the typed lookup throws
      // ClassCastException.
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class at v_line passes. Only its absence fails.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again here and also passed as titleLayout. Both arguments refer to the
      // same ConstraintLayout.
      return new ViewToolbarviewBinding((ConstraintLayout) rootView, ivBack, ivRight, titleLayout,
          tvLeftTitle, tvRightTitle, tvTitle, vLine);
    }
    // id names the first absent view in lookup order. getResourceName turns it into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
