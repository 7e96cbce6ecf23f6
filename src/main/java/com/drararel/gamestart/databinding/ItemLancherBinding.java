/*
 * Binds the item_lancher row, an image plus a name label, to typed fields. inflate produces a
 * detached or attached root and always passes it through bind. bind resolves iv_game and then
 * tv_game_name, and returns the holder only if both exist. Otherwise it throws with the missing
 * resource name.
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

public final class ItemLancherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvGameName;

  private ItemLancherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGame,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLancherBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, giving a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLancherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added afterwards if requested, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lancher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLancherBinding bind(@NonNull View rootView) {
    int id;
    // If iv_game is missing, tv_game_name is never looked up, and the message names iv_game.
    missingId: {
      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout.
      return new ItemLancherBinding((LinearLayout) rootView, ivGame, tvGameName);
    }
    // Builds the exception message from the resource name of the first ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
