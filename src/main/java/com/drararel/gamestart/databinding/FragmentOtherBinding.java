/*
 * Turns the fragment_other layout into a holder of typed view references. The inflate methods
 * build the view tree and pass its root to bind, which finds the required list view by ID and
 * stores it with the root in final fields. Callers use getRoot to get the top-level view and
 * rvGamelist to reach the list.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.utils.MingRecyclerView;

public final class FragmentOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MingRecyclerView rvGamelist;

  private FragmentOtherBinding(@NonNull LinearLayout rootView,
      @NonNull MingRecyclerView rvGamelist) {
    this.rootView = rootView;
    this.rvGamelist = rvGamelist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind gets the same root
    // either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this label skips the constructor and goes to the throw, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.rv_gamelist;
      MingRecyclerView rvGamelist = rootView.findViewById(id);
      if (rvGamelist == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOtherBinding((LinearLayout) rootView, rvGamelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
