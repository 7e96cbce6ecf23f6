/*
 * Binds the alert dialog layout, whose root is a ConstraintLayout, to seven typed children: two
 * OutlineTextView buttons, title and description text, a close image, and two layouts. Both
 * inflate overloads inflate R.layout.alert_dialog and hand the tree to bind, and bind also accepts
 * a tree inflated elsewhere, for example by a dialog. bind builds the binding only after every
 * child is found, so the public fields are non-null for the whole life of an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.utils.OutlineTextView;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the spelling of the R.id.btn_cancle resource it is bound to.
   */
  @NonNull
  public final OutlineTextView btnCancle;

  @NonNull
  public final OutlineTextView btnConfirm;

  @NonNull
  public final TextView dlgDesc;

  @NonNull
  public final RelativeLayout dlgLayout;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutToDo;

  private AlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineTextView btnCancle, @NonNull OutlineTextView btnConfirm,
      @NonNull TextView dlgDesc, @NonNull RelativeLayout dlgLayout, @NonNull TextView dlgTitle,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutToDo) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.dlgDesc = dlgDesc;
    this.dlgLayout = dlgLayout;
    this.dlgTitle = dlgTitle;
    this.ivClose = ivClose;
    this.layoutToDo = layoutToDo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent; the dialog or caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // attaching stays under this method's control. Passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after any break it is the ID of the one view that
    // was not found. If btn_confirm is absent, for instance, btn_cancle passes, and btn_confirm's
    // name goes into the exception.
    missingId: {
      id = R.id.btn_cancle;
      OutlineTextView btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      OutlineTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dlg_desc;
      TextView dlgDesc = rootView.findViewById(id);
      if (dlgDesc == null) {
        break missingId;
      }

      id = R.id.dlg_layout;
      RelativeLayout dlgLayout = rootView.findViewById(id);
      if (dlgLayout == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = rootView.findViewById(id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all seven children were found.
      id = R.id.layout_to_do;
      LinearLayout layoutToDo = rootView.findViewById(id);
      if (layoutToDo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new AlertDialogBinding((ConstraintLayout) rootView, btnCancle, btnConfirm, dlgDesc,
          dlgLayout, dlgTitle, ivClose, layoutToDo);
    }
    // Reached only by a break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
