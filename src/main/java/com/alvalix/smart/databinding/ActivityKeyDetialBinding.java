/*
 * Gives an activity typed references to the thirteen views of the activity_key_detial layout: a
 * delete button, the key icon container and images, several CommonItem rows, the navigation bar,
 * and the xiechiAlarmKey switch and text. Its view set matches ActivityKeyInfoBinding's except for
 * one extra row, keyStateCi, found under key_state_ci. Callers either use inflate or hand an
 * existing root to bind. bind verifies every id before construction, so all public fields are
 * non-null in any instance that exists.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.RoundAngleImageView;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityKeyDetialBinding implements ViewBinding {
  /**
   * Always the same object that was passed to bind, cast to LinearLayout. getRoot returns it so
   * the caller can install or attach the whole screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final RelativeLayout keyInfoIconRl;

  @NonNull
  public final RoundAngleImageView keyInfoIv;

  @NonNull
  public final CommonItem keyNameCi;

  @NonNull
  public final CommonItem keyNumberCi;

  /**
   * This is the one view this binding requires that ActivityKeyInfoBinding does not. A root
   * without key_state_ci can be bound by that class but makes this class's bind throw.
   */
  @NonNull
  public final CommonItem keyStateCi;

  @NonNull
  public final ImageView keyTypeIv;

  @NonNull
  public final CommonItem keyUserTypeCi;

  @NonNull
  public final CommonItem modifyPasswordCi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem relaUserCi;

  @NonNull
  public final SwitchItem xiechiAlarmKeySi;

  @NonNull
  public final TextView xiechiAlarmKeyTv;

  private ActivityKeyDetialBinding(@NonNull LinearLayout rootView, @NonNull Button deleteBtn,
      @NonNull RelativeLayout keyInfoIconRl, @NonNull RoundAngleImageView keyInfoIv,
      @NonNull CommonItem keyNameCi, @NonNull CommonItem keyNumberCi,
      @NonNull CommonItem keyStateCi, @NonNull ImageView keyTypeIv,
      @NonNull CommonItem keyUserTypeCi, @NonNull CommonItem modifyPasswordCi,
      @NonNull NavigationBar navigationBar2, @NonNull CommonItem relaUserCi,
      @NonNull SwitchItem xiechiAlarmKeySi, @NonNull TextView xiechiAlarmKeyTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.keyInfoIconRl = keyInfoIconRl;
    this.keyInfoIv = keyInfoIv;
    this.keyNameCi = keyNameCi;
    this.keyNumberCi = keyNumberCi;
    this.keyStateCi = keyStateCi;
    this.keyTypeIv = keyTypeIv;
    this.keyUserTypeCi = keyUserTypeCi;
    this.modifyPasswordCi = modifyPasswordCi;
    this.navigationBar2 = navigationBar2;
    this.relaUserCi = relaUserCi;
    this.xiechiAlarmKeySi = xiechiAlarmKeySi;
    this.xiechiAlarmKeyTv = xiechiAlarmKeyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The returned root has no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand, because inflating with attach
    // true returns the parent, not the layout root that bind expects. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_key_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyDetialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks below decides which id a failure reports. If keyName_ci and
    // relaUser_ci are both missing, id still holds keyName_ci when the block is left, so only that
    // name appears.
    missingId: {
      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.keyInfoIcon_rl;
      RelativeLayout keyInfoIconRl = ViewBindings.findChildViewById(rootView, id);
      if (keyInfoIconRl == null) {
        break missingId;
      }

      id = R.id.keyInfo_iv;
      RoundAngleImageView keyInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (keyInfoIv == null) {
        break missingId;
      }

      id = R.id.keyName_ci;
      CommonItem keyNameCi = ViewBindings.findChildViewById(rootView, id);
      if (keyNameCi == null) {
        break missingId;
      }

      id = R.id.keyNumber_ci;
      CommonItem keyNumberCi = ViewBindings.findChildViewById(rootView, id);
      if (keyNumberCi == null) {
        break missingId;
      }

      id = R.id.key_state_ci;
      CommonItem keyStateCi = ViewBindings.findChildViewById(rootView, id);
      if (keyStateCi == null) {
        break missingId;
      }

      // keyType_iv is bound as a plain ImageView, while keyInfo_iv needs a RoundAngleImageView. A
      // view of another class under either id causes a ClassCastException at the typed assignment.
      id = R.id.keyType_iv;
      ImageView keyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (keyTypeIv == null) {
        break missingId;
      }

      id = R.id.keyUserType_ci;
      CommonItem keyUserTypeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyUserTypeCi == null) {
        break missingId;
      }

      id = R.id.modifyPassword_ci;
      CommonItem modifyPasswordCi = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordCi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.relaUser_ci;
      CommonItem relaUserCi = ViewBindings.findChildViewById(rootView, id);
      if (relaUserCi == null) {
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

      // Runs only when no lookup failed. The root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivityKeyDetialBinding((LinearLayout) rootView, deleteBtn, keyInfoIconRl,
          keyInfoIv, keyNameCi, keyNumberCi, keyStateCi, keyTypeIv, keyUserTypeCi, modifyPasswordCi,
          navigationBar2, relaUserCi, xiechiAlarmKeySi, xiechiAlarmKeyTv);
    }
    // getResourceName gives the id's package:type/name form, so the NullPointerException text
    // points at the absent layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
