/*
 * Binds the activity_ys_camera_setting layout to ten typed view fields: a delete Button, eight
 * CommonItem rows and a NavigationBar. inflate builds the tree and passes its root to bind, which
 * looks up all ten children in a fixed order and constructs the binding only once every one is
 * found. The constructor is private and only bind calls it, so callers can use any field without a
 * null check. A layout lacking one of these ids makes bind throw rather than return.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityYsCameraSettingBinding implements ViewBinding {
  /**
   * Root view passed to bind and cast to LinearLayout there; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteCameraBtn;

  @NonNull
  public final CommonItem deviceAuthorityCi;

  @NonNull
  public final CommonItem deviceNameCi;

  @NonNull
  public final CommonItem deviceSerialCi;

  @NonNull
  public final CommonItem deviceUserManageCi;

  @NonNull
  public final CommonItem deviceVersionCi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem relatedLockCi;

  @NonNull
  public final CommonItem screenOverturnCi;

  @NonNull
  public final CommonItem sdCardStatusCi;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance.
   */
  private ActivityYsCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteCameraBtn, @NonNull CommonItem deviceAuthorityCi,
      @NonNull CommonItem deviceNameCi, @NonNull CommonItem deviceSerialCi,
      @NonNull CommonItem deviceUserManageCi, @NonNull CommonItem deviceVersionCi,
      @NonNull NavigationBar navigationBar2, @NonNull CommonItem relatedLockCi,
      @NonNull CommonItem screenOverturnCi, @NonNull CommonItem sdCardStatusCi) {
    this.rootView = rootView;
    this.deleteCameraBtn = deleteCameraBtn;
    this.deviceAuthorityCi = deviceAuthorityCi;
    this.deviceNameCi = deviceNameCi;
    this.deviceSerialCi = deviceSerialCi;
    this.deviceUserManageCi = deviceUserManageCi;
    this.deviceVersionCi = deviceVersionCi;
    this.navigationBar2 = navigationBar2;
    this.relatedLockCi = relatedLockCi;
    this.screenOverturnCi = screenOverturnCi;
    this.sdCardStatusCi = sdCardStatusCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must attach getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the returned View is the layout's root, not parent; attaching happens next,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_ys_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsCameraSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block, so later lookups never run: with deleteCamera_btn
    // and deviceAuthority_ci present but deviceName_ci absent, id is deviceName_ci when control
    // reaches the throw.
    missingId: {
      id = R.id.deleteCamera_btn;
      Button deleteCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteCameraBtn == null) {
        break missingId;
      }

      id = R.id.deviceAuthority_ci;
      CommonItem deviceAuthorityCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceAuthorityCi == null) {
        break missingId;
      }

      id = R.id.deviceName_ci;
      CommonItem deviceNameCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameCi == null) {
        break missingId;
      }

      id = R.id.deviceSerial_ci;
      CommonItem deviceSerialCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerialCi == null) {
        break missingId;
      }

      id = R.id.deviceUserManage_ci;
      CommonItem deviceUserManageCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceUserManageCi == null) {
        break missingId;
      }

      id = R.id.deviceVersion_ci;
      CommonItem deviceVersionCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionCi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.relatedLock_ci;
      CommonItem relatedLockCi = ViewBindings.findChildViewById(rootView, id);
      if (relatedLockCi == null) {
        break missingId;
      }

      id = R.id.screenOverturn_ci;
      CommonItem screenOverturnCi = ViewBindings.findChildViewById(rootView, id);
      if (screenOverturnCi == null) {
        break missingId;
      }

      id = R.id.sdCardStatus_ci;
      CommonItem sdCardStatusCi = ViewBindings.findChildViewById(rootView, id);
      if (sdCardStatusCi == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the cast fails with ClassCastException if the given root
      // is not a LinearLayout.
      return new ActivityYsCameraSettingBinding((LinearLayout) rootView, deleteCameraBtn,
          deviceAuthorityCi, deviceNameCi, deviceSerialCi, deviceUserManageCi, deviceVersionCi,
          navigationBar2, relatedLockCi, screenOverturnCi, sdCardStatusCi);
    }
    // Resolves the failing id to its resource name for the message; this line runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
