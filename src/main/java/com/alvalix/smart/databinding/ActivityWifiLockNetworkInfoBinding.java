/*
 * Binds the Wi-Fi lock network info layout to typed view fields: inflate builds the view tree and
 * passes its root to bind, which finds the three CommonItem rows and the NavigationBar by id. The
 * constructor is private, so every instance comes from bind with all fields non-null. If any one
 * child is missing, bind throws instead of returning.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityWifiLockNetworkInfoBinding implements ViewBinding {
  /**
   * Kept as the root's layout type so getRoot returns a ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonItem ciWifiNetwork;

  @NonNull
  public final CommonItem ciWifiRssi;

  @NonNull
  public final CommonItem ciWifiStatus;

  @NonNull
  public final NavigationBar navigationBar;

  private ActivityWifiLockNetworkInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonItem ciWifiNetwork, @NonNull CommonItem ciWifiRssi,
      @NonNull CommonItem ciWifiStatus, @NonNull NavigationBar navigationBar) {
    this.rootView = rootView;
    this.ciWifiNetwork = ciWifiNetwork;
    this.ciWifiRssi = ciWifiRssi;
    this.ciWifiStatus = ciWifiStatus;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiLockNetworkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiLockNetworkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; a given parent still supplies the root's
    // layout params. Attaching is done below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_wifi_lock_network_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiLockNetworkInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ci_wifi_network;
      CommonItem ciWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ciWifiNetwork == null) {
        break missingId;
      }

      id = R.id.ci_wifi_rssi;
      CommonItem ciWifiRssi = ViewBindings.findChildViewById(rootView, id);
      if (ciWifiRssi == null) {
        break missingId;
      }

      id = R.id.ci_wifi_status;
      CommonItem ciWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ciWifiStatus == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityWifiLockNetworkInfoBinding((ConstraintLayout) rootView, ciWifiNetwork,
          ciWifiRssi, ciWifiStatus, navigationBar);
    }
    // Reached only through a break, with id holding the first failed lookup: if ci_wifi_network
    // and ci_wifi_rssi exist but ci_wifi_status does not, the message names ci_wifi_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
