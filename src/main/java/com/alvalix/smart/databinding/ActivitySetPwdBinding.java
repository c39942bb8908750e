/*
 * Binds the set-password screen: the title, the password and its repetition with their show
 * toggles, and the action button.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

/**
 * Binds six required views of activity_set_pwd; the private constructor runs only from bind, after
 * each lookup has returned a view.
 */
public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EditText confirmPasswordEt;

  /**
   * Looked up with the id confirmPasswordVisiBle_iv, while its partner below uses
   * password_visi_ble_iv; both ids become fields ending in VisiBleIv.
   */
  @NonNull
  public final ImageView confirmPasswordVisiBleIv;

  /**
   * A plain EditText here, whereas ActivitySelectWifiInfoBinding types its password_et view as
   * EditTextWithCompound.
   */
  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final ImageView passwordVisiBleIv;

  @NonNull
  public final TextView tvTitle;

  private ActivitySetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull EditText confirmPasswordEt, @NonNull ImageView confirmPasswordVisiBleIv,
      @NonNull EditText passwordEt, @NonNull ImageView passwordVisiBleIv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordVisiBleIv = confirmPasswordVisiBleIv;
    this.passwordEt = passwordEt;
    this.passwordVisiBleIv = passwordVisiBleIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance each time: the LinearLayout passed to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not parent; attaching, if asked for,
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null; otherwise the
      // root is attached before bind checks its ids.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      // btn_action is looked up first, so a layout missing both it and tv_title reports
      // btn_action.
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      // A view with this id that is not an EditText fails the cast in the generic lookup with
      // ClassCastException, rather than ending the block.
      EditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordVisiBle_iv;
      ImageView confirmPasswordVisiBleIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordVisiBleIv == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_visi_ble_iv;
      ImageView passwordVisiBleIv = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisiBleIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root class throws
      // ClassCastException once all six ids are found.
      return new ActivitySetPwdBinding((LinearLayout) rootView, btnAction, confirmPasswordEt,
          confirmPasswordVisiBleIv, passwordEt, passwordVisiBleIv, tvTitle);
    }
    // Only reachable by a break; getResourceName turns the failed id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
