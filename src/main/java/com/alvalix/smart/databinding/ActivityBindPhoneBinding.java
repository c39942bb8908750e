/*
 * Binds the activity_bind_phone layout, a LinearLayout root with nine required children: text
 * labels, a country selector row with its CountryCodePicker, phone and verification-code inputs,
 * and a NavigationBar. inflate builds the tree and delegates to bind. bind resolves the children
 * by ID in a fixed order and returns an instance only if every one is present; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final RelativeLayout countrySelectRl;

  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final TextView obtainVerifyTv;

  @NonNull
  public final EditTextWithCompound phoneEt;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final EditText verifyEt;

  @NonNull
  public final TextView verifyTv;

  /**
   * Private, and the only caller is bind, so every field is non-null from construction.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
      @NonNull RelativeLayout countrySelectRl, @NonNull CountryCodePicker mccp,
      @NonNull NavigationBar navigationBar2, @NonNull TextView obtainVerifyTv,
      @NonNull EditTextWithCompound phoneEt, @NonNull TextView phoneTv, @NonNull EditText verifyEt,
      @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.countrySelectRl = countrySelectRl;
    this.mccp = mccp;
    this.navigationBar2 = navigationBar2;
    this.obtainVerifyTv = obtainVerifyTv;
    this.phoneEt = phoneEt;
    this.phoneTv = phoneTv;
    this.verifyEt = verifyEt;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself. bind casts that
    // root, and with true inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null breaks to the
    // shared error path with id left at that view's ID. For example, if phone_et is absent, the
    // later phone_tv, verify_et and verify_tv are never searched.
    missingId: {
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

      id = R.id.obtain_verify_tv;
      TextView obtainVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (obtainVerifyTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditTextWithCompound phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.verify_et;
      EditText verifyEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyEt == null) {
        break missingId;
      }

      id = R.id.verify_tv;
      TextView verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, areaTv, countrySelectRl, mccp,
          navigationBar2, obtainVerifyTv, phoneEt, phoneTv, verifyEt, verifyTv);
    }
    // getResourceName turns the int ID back into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
