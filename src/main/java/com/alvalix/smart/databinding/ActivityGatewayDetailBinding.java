/*
 * Binds the gateway detail screen: the picture, state and MAC address of the gateway, its name,
 * account and version rows, the rows that lead to its locks and rings, and the delete button.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.NavigationBar;

/**
 * Exposes the gateway detail layout's thirteen views as typed fields. bind requires every one, so
 * a layout without any one of them cannot be bound.
 */
public final class ActivityGatewayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * accountCi, firmwareVersionCi and hardwareVersionCi are CommonItemWithoutArrow, while the other
   * rows are CommonItem. bind throws ClassCastException if the view under an id is not an instance
   * of the class its field declares.
   */
  @NonNull
  public final CommonItemWithoutArrow accountCi;

  @NonNull
  public final Button deleteGateWayBtn;

  @NonNull
  public final CommonItemWithoutArrow firmwareVersionCi;

  @NonNull
  public final ImageView gatewayIconIv;

  @NonNull
  public final TextView gatewayStateTv;

  @NonNull
  public final CommonItemWithoutArrow hardwareVersionCi;

  /**
   * macButton and macTv are separate views with separate ids, mac_button and mac_tv, and both must
   * exist.
   */
  @NonNull
  public final Button macButton;

  @NonNull
  public final TextView macTv;

  @NonNull
  public final CommonItem nameCi;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CommonItem nearLockCi;

  @NonNull
  public final CommonItem ringCollCi;

  @NonNull
  public final CommonItem subDevicesCi;

  /**
   * Stores the references. Several parameters share a type, such as the four CommonItem rows, so
   * only the argument order in bind ties each to its id; a swap would still compile.
   */
  private ActivityGatewayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemWithoutArrow accountCi, @NonNull Button deleteGateWayBtn,
      @NonNull CommonItemWithoutArrow firmwareVersionCi, @NonNull ImageView gatewayIconIv,
      @NonNull TextView gatewayStateTv, @NonNull CommonItemWithoutArrow hardwareVersionCi,
      @NonNull Button macButton, @NonNull TextView macTv, @NonNull CommonItem nameCi,
      @NonNull NavigationBar navigationBar, @NonNull CommonItem nearLockCi,
      @NonNull CommonItem ringCollCi, @NonNull CommonItem subDevicesCi) {
    this.rootView = rootView;
    this.accountCi = accountCi;
    this.deleteGateWayBtn = deleteGateWayBtn;
    this.firmwareVersionCi = firmwareVersionCi;
    this.gatewayIconIv = gatewayIconIv;
    this.gatewayStateTv = gatewayStateTv;
    this.hardwareVersionCi = hardwareVersionCi;
    this.macButton = macButton;
    this.macTv = macTv;
    this.nameCi = nameCi;
    this.navigationBar = navigationBar;
    this.nearLockCi = nearLockCi;
    this.ringCollCi = ringCollCi;
    this.subDevicesCi = subDevicesCi;
  }

  /**
   * Returns the LinearLayout that bind cast and stored, so callers can use it as one without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without parent layout params, so the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method returns the layout's root, not parent. parent is used
    // only for layout params and, on request, for addView, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_gateway_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayDetailBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // The thirteen lookups run in field order, so with mac_tv and name_ci both missing the message
    // names mac_tv, the earlier one. If two descendants share an id, the first found in child
    // order is the one bound.
    missingId: {
      id = R.id.account_ci;
      CommonItemWithoutArrow accountCi = ViewBindings.findChildViewById(rootView, id);
      if (accountCi == null) {
        break missingId;
      }

      id = R.id.delete_gate_way_btn;
      Button deleteGateWayBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteGateWayBtn == null) {
        break missingId;
      }

      id = R.id.firmware_version_ci;
      CommonItemWithoutArrow firmwareVersionCi = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionCi == null) {
        break missingId;
      }

      id = R.id.gateway_icon_iv;
      ImageView gatewayIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayIconIv == null) {
        break missingId;
      }

      // The id is spelled gatewayState_tv, mixed case unlike its neighbours, and must match the
      // layout exactly.
      id = R.id.gatewayState_tv;
      TextView gatewayStateTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayStateTv == null) {
        break missingId;
      }

      id = R.id.hardware_version_ci;
      CommonItemWithoutArrow hardwareVersionCi = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionCi == null) {
        break missingId;
      }

      id = R.id.mac_button;
      Button macButton = ViewBindings.findChildViewById(rootView, id);
      if (macButton == null) {
        break missingId;
      }

      id = R.id.mac_tv;
      TextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.name_ci;
      CommonItem nameCi = ViewBindings.findChildViewById(rootView, id);
      if (nameCi == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.near_lock_ci;
      CommonItem nearLockCi = ViewBindings.findChildViewById(rootView, id);
      if (nearLockCi == null) {
        break missingId;
      }

      id = R.id.ring_coll_ci;
      CommonItem ringCollCi = ViewBindings.findChildViewById(rootView, id);
      if (ringCollCi == null) {
        break missingId;
      }

      id = R.id.sub_devices_ci;
      CommonItem subDevicesCi = ViewBindings.findChildViewById(rootView, id);
      if (subDevicesCi == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view. The cast of rootView to LinearLayout
      // here throws ClassCastException for any other root class.
      return new ActivityGatewayDetailBinding((LinearLayout) rootView, accountCi, deleteGateWayBtn,
          firmwareVersionCi, gatewayIconIv, gatewayStateTv, hardwareVersionCi, macButton, macTv,
          nameCi, navigationBar, nearLockCi, ringCollCi, subDevicesCi);
    }
    // The resource name has package:type/entry form, so a missing name_ci reads as
    // com.alvalix.smart:id/name_ci in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
