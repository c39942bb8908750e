/*
 * Binds the verify_password_popup layout, whose root is a LinearLayout. It exposes two Buttons,
 * two TextViews, the ImageView fingerPrintIv, the LinearLayout ll and an EditTextWithCompound for
 * the password. inflate hands the tree to bind, which checks seven IDs in a fixed order. bind
 * returns a binding only when all seven are present and throws otherwise.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;

public final class VerifyPasswordPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView fingerPrintIv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as the app's EditTextWithCompound, so the view under verifyPassword_et must be that
   * class or a subclass, or its assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditTextWithCompound verifyPasswordEt;

  private VerifyPasswordPopupBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull TextView contentTv,
      @NonNull ImageView fingerPrintIv, @NonNull LinearLayout ll, @NonNull TextView titleTv,
      @NonNull EditTextWithCompound verifyPasswordEt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
    this.fingerPrintIv = fingerPrintIv;
    this.ll = ll;
    this.titleTv = titleTv;
    this.verifyPasswordEt = verifyPasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPasswordPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is attached only if attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.verify_password_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPasswordPopupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cancel_btn, confirm_btn, content_tv, fingerPrint_iv, ll, title_tv,
    // verifyPassword_et; if only verifyPassword_et is absent, the first six succeed and id ends on
    // R.id.verifyPassword_et.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.fingerPrint_iv;
      ImageView fingerPrintIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIv == null) {
        break missingId;
      }

      id = R.id.ll;
      // Both ll and the root are LinearLayouts, but getRoot returns rootView; ll is only the view
      // found under R.id.ll.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verifyPassword_et;
      EditTextWithCompound verifyPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordEt == null) {
        break missingId;
      }

      return new VerifyPasswordPopupBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          contentTv, fingerPrintIv, ll, titleTv, verifyPasswordEt);
    }
    // id still holds the failing lookup's ID, so the message names exactly one view, the first
    // missing in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
