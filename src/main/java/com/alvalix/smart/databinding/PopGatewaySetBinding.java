/*
 * Binds pop_gateway_set, a LinearLayout root with six text views and two plain views, topView and
 * bottomView, so a caller can reach each one by field. The inflate overloads create the tree and
 * pass its root to bind. bind resolves eight ids in turn and builds the instance only when all are
 * present; otherwise it throws with the name of the first absent id. The fields are final and set
 * once, so the references stay tied to the tree that was bound.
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

public final class PopGatewaySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through it; the same holds for
   * topView.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView deviceInfoTv;

  @NonNull
  public final TextView gatewayOwnerTv;

  @NonNull
  public final TextView renameTv;

  @NonNull
  public final TextView ringCollTv;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView unbindTv;

  @NonNull
  public final TextView viewSubDevicesTv;

  /**
   * Private, reached only from bind after every lookup has succeeded.
   */
  private PopGatewaySetBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull TextView deviceInfoTv, @NonNull TextView gatewayOwnerTv, @NonNull TextView renameTv,
      @NonNull TextView ringCollTv, @NonNull View topView, @NonNull TextView unbindTv,
      @NonNull TextView viewSubDevicesTv) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.deviceInfoTv = deviceInfoTv;
    this.gatewayOwnerTv = gatewayOwnerTv;
    this.renameTv = renameTv;
    this.ringCollTv = ringCollTv;
    this.topView = topView;
    this.unbindTv = unbindTv;
    this.viewSubDevicesTv = viewSubDevicesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGatewaySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGatewaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches; attachment happens on the next lines, so root stays the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.pop_gateway_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGatewaySetBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the missing child. For
    // example, if only ringColl_tv is absent, the first four lookups pass and the message names
    // ringColl_tv.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.deviceInfo_tv;
      TextView deviceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTv == null) {
        break missingId;
      }

      id = R.id.gatewayOwner_tv;
      TextView gatewayOwnerTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayOwnerTv == null) {
        break missingId;
      }

      id = R.id.rename_tv;
      TextView renameTv = ViewBindings.findChildViewById(rootView, id);
      if (renameTv == null) {
        break missingId;
      }

      id = R.id.ringColl_tv;
      TextView ringCollTv = ViewBindings.findChildViewById(rootView, id);
      if (ringCollTv == null) {
        break missingId;
      }

      // topView and bottomView are looked up as plain View, so a view of any widget type with that
      // id passes the check.
      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.unbind_tv;
      TextView unbindTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindTv == null) {
        break missingId;
      }

      id = R.id.viewSubDevices_tv;
      TextView viewSubDevicesTv = ViewBindings.findChildViewById(rootView, id);
      if (viewSubDevicesTv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root throws ClassCastException instead of
      // the missing-id error.
      return new PopGatewaySetBinding((LinearLayout) rootView, bottomView, deviceInfoTv,
          gatewayOwnerTv, renameTv, ringCollTv, topView, unbindTv, viewSubDevicesTv);
    }
    // The message carries the full package:id/entry name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
