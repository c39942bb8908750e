/*
 * Binds the first step of adding a BLE lock: the lock picture, the search button and the link
 * for a lock that cannot be initialised.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddBleLockInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantInitLinkTv;

  @NonNull
  public final ImageView h1IconIv;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final Button searchBleDevicesBtn;

  private ActivityAddBleLockInitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantInitLinkTv, @NonNull ImageView h1IconIv,
      @NonNull NavigationBar navigationBar, @NonNull Button searchBleDevicesBtn) {
    this.rootView = rootView;
    this.cantInitLinkTv = cantInitLinkTv;
    this.h1IconIv = h1IconIv;
    this.navigationBar = navigationBar;
    this.searchBleDevicesBtn = searchBleDevicesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBleLockInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBleLockInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_ble_lock_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBleLockInitBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      id = R.id.cant_init_link_tv;
      TextView cantInitLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (cantInitLinkTv == null) {
        break missingId;
      }

      id = R.id.h1_icon_iv;
      ImageView h1IconIv = ViewBindings.findChildViewById(rootView, id);
      if (h1IconIv == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.searchBleDevices_btn;
      Button searchBleDevicesBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBleDevicesBtn == null) {
        break missingId;
      }

      return new ActivityAddBleLockInitBinding((LinearLayout) rootView, cantInitLinkTv, h1IconIv,
          navigationBar, searchBleDevicesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
