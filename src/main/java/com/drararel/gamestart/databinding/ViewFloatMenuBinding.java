/*
 * Binds the view_float_menu tree, whose RelativeLayout root holds 28 required children, and
 * exposes each as a final field. inflate builds the tree and passes it to bind. bind looks up
 * every id in one fixed sequence and builds the binding only if none is absent. Lookups happen
 * once, so later access through the fields costs no tree search. A failure reports the first
 * absent id and yields no partial binding.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;
import com.drararel.gamestart.widget.MarqueeView;
import com.itheima.roundedimageview.RoundedImageView;

public final class ViewFloatMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one FrameLayout in the tree. It is found by fl_icon_area before any other child, so its
   * absence is reported ahead of all others.
   */
  @NonNull
  public final FrameLayout flIconArea;

  /**
   * The six RoundedImageView fields carry suffixes 2, 3, 5, 6, 7 and 8. The llExitGame and tvName
   * fields use the same set, and each suffix follows the number in its id, e.g. iGame5 comes from
   * R.id.i_game5.
   */
  @NonNull
  public final RoundedImageView iGame2;

  @NonNull
  public final RoundedImageView iGame3;

  @NonNull
  public final RoundedImageView iGame5;

  @NonNull
  public final RoundedImageView iGame6;

  @NonNull
  public final RoundedImageView iGame7;

  @NonNull
  public final RoundedImageView iGame8;

  /**
   * Uses the same R.id.iv_icon constant as the notification binding. Ids are shared across
   * layouts, so lookups stay separate only because each bind searches its own tree.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutKuaijie;

  /**
   * llExitGame without a suffix is a separate view from the numbered llExitGame fields, found by
   * its own id ll_exit_game.
   */
  @NonNull
  public final LinearLayout llExitGame;

  @NonNull
  public final LinearLayout llExitGame2;

  @NonNull
  public final LinearLayout llExitGame3;

  @NonNull
  public final LinearLayout llExitGame5;

  @NonNull
  public final LinearLayout llExitGame6;

  @NonNull
  public final LinearLayout llExitGame7;

  @NonNull
  public final LinearLayout llExitGame8;

  /**
   * llFunctionArea and llFunctionArea1 to 3 are four distinct LinearLayouts with four distinct
   * ids.
   */
  @NonNull
  public final LinearLayout llFunctionArea;

  @NonNull
  public final LinearLayout llFunctionArea1;

  @NonNull
  public final LinearLayout llFunctionArea2;

  @NonNull
  public final LinearLayout llFunctionArea3;

  @NonNull
  public final LinearLayout llGamelist1;

  @NonNull
  public final LinearLayout llLove;

  /**
   * MarqueeView is a class from this app's widget package. The view at each tv_name id must be
   * that class or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeView tvName2;

  @NonNull
  public final MarqueeView tvName3;

  @NonNull
  public final MarqueeView tvName5;

  @NonNull
  public final MarqueeView tvName6;

  @NonNull
  public final MarqueeView tvName7;

  @NonNull
  public final MarqueeView tvName8;

  /**
   * Twenty-nine parameters, many of one type: six RoundedImageView, fourteen LinearLayout and six
   * MarqueeView. The call in bind must keep this exact order, since a swap within a type compiles
   * and silently binds the wrong view.
   */
  private ViewFloatMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flIconArea, @NonNull RoundedImageView iGame2,
      @NonNull RoundedImageView iGame3, @NonNull RoundedImageView iGame5,
      @NonNull RoundedImageView iGame6, @NonNull RoundedImageView iGame7,
      @NonNull RoundedImageView iGame8, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutKuaijie, @NonNull LinearLayout llExitGame,
      @NonNull LinearLayout llExitGame2, @NonNull LinearLayout llExitGame3,
      @NonNull LinearLayout llExitGame5, @NonNull LinearLayout llExitGame6,
      @NonNull LinearLayout llExitGame7, @NonNull LinearLayout llExitGame8,
      @NonNull LinearLayout llFunctionArea, @NonNull LinearLayout llFunctionArea1,
      @NonNull LinearLayout llFunctionArea2, @NonNull LinearLayout llFunctionArea3,
      @NonNull LinearLayout llGamelist1, @NonNull LinearLayout llLove,
      @NonNull MarqueeView tvName2, @NonNull MarqueeView tvName3, @NonNull MarqueeView tvName5,
      @NonNull MarqueeView tvName6, @NonNull MarqueeView tvName7, @NonNull MarqueeView tvName8) {
    this.rootView = rootView;
    this.flIconArea = flIconArea;
    this.iGame2 = iGame2;
    this.iGame3 = iGame3;
    this.iGame5 = iGame5;
    this.iGame6 = iGame6;
    this.iGame7 = iGame7;
    this.iGame8 = iGame8;
    this.ivIcon = ivIcon;
    this.layoutKuaijie = layoutKuaijie;
    this.llExitGame = llExitGame;
    this.llExitGame2 = llExitGame2;
    this.llExitGame3 = llExitGame3;
    this.llExitGame5 = llExitGame5;
    this.llExitGame6 = llExitGame6;
    this.llExitGame7 = llExitGame7;
    this.llExitGame8 = llExitGame8;
    this.llFunctionArea = llFunctionArea;
    this.llFunctionArea1 = llFunctionArea1;
    this.llFunctionArea2 = llFunctionArea2;
    this.llFunctionArea3 = llFunctionArea3;
    this.llGamelist1 = llGamelist1;
    this.llLove = llLove;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName5 = tvName5;
    this.tvName6 = tvName6;
    this.tvName7 = tvName7;
    this.tvName8 = tvName8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root RelativeLayout gets no layout parameters from a container until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView below is called on
    // it directly.
    View root = inflater.inflate(R.layout.view_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Checks run in field order, and each exits before the next id is set. If several views are
    // absent, only the first in this order is named. For example, if i_game3 and tv_name8 are both
    // absent, the message names i_game3.
    missingId: {
      id = R.id.fl_icon_area;
      // findViewById also matches the root view itself, then searches its descendants. If two
      // views share an id, the one reached first is bound.
      FrameLayout flIconArea = rootView.findViewById(id);
      if (flIconArea == null) {
        break missingId;
      }

      id = R.id.i_game2;
      RoundedImageView iGame2 = rootView.findViewById(id);
      if (iGame2 == null) {
        break missingId;
      }

      id = R.id.i_game3;
      RoundedImageView iGame3 = rootView.findViewById(id);
      if (iGame3 == null) {
        break missingId;
      }

      id = R.id.i_game5;
      RoundedImageView iGame5 = rootView.findViewById(id);
      if (iGame5 == null) {
        break missingId;
      }

      id = R.id.i_game6;
      RoundedImageView iGame6 = rootView.findViewById(id);
      if (iGame6 == null) {
        break missingId;
      }

      id = R.id.i_game7;
      RoundedImageView iGame7 = rootView.findViewById(id);
      if (iGame7 == null) {
        break missingId;
      }

      id = R.id.i_game8;
      RoundedImageView iGame8 = rootView.findViewById(id);
      if (iGame8 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_kuaijie;
      LinearLayout layoutKuaijie = rootView.findViewById(id);
      if (layoutKuaijie == null) {
        break missingId;
      }

      id = R.id.ll_exit_game;
      LinearLayout llExitGame = rootView.findViewById(id);
      if (llExitGame == null) {
        break missingId;
      }

      id = R.id.ll_exit_game2;
      LinearLayout llExitGame2 = rootView.findViewById(id);
      if (llExitGame2 == null) {
        break missingId;
      }

      id = R.id.ll_exit_game3;
      LinearLayout llExitGame3 = rootView.findViewById(id);
      if (llExitGame3 == null) {
        break missingId;
      }

      id = R.id.ll_exit_game5;
      LinearLayout llExitGame5 = rootView.findViewById(id);
      if (llExitGame5 == null) {
        break missingId;
      }

      id = R.id.ll_exit_game6;
      LinearLayout llExitGame6 = rootView.findViewById(id);
      if (llExitGame6 == null) {
        break missingId;
      }

      id = R.id.ll_exit_game7;
      LinearLayout llExitGame7 = rootView.findViewById(id);
      if (llExitGame7 == null) {
        break missingId;
      }

      id = R.id.ll_exit_game8;
      LinearLayout llExitGame8 = rootView.findViewById(id);
      if (llExitGame8 == null) {
        break missingId;
      }

      id = R.id.ll_function_area;
      LinearLayout llFunctionArea = rootView.findViewById(id);
      if (llFunctionArea == null) {
        break missingId;
      }

      id = R.id.ll_function_area1;
      LinearLayout llFunctionArea1 = rootView.findViewById(id);
      if (llFunctionArea1 == null) {
        break missingId;
      }

      id = R.id.ll_function_area2;
      LinearLayout llFunctionArea2 = rootView.findViewById(id);
      if (llFunctionArea2 == null) {
        break missingId;
      }

      id = R.id.ll_function_area3;
      LinearLayout llFunctionArea3 = rootView.findViewById(id);
      if (llFunctionArea3 == null) {
        break missingId;
      }

      id = R.id.ll_gamelist1;
      LinearLayout llGamelist1 = rootView.findViewById(id);
      if (llGamelist1 == null) {
        break missingId;
      }

      id = R.id.ll_love;
      LinearLayout llLove = rootView.findViewById(id);
      if (llLove == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      MarqueeView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      MarqueeView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name5;
      MarqueeView tvName5 = rootView.findViewById(id);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tv_name6;
      MarqueeView tvName6 = rootView.findViewById(id);
      if (tvName6 == null) {
        break missingId;
      }

      id = R.id.tv_name7;
      MarqueeView tvName7 = rootView.findViewById(id);
      if (tvName7 == null) {
        break missingId;
      }

      id = R.id.tv_name8;
      MarqueeView tvName8 = rootView.findViewById(id);
      if (tvName8 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. It runs only after all 28 lookups
      // succeed.
      return new ViewFloatMenuBinding((RelativeLayout) rootView, flIconArea, iGame2, iGame3, iGame5,
          iGame6, iGame7, iGame8, ivIcon, layoutKuaijie, llExitGame, llExitGame2, llExitGame3,
          llExitGame5, llExitGame6, llExitGame7, llExitGame8, llFunctionArea, llFunctionArea1,
          llFunctionArea2, llFunctionArea3, llGamelist1, llLove, tvName2, tvName3, tvName5, tvName6,
          tvName7, tvName8);
    }
    // getResourceName turns the failing id into its package-qualified name. It throws
    // Resources.NotFoundException instead if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
