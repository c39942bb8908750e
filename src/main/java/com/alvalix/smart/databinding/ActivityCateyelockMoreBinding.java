/*
 * Binds the activity_cateyelock_more layout, giving typed access to its navigation bar, its
 * CommonItem rows, the tv_mac and tv_mac_title text views, the btn_copy_mac view with its
 * cl_copy_mac container, and the delete button. inflate turns the layout into views and passes the
 * root to bind. bind finds thirteen required views by id in order and throws, naming the first one
 * missing. Otherwise it hands them with the LinearLayout root to the private constructor. Fields
 * are final and set once, so an instance stays tied to the one view tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityCateyelockMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed TextView, so any TextView or subclass under btn_copy_mac fits. A view of
   * another class makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final TextView btnCopyMac;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CommonItem ciDeviceName;

  @NonNull
  public final CommonItem ciDeviceRoletype;

  @NonNull
  public final CommonItem ciHardwareVersion;

  @NonNull
  public final CommonItem ciSoftwareVersion;

  @NonNull
  public final CommonItem ciTransferOwner;

  @NonNull
  public final CommonItem ciWifiRssi;

  @NonNull
  public final CommonItem ciWifiSsid;

  @NonNull
  public final ConstraintLayout clCopyMac;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the thirteen views passed is
   * null.
   */
  private ActivityCateyelockMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCopyMac, @NonNull Button btnDelete, @NonNull CommonItem ciDeviceName,
      @NonNull CommonItem ciDeviceRoletype, @NonNull CommonItem ciHardwareVersion,
      @NonNull CommonItem ciSoftwareVersion, @NonNull CommonItem ciTransferOwner,
      @NonNull CommonItem ciWifiRssi, @NonNull CommonItem ciWifiSsid,
      @NonNull ConstraintLayout clCopyMac, @NonNull NavigationBar navigationBar,
      @NonNull TextView tvMac, @NonNull TextView tvMacTitle) {
    this.rootView = rootView;
    this.btnCopyMac = btnCopyMac;
    this.btnDelete = btnDelete;
    this.ciDeviceName = ciDeviceName;
    this.ciDeviceRoletype = ciDeviceRoletype;
    this.ciHardwareVersion = ciHardwareVersion;
    this.ciSoftwareVersion = ciSoftwareVersion;
    this.ciTransferOwner = ciTransferOwner;
    this.ciWifiRssi = ciWifiRssi;
    this.ciWifiSsid = ciWifiSsid;
    this.clCopyMac = clCopyMac;
    this.navigationBar = navigationBar;
    this.tvMac = tvMac;
    this.tvMacTitle = tvMacTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shorthand for inflating with no parent and no attach. The returned root is detached and gets
   * no layout params from a parent.
   */
  @NonNull
  public static ActivityCateyelockMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCateyelockMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. Attaching happens next only when asked, and
    // then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cateyelock_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCateyelockMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order below. If btn_delete and tv_mac were both missing, only btn_delete
    // would be reported, because the block is left at the first failure.
    missingId: {
      id = R.id.btn_copy_mac;
      TextView btnCopyMac = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyMac == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ci_device_name;
      CommonItem ciDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (ciDeviceName == null) {
        break missingId;
      }

      id = R.id.ci_device_roletype;
      CommonItem ciDeviceRoletype = ViewBindings.findChildViewById(rootView, id);
      if (ciDeviceRoletype == null) {
        break missingId;
      }

      id = R.id.ci_hardware_version;
      CommonItem ciHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (ciHardwareVersion == null) {
        break missingId;
      }

      id = R.id.ci_software_version;
      CommonItem ciSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (ciSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.ci_transfer_owner;
      CommonItem ciTransferOwner = ViewBindings.findChildViewById(rootView, id);
      if (ciTransferOwner == null) {
        break missingId;
      }

      id = R.id.ci_wifi_rssi;
      CommonItem ciWifiRssi = ViewBindings.findChildViewById(rootView, id);
      if (ciWifiRssi == null) {
        break missingId;
      }

      id = R.id.ci_wifi_ssid;
      CommonItem ciWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (ciWifiSsid == null) {
        break missingId;
      }

      id = R.id.cl_copy_mac;
      // The result is cast to ConstraintLayout at this assignment. A different view type under
      // cl_copy_mac throws ClassCastException instead of breaking out. This cast is separate from
      // the LinearLayout cast on the root.
      ConstraintLayout clCopyMac = ViewBindings.findChildViewById(rootView, id);
      if (clCopyMac == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mac_title;
      TextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTitle == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups. Casting the root to LinearLayout
      // fails with ClassCastException if the layout's top view is another type.
      return new ActivityCateyelockMoreBinding((LinearLayout) rootView, btnCopyMac, btnDelete,
          ciDeviceName, ciDeviceRoletype, ciHardwareVersion, ciSoftwareVersion, ciTransferOwner,
          ciWifiRssi, ciWifiSsid, clCopyMac, navigationBar, tvMac, tvMacTitle);
    }
    // id still holds the value set just before the failed lookup, so the name obtained here is
    // that of the missing view, such as one ending in id/tv_mac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
