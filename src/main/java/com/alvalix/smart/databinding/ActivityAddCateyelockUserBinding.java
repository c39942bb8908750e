/*
 * Gives typed access to the views of the activity_add_cateyelock_user layout so that callers use
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves all thirteen child ids in a fixed order and calls the private
 * constructor only when every one was found. Any absent id ends in a NullPointerException that
 * names it. Once built, an instance never changes and holds nothing beyond the root and its
 * children.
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

public final class ActivityAddCateyelockUserBinding implements ViewBinding {
  /**
   * This field is private and typed LinearLayout, and getRoot returns it with that narrower type
   * instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CommonItem ciAuth;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final EditText etPEContent;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RadioButton rbEmail;

  @NonNull
  public final RadioButton rbPhone;

  @NonNull
  public final RadioGroup rgPhoneEmail;

  @NonNull
  public final RelativeLayout rlCountryCode;

  @NonNull
  public final TextView tvPhoneOrEmailTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, which means every
   * public field is non-null. The parameters follow the same order as the lookups in bind.
   */
  private ActivityAddCateyelockUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaTv, @NonNull Button btnSave, @NonNull CommonItem ciAuth,
      @NonNull CountryCodePicker countryPicker, @NonNull EditText etPEContent,
      @NonNull EditText etRemark, @NonNull LinearLayout llRemark,
      @NonNull NavigationBar navigationBar, @NonNull RadioButton rbEmail,
      @NonNull RadioButton rbPhone, @NonNull RadioGroup rgPhoneEmail,
      @NonNull RelativeLayout rlCountryCode, @NonNull TextView tvPhoneOrEmailTitle) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.btnSave = btnSave;
    this.ciAuth = ciAuth;
    this.countryPicker = countryPicker;
    this.etPEContent = etPEContent;
    this.etRemark = etRemark;
    this.llRemark = llRemark;
    this.navigationBar = navigationBar;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.rgPhoneEmail = rgPhoneEmail;
    this.rlCountryCode = rlCountryCode;
    this.tvPhoneOrEmailTitle = tvPhoneOrEmailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCateyelockUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCateyelockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, because with true
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind needs
    // the root. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_add_cateyelock_user, parent, false);
    // The root is attached by hand afterwards, so attachToParent true needs a non-null parent,
    // since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCateyelockUserBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Leaving the labelled block skips the return and falls through to the throw below. id always
    // holds the last id tried, which is the missing one when control leaves early.
    missingId: {
      // Lookups stop at the first absent view, so if both area_tv and et_remark were missing, only
      // area_tv would be reported.
      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ci_auth;
      CommonItem ciAuth = ViewBindings.findChildViewById(rootView, id);
      if (ciAuth == null) {
        break missingId;
      }

      id = R.id.country_picker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.et_p_e_content;
      EditText etPEContent = ViewBindings.findChildViewById(rootView, id);
      if (etPEContent == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rb_email;
      RadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rb_phone;
      RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.rg_phone_email;
      RadioGroup rgPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (rgPhoneEmail == null) {
        break missingId;
      }

      id = R.id.rl_country_code;
      RelativeLayout rlCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_or_email_title;
      TextView tvPhoneOrEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneOrEmailTitle == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The cast assumes the bound
      // view is the layout's LinearLayout root and throws ClassCastException for any other type.
      return new ActivityAddCateyelockUserBinding((LinearLayout) rootView, areaTv, btnSave, ciAuth,
          countryPicker, etPEContent, etRemark, llRemark, navigationBar, rbEmail, rbPhone,
          rgPhoneEmail, rlCountryCode, tvPhoneOrEmailTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends in
    // something like id/btn_save rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
