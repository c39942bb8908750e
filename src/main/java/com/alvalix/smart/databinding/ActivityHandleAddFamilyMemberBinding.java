/*
 * Binds the screen that invites a family member: the phone or e-mail choice, the country picker,
 * the account field and the invite button.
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
 * Instances come only from bind, because the constructor is private. A built binding therefore
 * never holds a null view: bind either fills all eight view fields and the root or throws.
 */
public final class ActivityHandleAddFamilyMemberBinding implements ViewBinding {
  /**
   * The root LinearLayout returned by getRoot. Its type follows from the cast in bind, so the
   * layout's outermost element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout countrySelectRl;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView etLabel;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final RadioGroup rgAppKey;

  @NonNull
  public final RadioButton withEmailRb;

  @NonNull
  public final RadioButton withPhoneRb;

  /**
   * Only stores the views bind has already found and checked. It does no lookups of its own.
   */
  private ActivityHandleAddFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout countrySelectRl, @NonNull EditText etContent,
      @NonNull TextView etLabel, @NonNull Button inviteBtn, @NonNull CountryCodePicker mccp,
      @NonNull RadioGroup rgAppKey, @NonNull RadioButton withEmailRb,
      @NonNull RadioButton withPhoneRb) {
    this.rootView = rootView;
    this.countrySelectRl = countrySelectRl;
    this.etContent = etContent;
    this.etLabel = etLabel;
    this.inviteBtn = inviteBtn;
    this.mccp = mccp;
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
  public static ActivityHandleAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are not applied. Use the three-argument form when the target container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent. Attaching is
    // then done separately by addView, and bind always receives the LinearLayout. A non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_handle_add_family_member, parent, false);
    // If attachToParent is true, parent must not be null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If an id is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHandleAddFamilyMemberBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // The only way to finish the block normally is the return inside it. Any break skips to the
    // lookup of the failing id's name, so falling through always means a view was missing.
    missingId: {
      id = R.id.country_select_rl;
      RelativeLayout countrySelectRl = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectRl == null) {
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

      id = R.id.mccp;
      CountryCodePicker mccp = ViewBindings.findChildViewById(rootView, id);
      if (mccp == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout, for example when a child view
      // is passed instead of the layout root.
      return new ActivityHandleAddFamilyMemberBinding((LinearLayout) rootView, countrySelectRl,
          etContent, etLabel, inviteBtn, mccp, rgAppKey, withEmailRb, withPhoneRb);
    }
    // id still holds the last id assigned, which is the one that failed. If country_select_rl is
    // found but et_content is not, the message names the et_content entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
