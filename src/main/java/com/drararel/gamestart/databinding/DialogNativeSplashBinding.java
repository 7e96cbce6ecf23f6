/*
 * Binds the native splash dialog layout, whose root is a LinearLayout, to its feed container,
 * icon, ApertureViewGroup, progress bar, two text views, and the root itself under a second field.
 * Both inflate overloads inflate R.layout.dialog_native_splash and hand the tree to bind. bind
 * looks up six children and builds the binding only when all are present. rootview2 skips the
 * lookup and so can never trigger the missing-view error.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.cmlib.dlapp.ApertureViewGroup;
import com.drararel.gamestart.R;

public final class DialogNativeSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final ApertureViewGroup layoutCusbg;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout rootview2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  private DialogNativeSplashBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull ImageView icIcon,
      @NonNull ApertureViewGroup layoutCusbg, @NonNull ProgressBar loadingProgress,
      @NonNull LinearLayout rootview2, @NonNull TextView tvName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.icIcon = icIcon;
    this.layoutCusbg = layoutCusbg;
    this.loadingProgress = loadingProgress;
    this.rootview2 = rootview2;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; addView does the attaching, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_native_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeSplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. The
    // root itself is never looked up by ID, so it cannot be the one reported.
    missingId: {
      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      ImageView icIcon = rootView.findViewById(id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.layout_cusbg;
      ApertureViewGroup layoutCusbg = rootView.findViewById(id);
      if (layoutCusbg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // rootview2 is the root layout itself
      LinearLayout rootview2 = (LinearLayout) rootView;

      // This cast above runs before the last two lookups, so a root that is not a LinearLayout
      // throws ClassCastException even when tv_name or tv_progress is also missing.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument, which is the same object as
      // rootview2.
      return new DialogNativeSplashBinding((LinearLayout) rootView, feedContainer, icIcon,
          layoutCusbg, loadingProgress, rootview2, tvName, tvProgress);
    }
    // Runs only after a break from one of the six lookups, with id holding that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
