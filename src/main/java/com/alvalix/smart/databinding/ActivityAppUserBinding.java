/*
 * Gives typed access to the activity_app_user layout: a LinearLayout root with a NavigationBar, a
 * RadioGroup with two RadioButtons, an EditText with its label, a CountryCodePicker inside a
 * RelativeLayout, a CommonItem and an invite Button. The inflate methods create the tree and pass
 * it to bind, which looks up the twelve children in a fixed order. A binding is returned only when
 * every one of them is found; otherwise bind throws NullPointerException naming the first absent
 * id.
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
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAppUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final RelativeLayout countrySelectRl;

  @NonNull
  public final CommonItem deviceAuthCi;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView etLabel;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final LinearLayout llAddkeyAccount;

  /**
   * CountryCodePicker comes from an external library and is bound the same way as the platform
   * views; a view with id mccp of another class fails bind with ClassCastException.
   */
  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RadioGroup rgAppKey;

  @NonNull
  public final RadioButton withEmailRb;

  @NonNull
  public final RadioButton withPhoneRb;

  /**
   * The twelve view parameters follow the order of bind's lookups, and several share a type, such
   * as the two RadioButtons and the two TextViews, so an argument swap would still compile.
   */
  private ActivityAppUserBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
      @NonNull RelativeLayout countrySelectRl, @NonNull CommonItem deviceAuthCi,
      @NonNull EditText etContent, @NonNull TextView etLabel, @NonNull Button inviteBtn,
      @NonNull LinearLayout llAddkeyAccount, @NonNull CountryCodePicker mccp,
      @NonNull NavigationBar navigationBar2, @NonNull RadioGroup rgAppKey,
      @NonNull RadioButton withEmailRb, @NonNull RadioButton withPhoneRb) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.countrySelectRl = countrySelectRl;
    this.deviceAuthCi = deviceAuthCi;
    this.etContent = etContent;
    this.etLabel = etLabel;
    this.inviteBtn = inviteBtn;
    this.llAddkeyAccount = llAddkeyAccount;
    this.mccp = mccp;
    this.navigationBar2 = navigationBar2;
    this.rgAppKey = rgAppKey;
    this.withEmailRb = withEmailRb;
    this.withPhoneRb = withPhoneRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the tree comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_user, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // The order here decides which id the exception reports. If area_tv and with_phone_rb are
      // both missing, only area_tv is named, because the block is left on the first null.
      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.country_select_rl;
      RelativeLayout countrySelectRl = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectRl == null) {
        break missingId;
      }

      id = R.id.device_auth_ci;
      CommonItem deviceAuthCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceAuthCi == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_label;
      TextView etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.ll_addkey_account;
      LinearLayout llAddkeyAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAddkeyAccount == null) {
        break missingId;
      }

      // findChildViewById returns null for an absent id instead of throwing, which lets the break
      // path build the message.
      id = R.id.mccp;
      CountryCodePicker mccp = ViewBindings.findChildViewById(rootView, id);
      if (mccp == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.rg_app_key;
      RadioGroup rgAppKey = ViewBindings.findChildViewById(rootView, id);
      if (rgAppKey == null) {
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

      // The root cast happens last, so a root that is not a LinearLayout is caught only after all
      // twelve children were found.
      return new ActivityAppUserBinding((LinearLayout) rootView, areaTv, countrySelectRl,
          deviceAuthCi, etContent, etLabel, inviteBtn, llAddkeyAccount, mccp, navigationBar2,
          rgAppKey, withEmailRb, withPhoneRb);
    }
    // With the first seven children present and no mccp, getResourceName yields a package:id/mccp
    // name and the message ends in id/mccp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
