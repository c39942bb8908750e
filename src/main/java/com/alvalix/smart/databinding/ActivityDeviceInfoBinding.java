/*
 * Binds the device-information layout to twenty-four typed view fields: text views, CommonItem
 * rows, two buttons, two LinearLayout rows and a navigation bar. inflate loads the layout and
 * feeds its root to bind, which looks each view up by ID in a fixed order and stops at the first
 * one missing with an exception naming it. Only a full set of views reaches the private
 * constructor, so every public field is non-null for the binding's life. Callers read the fields
 * directly and use getRoot as the view to show.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final CommonItem checkUpdateCi;

  @NonNull
  public final CommonItem ciCat1Iccid;

  @NonNull
  public final CommonItem ciCat1Imei;

  @NonNull
  public final CommonItem ciCat1IotCardNo;

  @NonNull
  public final CommonItem ciCat1Rsrp;

  @NonNull
  public final CommonItem ciCat1Sinr;

  @NonNull
  public final CommonItem devNameCi;

  @NonNull
  public final CommonItem devicePermission;

  @NonNull
  public final CommonItem deviceSerialCi;

  @NonNull
  public final CommonItem gatewayCi;

  @NonNull
  public final Button hardVarButton;

  /**
   * Typed as a plain LinearLayout rather than CommonItem, so only layout methods are available on
   * this row; macCi below is the same.
   */
  @NonNull
  public final LinearLayout hardVarCi;

  @NonNull
  public final TextView hardVarTv;

  @NonNull
  public final Button macButton;

  @NonNull
  public final LinearLayout macCi;

  @NonNull
  public final TextView macTv;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem rfFirmwareVersion;

  @NonNull
  public final CommonItem rfHardwareVersion;

  @NonNull
  public final CommonItem simCardProviderCat1;

  @NonNull
  public final CommonItem wifiMac;

  /**
   * Arguments must keep the order in which bind passes them; most are CommonItem, so swapping two
   * of them still compiles yet binds the wrong rows.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bleTitle,
      @NonNull CommonItem checkUpdateCi, @NonNull CommonItem ciCat1Iccid,
      @NonNull CommonItem ciCat1Imei, @NonNull CommonItem ciCat1IotCardNo,
      @NonNull CommonItem ciCat1Rsrp, @NonNull CommonItem ciCat1Sinr, @NonNull CommonItem devNameCi,
      @NonNull CommonItem devicePermission, @NonNull CommonItem deviceSerialCi,
      @NonNull CommonItem gatewayCi, @NonNull Button hardVarButton, @NonNull LinearLayout hardVarCi,
      @NonNull TextView hardVarTv, @NonNull Button macButton, @NonNull LinearLayout macCi,
      @NonNull TextView macTv, @NonNull TextView modelTitle, @NonNull NavigationBar navigationBar2,
      @NonNull CommonItem rfFirmwareVersion, @NonNull CommonItem rfHardwareVersion,
      @NonNull CommonItem simCardProviderCat1, @NonNull CommonItem wifiMac) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.checkUpdateCi = checkUpdateCi;
    this.ciCat1Iccid = ciCat1Iccid;
    this.ciCat1Imei = ciCat1Imei;
    this.ciCat1IotCardNo = ciCat1IotCardNo;
    this.ciCat1Rsrp = ciCat1Rsrp;
    this.ciCat1Sinr = ciCat1Sinr;
    this.devNameCi = devNameCi;
    this.devicePermission = devicePermission;
    this.deviceSerialCi = deviceSerialCi;
    this.gatewayCi = gatewayCi;
    this.hardVarButton = hardVarButton;
    this.hardVarCi = hardVarCi;
    this.hardVarTv = hardVarTv;
    this.macButton = macButton;
    this.macCi = macCi;
    this.macTv = macTv;
    this.modelTitle = modelTitle;
    this.navigationBar2 = navigationBar2;
    this.rfFirmwareVersion = rfFirmwareVersion;
    this.rfHardwareVersion = rfHardwareVersion;
    this.simCardProviderCat1 = simCardProviderCat1;
    this.wifiMac = wifiMac;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, so it is the inflated layout
   * root, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so that bind always receives the layout's
    // own root rather than the parent, which LayoutInflater returns when it attaches itself. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so if several views are absent, only the first one in this
    // list is named in the exception.
    missingId: {
      id = R.id.ble_title;
      // findChildViewById searches only the views below rootView, so an ID on the root itself
      // would not be found, and a root that is not a ViewGroup fails at this first lookup.
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.checkUpdate_ci;
      CommonItem checkUpdateCi = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateCi == null) {
        break missingId;
      }

      // The cat1 card items and the two signal items are bound next; like every view here they are
      // required, so a layout without them cannot be bound at all.
      id = R.id.ci_cat1_iccid;
      CommonItem ciCat1Iccid = ViewBindings.findChildViewById(rootView, id);
      if (ciCat1Iccid == null) {
        break missingId;
      }

      id = R.id.ci_cat1_imei;
      CommonItem ciCat1Imei = ViewBindings.findChildViewById(rootView, id);
      if (ciCat1Imei == null) {
        break missingId;
      }

      id = R.id.ci_cat1_iot_card_no;
      CommonItem ciCat1IotCardNo = ViewBindings.findChildViewById(rootView, id);
      if (ciCat1IotCardNo == null) {
        break missingId;
      }

      id = R.id.ci_cat1_rsrp;
      CommonItem ciCat1Rsrp = ViewBindings.findChildViewById(rootView, id);
      if (ciCat1Rsrp == null) {
        break missingId;
      }

      id = R.id.ci_cat1_sinr;
      CommonItem ciCat1Sinr = ViewBindings.findChildViewById(rootView, id);
      if (ciCat1Sinr == null) {
        break missingId;
      }

      id = R.id.dev_name_ci;
      CommonItem devNameCi = ViewBindings.findChildViewById(rootView, id);
      if (devNameCi == null) {
        break missingId;
      }

      id = R.id.device_permission;
      CommonItem devicePermission = ViewBindings.findChildViewById(rootView, id);
      if (devicePermission == null) {
        break missingId;
      }

      id = R.id.deviceSerial_ci;
      CommonItem deviceSerialCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerialCi == null) {
        break missingId;
      }

      id = R.id.gateway_ci;
      CommonItem gatewayCi = ViewBindings.findChildViewById(rootView, id);
      if (gatewayCi == null) {
        break missingId;
      }

      id = R.id.hard_var_button;
      Button hardVarButton = ViewBindings.findChildViewById(rootView, id);
      if (hardVarButton == null) {
        break missingId;
      }

      id = R.id.hard_var_ci;
      LinearLayout hardVarCi = ViewBindings.findChildViewById(rootView, id);
      if (hardVarCi == null) {
        break missingId;
      }

      id = R.id.hard_var_tv;
      TextView hardVarTv = ViewBindings.findChildViewById(rootView, id);
      if (hardVarTv == null) {
        break missingId;
      }

      id = R.id.mac_button;
      Button macButton = ViewBindings.findChildViewById(rootView, id);
      if (macButton == null) {
        break missingId;
      }

      id = R.id.mac_ci;
      LinearLayout macCi = ViewBindings.findChildViewById(rootView, id);
      if (macCi == null) {
        break missingId;
      }

      id = R.id.mac_tv;
      TextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      // navigationBar_2 is the same ID name the authority screen binds; R.id assigns one integer
      // per name, so both bindings look up the same value.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.rf_firmware_version;
      CommonItem rfFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rfFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rf_hardware_version;
      CommonItem rfHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rfHardwareVersion == null) {
        break missingId;
      }

      id = R.id.sim_card_provider_cat1;
      CommonItem simCardProviderCat1 = ViewBindings.findChildViewById(rootView, id);
      if (simCardProviderCat1 == null) {
        break missingId;
      }

      id = R.id.wifi_mac;
      CommonItem wifiMac = ViewBindings.findChildViewById(rootView, id);
      if (wifiMac == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the LinearLayout cast fails with a
      // ClassCastException if the layout's root is some other type.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, bleTitle, checkUpdateCi,
          ciCat1Iccid, ciCat1Imei, ciCat1IotCardNo, ciCat1Rsrp, ciCat1Sinr, devNameCi,
          devicePermission, deviceSerialCi, gatewayCi, hardVarButton, hardVarCi, hardVarTv,
          macButton, macCi, macTv, modelTitle, navigationBar2, rfFirmwareVersion,
          rfHardwareVersion, simCardProviderCat1, wifiMac);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the view
    // as it is declared in resources; it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
