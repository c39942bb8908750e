/*
 * Gives the password-key detail screen typed access to its delete button, name row, modify row,
 * and the xiechiAlarmKey switch and text. inflate builds the layout and then calls bind, or
 * callers pass bind a root that is already inflated. bind finds each child by id once and stores
 * it in a final field, so a returned binding always holds all five views. If any view is missing,
 * bind throws a NullPointerException that names the first id it could not find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityPswkeyDetailBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns the same LinearLayout on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final CommonItem keyNameCi;

  @NonNull
  public final LinearLayout pswModifyLl;

  @NonNull
  public final SwitchItem xiechiAlarmKeySi;

  @NonNull
  public final TextView xiechiAlarmKeyTv;

  private ActivityPswkeyDetailBinding(@NonNull LinearLayout rootView, @NonNull Button deleteBtn,
      @NonNull CommonItem keyNameCi, @NonNull LinearLayout pswModifyLl,
      @NonNull SwitchItem xiechiAlarmKeySi, @NonNull TextView xiechiAlarmKeyTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.keyNameCi = keyNameCi;
    this.pswModifyLl = pswModifyLl;
    this.xiechiAlarmKeySi = xiechiAlarmKeySi;
    this.xiechiAlarmKeyTv = xiechiAlarmKeyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPswkeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no parent-derived layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPswkeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent but leaves
    // attaching to the next step. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_pswkey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPswkeyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A failed check breaks out of this block, which skips the return and reaches the throw with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.keyName_ci;
      CommonItem keyNameCi = ViewBindings.findChildViewById(rootView, id);
      if (keyNameCi == null) {
        break missingId;
      }

      id = R.id.psw_modify_ll;
      LinearLayout pswModifyLl = ViewBindings.findChildViewById(rootView, id);
      if (pswModifyLl == null) {
        break missingId;
      }

      id = R.id.xiechiAlarmKey_si;
      SwitchItem xiechiAlarmKeySi = ViewBindings.findChildViewById(rootView, id);
      if (xiechiAlarmKeySi == null) {
        break missingId;
      }

      id = R.id.xiechiAlarmKey_tv;
      TextView xiechiAlarmKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (xiechiAlarmKeyTv == null) {
        break missingId;
      }

      // The inflated root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPswkeyDetailBinding((LinearLayout) rootView, deleteBtn, keyNameCi,
          pswModifyLl, xiechiAlarmKeySi, xiechiAlarmKeyTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // delete_btn is reported by that name and not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
