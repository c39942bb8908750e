/*
 * Binds the network information screen: the rows for the Wi-Fi name, its signal level and the
 * signal strength.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItemWithoutArrow;

public final class ActivityNetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItemWithoutArrow rssiCi;

  @NonNull
  public final CommonItemWithoutArrow wlanNameCi;

  @NonNull
  public final CommonItemWithoutArrow wlanNameSignalLevelCi;

  private ActivityNetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemWithoutArrow rssiCi, @NonNull CommonItemWithoutArrow wlanNameCi,
      @NonNull CommonItemWithoutArrow wlanNameSignalLevelCi) {
    this.rootView = rootView;
    this.rssiCi = rssiCi;
    this.wlanNameCi = wlanNameCi;
    this.wlanNameSignalLevelCi = wlanNameSignalLevelCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetInfoBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      id = R.id.rssi_ci;
      CommonItemWithoutArrow rssiCi = ViewBindings.findChildViewById(rootView, id);
      if (rssiCi == null) {
        break missingId;
      }

      id = R.id.wlan_name_ci;
      CommonItemWithoutArrow wlanNameCi = ViewBindings.findChildViewById(rootView, id);
      if (wlanNameCi == null) {
        break missingId;
      }

      id = R.id.wlan_name_signal_level_ci;
      CommonItemWithoutArrow wlanNameSignalLevelCi = ViewBindings.findChildViewById(rootView, id);
      if (wlanNameSignalLevelCi == null) {
        break missingId;
      }

      return new ActivityNetInfoBinding((LinearLayout) rootView, rssiCi, wlanNameCi,
          wlanNameSignalLevelCi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
