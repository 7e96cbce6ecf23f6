/*
 * Connects the item_gameb row layout to an image and three text fields through typed final
 * references. inflate creates the row and hands the root to bind. bind looks up each required
 * child by ID and builds the holder only when all four are present. Any ID that cannot be found
 * ends in a NullPointerException that names the resource.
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

public final class ItemGamebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvGameDetail;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvOpType;

  private ItemGamebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGame,
      @NonNull TextView tvGameDetail, @NonNull TextView tvGameName, @NonNull TextView tvOpType) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.tvGameDetail = tvGameDetail;
    this.tvGameName = tvGameName;
    this.tvOpType = tvOpType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps one bind path for
    // both cases. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gameb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamebBinding bind(@NonNull View rootView) {
    int id;
    // The search order is iv_game, tv_game_detail, tv_game_name, then tv_op_type. id is updated
    // before each lookup, so after a break it names the child that was absent. If only tv_op_type
    // is missing, the first three are found and then discarded.
    missingId: {
      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_game_detail;
      TextView tvGameDetail = rootView.findViewById(id);
      if (tvGameDetail == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_op_type;
      TextView tvOpType = rootView.findViewById(id);
      if (tvOpType == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemGamebBinding((LinearLayout) rootView, ivGame, tvGameDetail, tvGameName,
          tvOpType);
    }
    // This is reached only through a break from the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
