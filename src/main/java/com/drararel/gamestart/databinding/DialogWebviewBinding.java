/*
 * Holds typed references to the four children of the dialog_webview layout, a LinearLayout, a back
 * button, a loading image and a WebView, under a RelativeLayout root. inflate builds the tree and
 * hands it to bind, which either returns a complete instance or throws naming the first id it
 * could not find.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout helpButtons;

  @NonNull
  public final Button mBtnBack;

  @NonNull
  public final ImageView mImgLoading;

  /**
   * Typed as the platform android.webkit.WebView; findViewById's generic result is assigned to
   * this type, so a view of an unrelated class under mWebView fails with ClassCastException.
   */
  @NonNull
  public final WebView mWebView;

  private DialogWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout helpButtons, @NonNull Button mBtnBack,
      @NonNull ImageView mImgLoading, @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.helpButtons = helpButtons;
    this.mBtnBack = mBtnBack;
    this.mImgLoading = mImgLoading;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to the addView below, which
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is help_buttons, mBtnBack, mImgLoading, mWebView; when more than one of
    // them is missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.help_buttons;
      LinearLayout helpButtons = rootView.findViewById(id);
      if (helpButtons == null) {
        break missingId;
      }

      id = R.id.mBtnBack;
      Button mBtnBack = rootView.findViewById(id);
      if (mBtnBack == null) {
        break missingId;
      }

      id = R.id.mImgLoading;
      ImageView mImgLoading = rootView.findViewById(id);
      if (mImgLoading == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      return new DialogWebviewBinding((RelativeLayout) rootView, helpButtons, mBtnBack,
          mImgLoading, mWebView);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
