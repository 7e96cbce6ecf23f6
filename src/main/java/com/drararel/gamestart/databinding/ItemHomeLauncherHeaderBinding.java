/*
 * Wraps the item_home_launcher_header layout, whose root FrameLayout is the single view the
 * binding exposes. bind does no child lookups: it checks for null and casts the root. As a result,
 * itemHeader and getRoot return the same object.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class ItemHomeLauncherHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemHeader;

  private ItemHomeLauncherHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemHeader) {
    this.rootView = rootView;
    this.itemHeader = itemHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLauncherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLauncherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_launcher_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLauncherHeaderBinding bind(@NonNull View rootView) {
    // An explicit null check raises a NullPointerException with the message "rootView" before the
    // cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done here: the header view is the root itself, and the root must be a
    // FrameLayout or the cast throws ClassCastException.
    FrameLayout itemHeader = (FrameLayout) rootView;

    return new ItemHomeLauncherHeaderBinding((FrameLayout) rootView, itemHeader);
  }
}
