/*
 * Gives typed access to the five SwitchItem rows and the NavigationBar of the
 * activity_device_action_set layout, whose root is a LinearLayout. inflate turns the layout into a
 * view tree and passes the root to bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only when all six are found. The fields are final and set once, so a
 * binding always mirrors the one tree it was built from.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityDeviceActionSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchItem addKeySi;

  @NonNull
  public final SwitchItem lcokUpdateSi;

  @NonNull
  public final SwitchItem lockHighFuncSetSi;

  @NonNull
  public final SwitchItem lockUserManageSi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final SwitchItem syncLockTimeSi;

  /**
   * Takes views that bind has already confirmed non-null, in the same order as the lookups there.
   */
  private ActivityDeviceActionSetBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItem addKeySi, @NonNull SwitchItem lcokUpdateSi,
      @NonNull SwitchItem lockHighFuncSetSi, @NonNull SwitchItem lockUserManageSi,
      @NonNull NavigationBar navigationBar2, @NonNull SwitchItem syncLockTimeSi) {
    this.rootView = rootView;
    this.addKeySi = addKeySi;
    this.lcokUpdateSi = lcokUpdateSi;
    this.lockHighFuncSetSi = lockHighFuncSetSi;
    this.lockUserManageSi = lockUserManageSi;
    this.navigationBar2 = navigationBar2;
    this.syncLockTimeSi = syncLockTimeSi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceActionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceActionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true, parent.addView attaches the
    // root, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_action_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceActionSetBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order addKey_si, lcokUpdate_si, lockHighFuncSet_si,
    // lockUserManage_si, navigationBar_2, syncLockTime_si. id is set before each, so a break
    // leaves it at the first one not found. For example, if the first four are present and
    // navigationBar_2 is not, the message names navigationBar_2.
    missingId: {
      id = R.id.addKey_si;
      SwitchItem addKeySi = ViewBindings.findChildViewById(rootView, id);
      if (addKeySi == null) {
        break missingId;
      }

      id = R.id.lcokUpdate_si;
      SwitchItem lcokUpdateSi = ViewBindings.findChildViewById(rootView, id);
      if (lcokUpdateSi == null) {
        break missingId;
      }

      id = R.id.lockHighFuncSet_si;
      SwitchItem lockHighFuncSetSi = ViewBindings.findChildViewById(rootView, id);
      if (lockHighFuncSetSi == null) {
        break missingId;
      }

      id = R.id.lockUserManage_si;
      SwitchItem lockUserManageSi = ViewBindings.findChildViewById(rootView, id);
      if (lockUserManageSi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.syncLockTime_si;
      SwitchItem syncLockTimeSi = ViewBindings.findChildViewById(rootView, id);
      if (syncLockTimeSi == null) {
        break missingId;
      }

      // All six views exist at this point. The cast requires the root passed to bind to be a
      // LinearLayout.
      return new ActivityDeviceActionSetBinding((LinearLayout) rootView, addKeySi, lcokUpdateSi,
          lockHighFuncSetSi, lockUserManageSi, navigationBar2, syncLockTimeSi);
    }
    // Resolves the failing id to its resource name for the exception message, instead of reporting
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
