/*
 * Gives typed access to the views of one item_game row, which bind collects from an inflated or
 * existing root. The root must contain five views found by ID: three ImageViews and two TextViews.
 * If any of them is missing, bind throws instead of returning a partly filled binding. Callers
 * then read the public final fields to fill the row and use getRoot to place it.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icGift;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvGameName;

  private ItemGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView icGift,
      @NonNull ImageView icLock, @NonNull ImageView ivGame, @NonNull TextView textView2,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.icGift = icGift;
    this.icLock = icLock;
    this.ivGame = ivGame;
    this.textView2 = textView2;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the row is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params even when it is not attached. Attaching
    // is done separately below, and that step needs a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: ic_gift, ic_lock, iv_game, textView2, then tv_game_name. The
    // first null stops the search. For example, if ic_lock is absent, id keeps R.id.ic_lock, the
    // error message names that resource, and the later three IDs are never checked.
    missingId: {
      id = R.id.ic_gift;
      ImageView icGift = rootView.findViewById(id);
      if (icGift == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = rootView.findViewById(id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ItemGameBinding((LinearLayout) rootView, icGift, icLock, ivGame, textView2,
          tvGameName);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception shows
    // which view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
