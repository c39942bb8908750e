/*
 * Binds avtivity_device_scan_wifi: a ConstraintLayout root with a NavigationBar, two
 * ConstraintLayout sections, a SwipeRefreshLayout, a RecyclerView, a Button, an ImageView and
 * three TextViews, all exposed as final fields. inflate builds the tree and passes it to bind,
 * which resolves the ten children in a fixed order and constructs the holder only after all of
 * them have been found. The fields hold references to the live views, so changes made through them
 * show on screen.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

/**
 * Every field is non-null once construction succeeds, because bind refuses to build an instance
 * when any lookup fails.
 */
public final class AvtivityDeviceScanWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button btnRescan;

  @NonNull
  public final ConstraintLayout clNearWifi;

  @NonNull
  public final ConstraintLayout clSetWifi;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEnterWifiTitle;

  @NonNull
  public final TextView tvNearWifiTitle;

  @NonNull
  public final TextView tvTips;

  private AvtivityDeviceScanWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull Button btnRescan, @NonNull ConstraintLayout clNearWifi,
      @NonNull ConstraintLayout clSetWifi, @NonNull NavigationBar navigationBar,
      @NonNull RecyclerView rvWifiList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEnterWifiTitle, @NonNull TextView tvNearWifiTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnRescan = btnRescan;
    this.clNearWifi = clNearWifi;
    this.clSetWifi = clSetWifi;
    this.navigationBar = navigationBar;
    this.rvWifiList = rvWifiList;
    this.swipeRefresh = swipeRefresh;
    this.tvEnterWifiTitle = tvEnterWifiTitle;
    this.tvNearWifiTitle = tvNearWifiTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtivityDeviceScanWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtivityDeviceScanWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching happens only through the explicit
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.avtivity_device_scan_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtivityDeviceScanWifiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID name, and id is overwritten before each one, so a
    // failure reports the first missing view in that order; with btn_rescan and tv_tips both
    // absent, the message names only btn_rescan.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_rescan;
      Button btnRescan = ViewBindings.findChildViewById(rootView, id);
      if (btnRescan == null) {
        break missingId;
      }

      id = R.id.cl_near_wifi;
      ConstraintLayout clNearWifi = ViewBindings.findChildViewById(rootView, id);
      if (clNearWifi == null) {
        break missingId;
      }

      id = R.id.cl_set_wifi;
      ConstraintLayout clSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (clSetWifi == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // The generic lookup returns whatever view carries this ID; if that view is not a
      // NavigationBar, the assignment raises ClassCastException.
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_enter_wifi_title;
      TextView tvEnterWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_near_wifi_title;
      TextView tvNearWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; the
      // cast needs the root to be a ConstraintLayout.
      return new AvtivityDeviceScanWifiBinding((ConstraintLayout) rootView, arrow, btnRescan,
          clNearWifi, clSetWifi, navigationBar, rvWifiList, swipeRefresh, tvEnterWifiTitle,
          tvNearWifiTitle, tvTips);
    }
    // getResourceName yields the package-qualified name, in the form package:id/tv_tips, so the
    // message pinpoints the layout ID rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
