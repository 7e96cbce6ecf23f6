/*
 * Binds the help dialog layout, whose root is a RelativeLayout, to a banner container, a button
 * row, an X5WebView, a back Button and one TextView. Both inflate overloads inflate
 * R.layout.dialog_help and forward the tree to bind. bind resolves all five children before
 * building the binding, so a constructed instance has no null fields.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.webview.X5WebView;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout helpButtons;

  /**
   * Declared with the project's X5WebView type, so the view with help_html must be that class or a
   * subclass; the lookup's generic return is cast to it.
   */
  @NonNull
  public final X5WebView helpHtml;

  @NonNull
  public final Button mBtnBack;

  @NonNull
  public final TextView txKeFu;

  private DialogHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull LinearLayout helpButtons,
      @NonNull X5WebView helpHtml, @NonNull Button mBtnBack, @NonNull TextView txKeFu) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.helpButtons = helpButtons;
    this.helpHtml = helpHtml;
    this.mBtnBack = mBtnBack;
    this.txKeFu = txKeFu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to create the root's layout params. Attaching happens separately, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each check is preceded by storing its ID in id, so a break makes id name the failed view.
    // For example, a layout lacking mBtnBack passes the first three lookups and is reported as
    // mBtnBack.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.help_buttons;
      LinearLayout helpButtons = rootView.findViewById(id);
      if (helpButtons == null) {
        break missingId;
      }

      id = R.id.help_html;
      X5WebView helpHtml = rootView.findViewById(id);
      if (helpHtml == null) {
        break missingId;
      }

      id = R.id.mBtnBack;
      Button mBtnBack = rootView.findViewById(id);
      if (mBtnBack == null) {
        break missingId;
      }

      id = R.id.txKeFu;
      TextView txKeFu = rootView.findViewById(id);
      if (txKeFu == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogHelpBinding((RelativeLayout) rootView, bannerContainer, helpButtons,
          helpHtml, mBtnBack, txKeFu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
