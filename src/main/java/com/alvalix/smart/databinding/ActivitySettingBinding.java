/*
 * Gives typed access to the five children of the activity_setting layout; three of them are the
 * app's own CommonItem, SwitchItem and NavigationBar views rather than platform widgets. inflate
 * builds the view tree and delegates to bind. bind looks up every child, throws an exception
 * naming the first absent ID, and otherwise builds an immutable binding around the LinearLayout
 * root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closePushNotiTv;

  @NonNull
  public final CommonItem exportDeviceInfo;

  @NonNull
  public final SwitchItem gwNotifySi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem savePasswordCi;

  /**
   * Only bind calls this. exportDeviceInfo and savePasswordCi are both CommonItem, so swapping
   * them in the argument list would compile but attach each field to the other view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closePushNotiTv, @NonNull CommonItem exportDeviceInfo,
      @NonNull SwitchItem gwNotifySi, @NonNull NavigationBar navigationBar2,
      @NonNull CommonItem savePasswordCi) {
    this.rootView = rootView;
    this.closePushNotiTv = closePushNotiTv;
    this.exportDeviceInfo = exportDeviceInfo;
    this.gwNotifySi = gwNotifySi;
    this.navigationBar2 = navigationBar2;
    this.savePasswordCi = savePasswordCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent, when given, is used only to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // For example, if navigationBar_2 is missing while the three earlier lookups succeed, id holds
    // R.id.navigationBar_2 at the break, and savePassword_ci is never searched for.
    missingId: {
      id = R.id.closePushNoti_tv;
      TextView closePushNotiTv = ViewBindings.findChildViewById(rootView, id);
      if (closePushNotiTv == null) {
        break missingId;
      }

      id = R.id.export_device_info;
      CommonItem exportDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (exportDeviceInfo == null) {
        break missingId;
      }

      id = R.id.gw_notify_si;
      SwitchItem gwNotifySi = ViewBindings.findChildViewById(rootView, id);
      if (gwNotifySi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.savePassword_ci;
      CommonItem savePasswordCi = ViewBindings.findChildViewById(rootView, id);
      if (savePasswordCi == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws ClassCastException
      // at this cast.
      return new ActivitySettingBinding((LinearLayout) rootView, closePushNotiTv, exportDeviceInfo,
          gwNotifySi, navigationBar2, savePasswordCi);
    }
    // Reached only through a break; the resource name of the failing ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
