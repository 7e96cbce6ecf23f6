/*
 * Wraps the item_native_ad layout, whose root FrameLayout serves as the only exposed container.
 * bind skips child lookups: it checks for null and casts the root. rootAdContainer and getRoot
 * therefore return the same view.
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

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootAdContainer;

  private ItemNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootAdContainer) {
    this.rootView = rootView;
    this.rootAdContainer = rootAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so the parent must be non-null.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // Fails fast with a named NullPointerException instead of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, which must be a FrameLayout.
    FrameLayout rootAdContainer = (FrameLayout) rootView;

    return new ItemNativeAdBinding((FrameLayout) rootView, rootAdContainer);
  }
}
