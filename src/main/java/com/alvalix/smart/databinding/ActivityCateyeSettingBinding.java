/*
 * Holds typed references to the views of the activity_cateye_setting layout, so callers reach its
 * rows without repeated id lookups. inflate builds the view tree from the layout and hands the
 * root to bind. bind finds fifteen required views by id in a fixed order and throws on the first
 * one that is absent. Only when all are found does it call the private constructor, so every
 * instance has all fields non-null and tied to one view tree. getRoot returns the LinearLayout at
 * the top of that tree.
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
import com.alvalix.smart.view.SwitchItem;

public final class ActivityCateyeSettingBinding implements ViewBinding {
  /**
   * This is the view that bind was given. bind casts it to LinearLayout, so a layout whose top
   * view is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItem alarmSensitivityCi;

  @NonNull
  public final CommonItem alarmStyleCi;

  @NonNull
  public final SwitchItem bodyMonitoringSi;

  @NonNull
  public final Button deleteDeviceBtn;

  @NonNull
  public final CommonItem deviceBatteryLevelCi;

  @NonNull
  public final CommonItem deviceManageCi;

  @NonNull
  public final CommonItem deviceNameCi;

  @NonNull
  public final CommonItem devicePermissonCi;

  @NonNull
  public final CommonItem deviceRestartCi;

  @NonNull
  public final CommonItem deviceSeriesNumberCi;

  @NonNull
  public final CommonItem deviceToLockCi;

  @NonNull
  public final CommonItem deviceUpLevelCi;

  @NonNull
  public final View line;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final SwitchItem ringNoticeSi;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has found. Each reference is stored as given, with no further checks.
   */
  private ActivityCateyeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItem alarmSensitivityCi, @NonNull CommonItem alarmStyleCi,
      @NonNull SwitchItem bodyMonitoringSi, @NonNull Button deleteDeviceBtn,
      @NonNull CommonItem deviceBatteryLevelCi, @NonNull CommonItem deviceManageCi,
      @NonNull CommonItem deviceNameCi, @NonNull CommonItem devicePermissonCi,
      @NonNull CommonItem deviceRestartCi, @NonNull CommonItem deviceSeriesNumberCi,
      @NonNull CommonItem deviceToLockCi, @NonNull CommonItem deviceUpLevelCi, @NonNull View line,
      @NonNull NavigationBar navigationBar2, @NonNull SwitchItem ringNoticeSi) {
    this.rootView = rootView;
    this.alarmSensitivityCi = alarmSensitivityCi;
    this.alarmStyleCi = alarmStyleCi;
    this.bodyMonitoringSi = bodyMonitoringSi;
    this.deleteDeviceBtn = deleteDeviceBtn;
    this.deviceBatteryLevelCi = deviceBatteryLevelCi;
    this.deviceManageCi = deviceManageCi;
    this.deviceNameCi = deviceNameCi;
    this.devicePermissonCi = devicePermissonCi;
    this.deviceRestartCi = deviceRestartCi;
    this.deviceSeriesNumberCi = deviceSeriesNumberCi;
    this.deviceToLockCi = deviceToLockCi;
    this.deviceUpLevelCi = deviceUpLevelCi;
    this.line = line;
    this.navigationBar2 = navigationBar2;
    this.ringNoticeSi = ringNoticeSi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attach, so the root gets no layout params from a
   * parent. The caller places getRoot() itself.
   */
  @NonNull
  public static ActivityCateyeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCateyeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root from it, but false
    // stops it from attaching. Attaching is done below only on request, and bind works the same on
    // a detached or attached root.
    View root = inflater.inflate(R.layout.activity_cateye_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCateyeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was missing. The order matters: if alarmStyle_ci and line were both absent, only
    // alarmStyle_ci would be reported.
    missingId: {
      id = R.id.alarmSensitivity_ci;
      // findChildViewById's result is cast to CommonItem at this assignment. A view of another
      // class under this id throws ClassCastException here instead of breaking out of the block.
      CommonItem alarmSensitivityCi = ViewBindings.findChildViewById(rootView, id);
      if (alarmSensitivityCi == null) {
        break missingId;
      }

      id = R.id.alarmStyle_ci;
      CommonItem alarmStyleCi = ViewBindings.findChildViewById(rootView, id);
      if (alarmStyleCi == null) {
        break missingId;
      }

      id = R.id.bodyMonitoring_si;
      SwitchItem bodyMonitoringSi = ViewBindings.findChildViewById(rootView, id);
      if (bodyMonitoringSi == null) {
        break missingId;
      }

      id = R.id.deleteDevice_btn;
      Button deleteDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteDeviceBtn == null) {
        break missingId;
      }

      id = R.id.deviceBatteryLevel_ci;
      CommonItem deviceBatteryLevelCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryLevelCi == null) {
        break missingId;
      }

      id = R.id.deviceManage_ci;
      CommonItem deviceManageCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceManageCi == null) {
        break missingId;
      }

      id = R.id.deviceName_ci;
      CommonItem deviceNameCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameCi == null) {
        break missingId;
      }

      id = R.id.devicePermisson_ci;
      CommonItem devicePermissonCi = ViewBindings.findChildViewById(rootView, id);
      if (devicePermissonCi == null) {
        break missingId;
      }

      id = R.id.deviceRestart_ci;
      CommonItem deviceRestartCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceRestartCi == null) {
        break missingId;
      }

      id = R.id.deviceSeriesNumber_ci;
      CommonItem deviceSeriesNumberCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceSeriesNumberCi == null) {
        break missingId;
      }

      id = R.id.deviceToLock_ci;
      CommonItem deviceToLockCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceToLockCi == null) {
        break missingId;
      }

      id = R.id.deviceUpLevel_ci;
      CommonItem deviceUpLevelCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpLevelCi == null) {
        break missingId;
      }

      // This one is declared as plain View, so a view of any class with this id satisfies the
      // lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.ringNotice_si;
      SwitchItem ringNoticeSi = ViewBindings.findChildViewById(rootView, id);
      if (ringNoticeSi == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The root cast assumes the
      // layout's top view is a LinearLayout.
      return new ActivityCateyeSettingBinding((LinearLayout) rootView, alarmSensitivityCi,
          alarmStyleCi, bodyMonitoringSi, deleteDeviceBtn, deviceBatteryLevelCi, deviceManageCi,
          deviceNameCi, devicePermissonCi, deviceRestartCi, deviceSeriesNumberCi, deviceToLockCi,
          deviceUpLevelCi, line, navigationBar2, ringNoticeSi);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. A
    // missing line view, for example, gives a name ending in id/line, which makes the failing view
    // readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so callers are not forced to catch it. It means the
    // layout no longer contains a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
