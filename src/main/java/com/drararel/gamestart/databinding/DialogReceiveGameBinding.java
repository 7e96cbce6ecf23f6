/*
 * Gives typed access to the six child views of the dialog_receive_game layout: two images, one
 * LinearLayout and three text views under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which looks up each id in a fixed order and either returns a fully populated
 * instance or throws naming the first missing id.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class DialogReceiveGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveDirectly;

  private DialogReceiveGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull LinearLayout llReceive,
      @NonNull TextView tvDesc, @NonNull TextView tvReceive,
      @NonNull TextView tvReceiveDirectly) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.llReceive = llReceive;
    this.tvDesc = tvDesc;
    this.tvReceive = tvReceive;
    this.tvReceiveDirectly = tvReceiveDirectly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent;
    // addView then attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receive_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only that each id resolves somewhere under rootView and that the found view fits the
   * field's type; it does not check which layout file produced the tree.
   */
  @NonNull
  public static DialogReceiveGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageView, iv_close, ll_receive, tv_desc, tv_receive,
    // tv_receive_directly; if both tv_desc and tv_receive were absent, the break at tv_desc fires
    // first and only that id is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      // The cast of rootView to ConstraintLayout throws ClassCastException for a root of another
      // type, and it runs only after all six lookups have succeeded.
      return new DialogReceiveGameBinding((ConstraintLayout) rootView, imageView, ivClose,
          llReceive, tvDesc, tvReceive, tvReceiveDirectly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
