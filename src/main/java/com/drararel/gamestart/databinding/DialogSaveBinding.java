/*
 * Exposes the views of the dialog_save layout as final fields under a RelativeLayout root: a back
 * button, eight delete images, eight slot image buttons, a scroll view and a tip text. inflate
 * creates the tree from R.layout.dialog_save and passes it to bind, which resolves all nineteen
 * ids in a fixed order and builds the instance only if each is present. The numbered slots and
 * delete images are eight separate fields each rather than arrays, so code that walks them must
 * name each field.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the id name mBtnBack with DialogWebviewBinding, since R.id constants are module-wide.
   */
  @NonNull
  public final Button mBtnBack;

  /**
   * mBtnDelete1 to mBtnDelete8 are ImageViews rather than Buttons, despite the prefix, and each
   * one is found by its own id.
   */
  @NonNull
  public final ImageView mBtnDelete1;

  @NonNull
  public final ImageView mBtnDelete2;

  @NonNull
  public final ImageView mBtnDelete3;

  @NonNull
  public final ImageView mBtnDelete4;

  @NonNull
  public final ImageView mBtnDelete5;

  @NonNull
  public final ImageView mBtnDelete6;

  @NonNull
  public final ImageView mBtnDelete7;

  @NonNull
  public final ImageView mBtnDelete8;

  /**
   * findViewById searches the whole subtree of rootView, so bind finds the slots and other views
   * whether or not they sit inside this ScrollView.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * slot1 to slot8 are ImageButtons, looked up after the scroll view and before txSaveTip.
   */
  @NonNull
  public final ImageButton slot1;

  @NonNull
  public final ImageButton slot2;

  @NonNull
  public final ImageButton slot3;

  @NonNull
  public final ImageButton slot4;

  @NonNull
  public final ImageButton slot5;

  @NonNull
  public final ImageButton slot6;

  @NonNull
  public final ImageButton slot7;

  @NonNull
  public final ImageButton slot8;

  @NonNull
  public final TextView txSaveTip;

  /**
   * Parameter order matches the lookup order in bind: the back button, deletes 1 to 8, the scroll
   * view, slots 1 to 8, then the tip text.
   */
  private DialogSaveBinding(@NonNull RelativeLayout rootView, @NonNull Button mBtnBack,
      @NonNull ImageView mBtnDelete1, @NonNull ImageView mBtnDelete2,
      @NonNull ImageView mBtnDelete3, @NonNull ImageView mBtnDelete4,
      @NonNull ImageView mBtnDelete5, @NonNull ImageView mBtnDelete6,
      @NonNull ImageView mBtnDelete7, @NonNull ImageView mBtnDelete8,
      @NonNull ScrollView scroll, @NonNull ImageButton slot1, @NonNull ImageButton slot2,
      @NonNull ImageButton slot3, @NonNull ImageButton slot4, @NonNull ImageButton slot5,
      @NonNull ImageButton slot6, @NonNull ImageButton slot7, @NonNull ImageButton slot8,
      @NonNull TextView txSaveTip) {
    this.rootView = rootView;
    this.mBtnBack = mBtnBack;
    this.mBtnDelete1 = mBtnDelete1;
    this.mBtnDelete2 = mBtnDelete2;
    this.mBtnDelete3 = mBtnDelete3;
    this.mBtnDelete4 = mBtnDelete4;
    this.mBtnDelete5 = mBtnDelete5;
    this.mBtnDelete6 = mBtnDelete6;
    this.mBtnDelete7 = mBtnDelete7;
    this.mBtnDelete8 = mBtnDelete8;
    this.scroll = scroll;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
    this.slot4 = slot4;
    this.slot5 = slot5;
    this.slot6 = slot6;
    this.slot7 = slot7;
    this.slot8 = slot8;
    this.txSaveTip = txSaveTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the view detached while parent still supplies layout
   * parameters; an attachToParent of true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view;
    // with mBtnBack, mBtnDelete1 and mBtnDelete2 found but mBtnDelete3 absent, id is
    // R.id.mBtnDelete3 and no slot is looked up at all.
    int id;
    missingId: {
      id = R.id.mBtnBack;
      Button mBtnBack = rootView.findViewById(id);
      if (mBtnBack == null) {
        break missingId;
      }

      id = R.id.mBtnDelete1;
      ImageView mBtnDelete1 = rootView.findViewById(id);
      if (mBtnDelete1 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete2;
      ImageView mBtnDelete2 = rootView.findViewById(id);
      if (mBtnDelete2 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete3;
      ImageView mBtnDelete3 = rootView.findViewById(id);
      if (mBtnDelete3 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete4;
      ImageView mBtnDelete4 = rootView.findViewById(id);
      if (mBtnDelete4 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete5;
      ImageView mBtnDelete5 = rootView.findViewById(id);
      if (mBtnDelete5 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete6;
      ImageView mBtnDelete6 = rootView.findViewById(id);
      if (mBtnDelete6 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete7;
      ImageView mBtnDelete7 = rootView.findViewById(id);
      if (mBtnDelete7 == null) {
        break missingId;
      }

      id = R.id.mBtnDelete8;
      ImageView mBtnDelete8 = rootView.findViewById(id);
      if (mBtnDelete8 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.slot1;
      ImageButton slot1 = rootView.findViewById(id);
      if (slot1 == null) {
        break missingId;
      }

      id = R.id.slot2;
      ImageButton slot2 = rootView.findViewById(id);
      if (slot2 == null) {
        break missingId;
      }

      id = R.id.slot3;
      ImageButton slot3 = rootView.findViewById(id);
      if (slot3 == null) {
        break missingId;
      }

      id = R.id.slot4;
      ImageButton slot4 = rootView.findViewById(id);
      if (slot4 == null) {
        break missingId;
      }

      id = R.id.slot5;
      ImageButton slot5 = rootView.findViewById(id);
      if (slot5 == null) {
        break missingId;
      }

      id = R.id.slot6;
      ImageButton slot6 = rootView.findViewById(id);
      if (slot6 == null) {
        break missingId;
      }

      id = R.id.slot7;
      ImageButton slot7 = rootView.findViewById(id);
      if (slot7 == null) {
        break missingId;
      }

      id = R.id.slot8;
      ImageButton slot8 = rootView.findViewById(id);
      if (slot8 == null) {
        break missingId;
      }

      id = R.id.txSaveTip;
      TextView txSaveTip = rootView.findViewById(id);
      if (txSaveTip == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the RelativeLayout cast throws
      // ClassCastException for a root of another type.
      return new DialogSaveBinding((RelativeLayout) rootView, mBtnBack, mBtnDelete1, mBtnDelete2,
          mBtnDelete3, mBtnDelete4, mBtnDelete5, mBtnDelete6, mBtnDelete7, mBtnDelete8, scroll,
          slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, txSaveTip);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
