/*
 * Binds the screen that picks how a gateway box joins Wi-Fi: by its hotspot or by SmartConfig.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivitySelectWifiTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout apSetCl;

  @NonNull
  public final ConstraintLayout smartlinkSetCl;

  private ActivitySelectWifiTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout apSetCl, @NonNull ConstraintLayout smartlinkSetCl) {
    this.rootView = rootView;
    this.apSetCl = apSetCl;
    this.smartlinkSetCl = smartlinkSetCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWifiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWifiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_wifi_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWifiTypeBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      id = R.id.ap_set_cl;
      ConstraintLayout apSetCl = ViewBindings.findChildViewById(rootView, id);
      if (apSetCl == null) {
        break missingId;
      }

      id = R.id.smartlink_set_cl;
      ConstraintLayout smartlinkSetCl = ViewBindings.findChildViewById(rootView, id);
      if (smartlinkSetCl == null) {
        break missingId;
      }

      return new ActivitySelectWifiTypeBinding((LinearLayout) rootView, apSetCl, smartlinkSetCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
