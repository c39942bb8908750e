/*
 * Binds the screen that hands a key group to another account: the phone or e-mail choice, the
 * country picker, the account and remark fields and the save button.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;

/**
 * bind is the only producer, since the constructor is private. Every field of a built instance is
 * the non-null view found under that id.
 */
public final class ActivityHxjTransferKeyGroupBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind. A layout whose top element is another type
   * cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout countrySelectRl;

  @NonNull
  public final EditText etAccountNo;

  @NonNull
  public final TextView etLabel;

  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final RadioGroup rgAccountType;

  @NonNull
  public final RadioButton withEmailRb;

  @NonNull
  public final RadioButton withPhoneRb;

  /**
   * Only stores what bind has resolved. All nine child views and the root come from the same root
   * view.
   */
  private ActivityHxjTransferKeyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull RelativeLayout countrySelectRl,
      @NonNull EditText etAccountNo, @NonNull TextView etLabel, @NonNull CountryCodePicker mccp,
      @NonNull EditText remarkEt, @NonNull RadioGroup rgAccountType,
      @NonNull RadioButton withEmailRb, @NonNull RadioButton withPhoneRb) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.countrySelectRl = countrySelectRl;
    this.etAccountNo = etAccountNo;
    this.etLabel = etLabel;
    this.mccp = mccp;
    this.remarkEt = remarkEt;
    this.rgAccountType = rgAccountType;
    this.withEmailRb = withEmailRb;
    this.withPhoneRb = withPhoneRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxjTransferKeyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped by the inflater. Pass the
    // container through the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxjTransferKeyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the LinearLayout root itself. parent, if
    // non-null, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_hxj_transfer_key_group, parent, false);
    // When attachToParent is true, a null parent causes NullPointerException at addView instead of
    // being ignored.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. A missing id therefore throws only after parent already contains
    // the new root.
    return bind(root);
  }

  @NonNull
  public static ActivityHxjTransferKeyGroupBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // Ids are checked in this fixed order. If both remark_et and mccp were missing, mccp comes
    // first, so only mccp is reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.country_select_rl;
      RelativeLayout countrySelectRl = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectRl == null) {
        break missingId;
      }

      id = R.id.et_account_no;
      EditText etAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNo == null) {
        break missingId;
      }

      id = R.id.et_label;
      TextView etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.mccp;
      CountryCodePicker mccp = ViewBindings.findChildViewById(rootView, id);
      if (mccp == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.rg_account_type;
      RadioGroup rgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rgAccountType == null) {
        break missingId;
      }

      id = R.id.with_email_rb;
      RadioButton withEmailRb = ViewBindings.findChildViewById(rootView, id);
      if (withEmailRb == null) {
        break missingId;
      }

      id = R.id.with_phone_rb;
      RadioButton withPhoneRb = ViewBindings.findChildViewById(rootView, id);
      if (withPhoneRb == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is the layout's LinearLayout root.
      return new ActivityHxjTransferKeyGroupBinding((LinearLayout) rootView, btnSave,
          countrySelectRl, etAccountNo, etLabel, mccp, remarkEt, rgAccountType, withEmailRb,
          withPhoneRb);
    }
    // id is left at the failing lookup, so the message names that view's entry, for example
    // et_account_no when btn_save and country_select_rl were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
