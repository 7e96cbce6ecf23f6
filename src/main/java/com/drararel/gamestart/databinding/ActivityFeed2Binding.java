/*
 * Binds the activity_feed2 layout to a typed field: inflate builds the view tree and passes it to
 * bind, which looks up the required feed_container frame and returns the binding or throws an
 * exception naming the view it could not find.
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

public final class ActivityFeed2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  private ActivityFeed2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout feedContainer) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feed2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeed2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after the break it holds the missing view's id and the
    // message carries its resource name.
    missingId: {
      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFeed2Binding((LinearLayout) rootView, feedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
