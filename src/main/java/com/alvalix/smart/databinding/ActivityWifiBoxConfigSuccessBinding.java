/*
 * Inflates the activity_wifi_box_config_success layout, or wraps one already inflated, and exposes
 * its LinearLayout root plus five required children as final fields. The inflate overloads end in
 * bind, which finds each child by ID. It constructs the binding only when all five are present,
 * and otherwise throws with the missing ID's resource name.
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

public final class ActivityWifiBoxConfigSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDoorLockBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final EditTextWithCompound gatewayNameEt;

  @NonNull
  public final ImageView successIv;

  private ActivityWifiBoxConfigSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button addDoorLockBtn, @NonNull ImageView closeIv, @NonNull Button finishBtn,
      @NonNull EditTextWithCompound gatewayNameEt, @NonNull ImageView successIv) {
    this.rootView = rootView;
    this.addDoorLockBtn = addDoorLockBtn;
    this.closeIv = closeIv;
    this.finishBtn = finishBtn;
    this.gatewayNameEt = gatewayNameEt;
    this.successIv = successIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiBoxConfigSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false skip addView, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiBoxConfigSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets it generate root's layout params. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wifi_box_config_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiBoxConfigSuccessBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // The first null lookup leaves this block with id set to that view. For example, if
    // addDoorLock_btn and close_iv exist but finish_btn does not, the later lookups never run and
    // finish_btn is reported.
    missingId: {
      id = R.id.addDoorLock_btn;
      Button addDoorLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDoorLockBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.gatewayName_et;
      // The generic lookup casts on assignment, so a view with this ID whose type is not
      // EditTextWithCompound throws ClassCastException here instead of returning null.
      EditTextWithCompound gatewayNameEt = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameEt == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityWifiBoxConfigSuccessBinding((LinearLayout) rootView, addDoorLockBtn,
          closeIv, finishBtn, gatewayNameEt, successIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
