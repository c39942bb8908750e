/*
 * Binds the change-password screen: the old, new and repeated password fields, each with its
 * show toggle, and the confirm button.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;

/**
 * bind is the only way to obtain an instance. It succeeds only if all three password fields, their
 * three toggles and the confirm button are found.
 */
public final class ActivityModifyEmailPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditTextWithCompound confirmPasswordEt;

  @NonNull
  public final ImageView confirmPasswordVisiBleIv;

  @NonNull
  public final EditTextWithCompound newPasswordEt;

  @NonNull
  public final ImageView newPasswordVisiBleIv;

  @NonNull
  public final EditTextWithCompound oldPasswordEt;

  @NonNull
  public final ImageView oldPasswordVisiBleIv;

  /**
   * Stores views already found by bind. The private constructor means no field can be set to null
   * from outside.
   */
  private ActivityModifyEmailPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull EditTextWithCompound confirmPasswordEt,
      @NonNull ImageView confirmPasswordVisiBleIv, @NonNull EditTextWithCompound newPasswordEt,
      @NonNull ImageView newPasswordVisiBleIv, @NonNull EditTextWithCompound oldPasswordEt,
      @NonNull ImageView oldPasswordVisiBleIv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordVisiBleIv = confirmPasswordVisiBleIv;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordVisiBleIv = newPasswordVisiBleIv;
    this.oldPasswordEt = oldPasswordEt;
    this.oldPasswordVisiBleIv = oldPasswordVisiBleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root. Attaching is left to the
    // block below.
    View root = inflater.inflate(R.layout.activity_modify_email_password, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failure in bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailPasswordBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // Lookups stop at the first null. The views found before it are discarded with the exception,
    // and no partial binding is returned.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      EditTextWithCompound confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordVisiBle_iv;
      ImageView confirmPasswordVisiBleIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordVisiBleIv == null) {
        break missingId;
      }

      id = R.id.new_password_et;
      EditTextWithCompound newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.newPasswordVisiBle_iv;
      ImageView newPasswordVisiBleIv = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordVisiBleIv == null) {
        break missingId;
      }

      id = R.id.old_password_et;
      EditTextWithCompound oldPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEt == null) {
        break missingId;
      }

      id = R.id.oldPasswordVisiBle_iv;
      ImageView oldPasswordVisiBleIv = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordVisiBleIv == null) {
        break missingId;
      }

      // ClassCastException follows if rootView is not a LinearLayout, e.g. one of its children
      // passed by mistake.
      return new ActivityModifyEmailPasswordBinding((LinearLayout) rootView, confirmBtn,
          confirmPasswordEt, confirmPasswordVisiBleIv, newPasswordEt, newPasswordVisiBleIv,
          oldPasswordEt, oldPasswordVisiBleIv);
    }
    // id names the failing lookup. With confirm_btn and confirm_password_et present but
    // confirmPasswordVisiBle_iv missing, the message names confirmPasswordVisiBle_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
