/*
 * Holds typed references to the views of the activity_cameara_user layout, so callers can reach
 * its text fields, radio buttons, country picker and invite button without repeating lookups.
 * Instances come only from the static factories. inflate builds the view tree and hands it to
 * bind, which finds each required child by ID and passes them all to the private constructor.
 * Every field is final and set once, so a binding always points at one fixed view tree.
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

public final class ActivityCamearaUserBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout; getRoot returns this object, and the caller
   * must pass it to setContentView or add it to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child bind found under the matching R.id. None can be null,
   * because bind throws before construction if any lookup fails.
   */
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
   * Private so that instances come only through bind, which has already null-checked every
   * argument; the constructor just stores references and does no checking of its own.
   */
  private ActivityCamearaUserBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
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
  public static ActivityCamearaUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamearaUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params. The root is
    // added by hand below, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_cameara_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCamearaUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming the first
    // missing view. For example, if et_content is absent, area_tv, country_select_rl and
    // device_auth_ci are found, id holds R.id.et_content, and the lookups after it never run.
    missingId: {
      id = R.id.area_tv;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the ID.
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

      // Reached only when all twelve lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ActivityCamearaUserBinding((LinearLayout) rootView, areaTv, countrySelectRl,
          deviceAuthCi, etContent, etLabel, inviteBtn, llAddkeyAccount, mccp, navigationBar2,
          rgAppKey, withEmailRb, withPhoneRb);
    }
    // Turns the numeric ID left by the break into its resource name, in the form package:id/entry,
    // so the message reads, for example, Missing required view with ID: <package>:id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
