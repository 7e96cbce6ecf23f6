/*
 * Holds typed references to the three TextViews of the ll_gametip layout, under a LinearLayout
 * root. inflate builds the view and passes it to bind. bind looks the children up by ID in the
 * order textView11, textView8, textView9. The first missing ID ends the search with a
 * NullPointerException that names it. When all three are found, bind returns a holder whose fields
 * are final.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class LlGametipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private LlGametipBinding(@NonNull LinearLayout rootView, @NonNull TextView textView11,
      @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.textView11 = textView11;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlGametipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlGametipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ll_gametip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlGametipBinding bind(@NonNull View rootView) {
    int id;
    // The order is textView11 first, then textView8 and textView9. If only textView9 is absent,
    // the first two are found, and the exception reports textView9.
    missingId: {
      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new LlGametipBinding((LinearLayout) rootView, textView11, textView8, textView9);
    }
    // The message joins a fixed prefix with the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
