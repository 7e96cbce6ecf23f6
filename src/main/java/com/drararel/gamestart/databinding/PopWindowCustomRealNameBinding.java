/*
 * Gives typed access to nine children of the pop_window_custom_real_name layout: two buttons, a
 * checkbox, two text entry fields, two image views and two text views. Inflation and binding are
 * separate steps: inflate builds the tree and routes it through bind, and bind is the only creator
 * of instances. Each binding therefore holds non-null references to views inside one tree. The
 * binding keeps references only, so entered text and the checkbox state stay in the views
 * themselves.
 */
package com.drararel.gamestart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararel.gamestart.R;

public final class PopWindowCustomRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRealNameActBack;

  @NonNull
  public final Button btnRealNameActCommit;

  @NonNull
  public final CheckBox cbRealNameAgreementCheckBox;

  @NonNull
  public final TextView comTencentYsdkRealNameActDes1;

  @NonNull
  public final EditText etRealNameActIdentityNum;

  @NonNull
  public final EditText etRealNameActName;

  @NonNull
  public final ImageView imgRealNameActIdentityNumMust;

  @NonNull
  public final ImageView realNameActNameMust;

  @NonNull
  public final TextView txRealNameActAgreement;

  /**
   * Private, so instances come only from bind after all nine lookups succeed. Several parameters
   * share a type, such as the two Buttons, two EditTexts, two ImageViews and two TextViews.
   * Swapping two of them in the call below would still compile but bind fields to the wrong views.
   */
  private PopWindowCustomRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRealNameActBack, @NonNull Button btnRealNameActCommit,
      @NonNull CheckBox cbRealNameAgreementCheckBox, @NonNull TextView comTencentYsdkRealNameActDes1,
      @NonNull EditText etRealNameActIdentityNum, @NonNull EditText etRealNameActName,
      @NonNull ImageView imgRealNameActIdentityNumMust, @NonNull ImageView realNameActNameMust,
      @NonNull TextView txRealNameActAgreement) {
    this.rootView = rootView;
    this.btnRealNameActBack = btnRealNameActBack;
    this.btnRealNameActCommit = btnRealNameActCommit;
    this.cbRealNameAgreementCheckBox = cbRealNameAgreementCheckBox;
    this.comTencentYsdkRealNameActDes1 = comTencentYsdkRealNameActDes1;
    this.etRealNameActIdentityNum = etRealNameActIdentityNum;
    this.etRealNameActName = etRealNameActName;
    this.imgRealNameActIdentityNumMust = imgRealNameActIdentityNumMust;
    this.realNameActNameMust = realNameActNameMust;
    this.txRealNameActAgreement = txRealNameActAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowCustomRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout parameters until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowCustomRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters here. The actual add happens below
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_custom_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowCustomRealNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Lookups run in field order, and each null check exits before the next id is assigned. At the
    // exit, id names the failing view and every view found before it is discarded. For example, if
    // btn_real_name_act_commit is absent, the back button was found but the method still throws,
    // naming the commit button.
    missingId: {
      id = R.id.btn_real_name_act_back;
      Button btnRealNameActBack = rootView.findViewById(id);
      if (btnRealNameActBack == null) {
        break missingId;
      }

      id = R.id.btn_real_name_act_commit;
      Button btnRealNameActCommit = rootView.findViewById(id);
      if (btnRealNameActCommit == null) {
        break missingId;
      }

      id = R.id.cb_real_name_agreement_check_box;
      // findViewById returns its generic type, so a view at this id that is not a CheckBox fails
      // with ClassCastException here rather than reaching the null check.
      CheckBox cbRealNameAgreementCheckBox = rootView.findViewById(id);
      if (cbRealNameAgreementCheckBox == null) {
        break missingId;
      }

      id = R.id.com_tencent_ysdk_real_name_act_des1;
      TextView comTencentYsdkRealNameActDes1 = rootView.findViewById(id);
      if (comTencentYsdkRealNameActDes1 == null) {
        break missingId;
      }

      id = R.id.et_real_name_act_identity_num;
      EditText etRealNameActIdentityNum = rootView.findViewById(id);
      if (etRealNameActIdentityNum == null) {
        break missingId;
      }

      id = R.id.et_real_name_act_name;
      EditText etRealNameActName = rootView.findViewById(id);
      if (etRealNameActName == null) {
        break missingId;
      }

      id = R.id.img_real_name_act_identity_num_must;
      ImageView imgRealNameActIdentityNumMust = rootView.findViewById(id);
      if (imgRealNameActIdentityNumMust == null) {
        break missingId;
      }

      id = R.id.real_name_act_name_must;
      ImageView realNameActNameMust = rootView.findViewById(id);
      if (realNameActNameMust == null) {
        break missingId;
      }

      id = R.id.tx_real_name_act_agreement;
      TextView txRealNameActAgreement = rootView.findViewById(id);
      if (txRealNameActAgreement == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The children are checked first, so a
      // missing child is reported before a wrong root type is.
      return new PopWindowCustomRealNameBinding((LinearLayout) rootView, btnRealNameActBack,
          btnRealNameActCommit, cbRealNameAgreementCheckBox, comTencentYsdkRealNameActDes1,
          etRealNameActIdentityNum, etRealNameActName, imgRealNameActIdentityNumMust,
          realNameActNameMust, txRealNameActAgreement);
    }
    // getResourceName gives the package-qualified type and entry name of the id. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
