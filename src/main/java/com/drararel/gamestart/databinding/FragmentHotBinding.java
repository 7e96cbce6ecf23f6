/*
 * Gives typed access to the fragment_hot layout's launcher LinearLayout and its two
 * MingRecyclerView lists, under a LinearLayout root. inflate produces the tree and bind resolves
 * the three ids, returning an instance only when all three are found and otherwise throwing with
 * the missing id's name.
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

public final class FragmentHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLauncher;

  /**
   * Typed as MingRecyclerView, so the assignment in bind throws ClassCastException if the view
   * with this id is of another class.
   */
  @NonNull
  public final MingRecyclerView rvGamelist;

  @NonNull
  public final MingRecyclerView rvLauncher;

  private FragmentHotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLauncher,
      @NonNull MingRecyclerView rvGamelist, @NonNull MingRecyclerView rvLauncher) {
    this.rootView = rootView;
    this.layoutLauncher = layoutLauncher;
    this.rvGamelist = rvGamelist;
    this.rvLauncher = rvLauncher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; addView attaches
    // the view afterwards only when asked to.
    View root = inflater.inflate(R.layout.fragment_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order layout_launcher, rv_gamelist, rv_launcher; the first null
    // lookup breaks out with id left on that id.
    missingId: {
      id = R.id.layout_launcher;
      LinearLayout layoutLauncher = rootView.findViewById(id);
      if (layoutLauncher == null) {
        break missingId;
      }

      id = R.id.rv_gamelist;
      MingRecyclerView rvGamelist = rootView.findViewById(id);
      if (rvGamelist == null) {
        break missingId;
      }

      id = R.id.rv_launcher;
      MingRecyclerView rvLauncher = rootView.findViewById(id);
      if (rvLauncher == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHotBinding((LinearLayout) rootView, layoutLauncher, rvGamelist, rvLauncher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
