/*
 * Binds the fragment_main layout's FrameLayout and X5WebView to final fields under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which returns an instance
 * only when both ids resolve and otherwise throws naming the missing one.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.webview.X5WebView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer2;

  /**
   * Assigned from findViewById's generic result, so the view with id mWebView2 must be an
   * X5WebView or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final X5WebView mWebView2;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer2, @NonNull X5WebView mWebView2) {
    this.rootView = rootView;
    this.bannerContainer2 = bannerContainer2;
    this.mWebView2 = mWebView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; addView below attaches
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // banner_container2 is checked before mWebView2, so if both are absent the message names
    // banner_container2.
    missingId: {
      id = R.id.banner_container2;
      FrameLayout bannerContainer2 = rootView.findViewById(id);
      if (bannerContainer2 == null) {
        break missingId;
      }

      id = R.id.mWebView2;
      X5WebView mWebView2 = rootView.findViewById(id);
      if (mWebView2 == null) {
        break missingId;
      }

      return new FragmentMainBinding((RelativeLayout) rootView, bannerContainer2, mWebView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
