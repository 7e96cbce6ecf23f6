/*
 * Binds the web view screen layout, whose root is a LinearLayout, to its toolbar, a WebView, that
 * view's container, a DefaultView and one plain View. Both inflate overloads inflate
 * R.layout.activity_webview and pass the tree to bind. bind requires all five children and only
 * then calls the private constructor, so every field is non-null once a binding exists.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.toolbar.DefaultView;
import com.drararel.gamestart.toolbar.ToolBarView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultView defaultView;

  /**
   * Typed as a plain View, so the lookup succeeds for any view carrying select_popup_view,
   * whatever its class.
   */
  @NonNull
  public final View selectPopupView;

  @NonNull
  public final ToolBarView toolbarView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultView defaultView, @NonNull View selectPopupView,
      @NonNull ToolBarView toolbarView, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.defaultView = defaultView;
    this.selectPopupView = selectPopupView;
    this.toolbarView = toolbarView;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is a separate addView
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in field order. Because id is set before each one, a break leaves it naming
    // the failed lookup. For example, if webView and webViewContainer are both missing, webView is
    // reported.
    missingId: {
      id = R.id.defaultView;
      DefaultView defaultView = rootView.findViewById(id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.select_popup_view;
      View selectPopupView = rootView.findViewById(id);
      if (selectPopupView == null) {
        break missingId;
      }

      // Uses the same R.id.toolbarView constant as the settings binding, so both layouts give that
      // ID to their toolbar.
      id = R.id.toolbarView;
      ToolBarView toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, defaultView, selectPopupView,
          toolbarView, webView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
