/*
 * Binds the pop_window_web_layout tree and exposes its close button and its WebView as fields.
 * inflate builds the tree and passes it to bind, which checks both ids in order and constructs the
 * binding only when both exist. A failed lookup ends in a NullPointerException naming the absent
 * id.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class PopWindowWebLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popWindowClose;

  @NonNull
  public final WebView popWindowWebview;

  private PopWindowWebLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button popWindowClose, @NonNull WebView popWindowWebview) {
    this.rootView = rootView;
    this.popWindowClose = popWindowClose;
    this.popWindowWebview = popWindowWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowWebLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.pop_window_close;
      Button popWindowClose = rootView.findViewById(id);
      if (popWindowClose == null) {
        break missingId;
      }

      id = R.id.pop_window_webview;
      // The view at pop_window_webview must be a WebView. Another class fails with
      // ClassCastException at this assignment rather than at the null check.
      WebView popWindowWebview = rootView.findViewById(id);
      if (popWindowWebview == null) {
        break missingId;
      }

      // The root element must be a LinearLayout or this cast throws after both children were
      // already found.
      return new PopWindowWebLayoutBinding((LinearLayout) rootView, popWindowClose,
          popWindowWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
