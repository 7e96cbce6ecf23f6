/*
 * Binds the activity_game layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up the required banner_container frame and the m_webview X5WebView in that
 * order and returns the binding, or throws an exception naming the first view that could not be
 * found.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.webview.X5WebView;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final X5WebView mWebview;

  private ActivityGameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull X5WebView mWebview) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.mWebview = mWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first missing view
    // and the exception message carries that view's resource name.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.m_webview;
      // The view under m_webview must be an X5WebView; the assignment casts to the field's type.
      X5WebView mWebview = rootView.findViewById(id);
      if (mWebview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGameBinding((LinearLayout) rootView, bannerContainer, mWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
