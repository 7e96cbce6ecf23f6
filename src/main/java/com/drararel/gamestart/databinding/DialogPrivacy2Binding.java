/*
 * Wraps the views of the dialog_privacy2 layout so callers reach them through typed final fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already built view tree to bind directly. bind
 * resolves ten child ids under the root and builds the object only when every one of them is
 * found. The object holds nothing beyond those references, so it stays valid for as long as the
 * view tree it came from.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class DialogPrivacy2Binding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; bind casts the root to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final LinearLayout LinearLayout2;

  @NonNull
  public final LinearLayout LinearLayout3;

  @NonNull
  public final LinearLayout LinearLayout4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private DialogPrivacy2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull LinearLayout LinearLayout2,
      @NonNull LinearLayout LinearLayout3, @NonNull LinearLayout LinearLayout4,
      @NonNull TextView tv1, @NonNull TextView tvAgree, @NonNull TextView tvCancel,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSubTitle1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.LinearLayout2 = LinearLayout2;
    this.LinearLayout3 = LinearLayout3;
    this.LinearLayout4 = LinearLayout4;
    this.tv1 = tv1;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvPrivacy = tvPrivacy;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but false for attaching, so the root takes layout parameters from
   * parent without being added; the add happens afterwards only on request, and passing true with
   * a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogPrivacy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacy2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // one; with all four LinearLayouts present but tv_1 absent, id is R.id.tv_1 when control
    // reaches the throw and no later id is looked up.
    missingId: {
      id = R.id.LinearLayout_1;
      LinearLayout LinearLayout1 = rootView.findViewById(id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_2;
      LinearLayout LinearLayout2 = rootView.findViewById(id);
      if (LinearLayout2 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_3;
      LinearLayout LinearLayout3 = rootView.findViewById(id);
      if (LinearLayout3 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_4;
      LinearLayout LinearLayout4 = rootView.findViewById(id);
      if (LinearLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPrivacy2Binding((RelativeLayout) rootView, LinearLayout1, LinearLayout2,
          LinearLayout3, LinearLayout4, tv1, tvAgree, tvCancel, tvPrivacy, tvSubTitle1, tvTitle);
    }
    // getResourceName gives the full package:id/name form, ending in id/tv_1 in the example above,
    // so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
