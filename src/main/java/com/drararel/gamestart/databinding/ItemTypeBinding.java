/*
 * Gives typed access to the item_type cell: two ImageViews and an OutlineTextView inside a
 * ConstraintLayout root. inflate creates the cell and sends its root to bind. bind finds
 * iv_choice, iv_game and tv_name in that order and stops at the first one that is missing. It
 * throws a NullPointerException that names that resource. The returned holder exposes the three
 * children as final fields.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.utils.OutlineTextView;

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final OutlineTextView tvName;

  private ItemTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoice,
      @NonNull ImageView ivGame, @NonNull OutlineTextView tvName) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.ivGame = ivGame;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added here only on request, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw below can report which one failed. If iv_choice is
    // missing, the search stops at once and the message names iv_choice.
    missingId: {
      id = R.id.iv_choice;
      ImageView ivChoice = rootView.findViewById(id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The typed lookup throws ClassCastException if tv_name is not an OutlineTextView.
      OutlineTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ItemTypeBinding((ConstraintLayout) rootView, ivChoice, ivGame, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
