/*
 * Binds the screen shown before a BLE padlock is searched for: the padlock picture, the search
 * button and the link for a padlock that cannot be put into pairing mode.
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

public final class ActivityAddBlePadLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantInitLinkTv;

  @NonNull
  public final ImageView h1IconIv;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final Button searchBleDevicesBtn;

  private ActivityAddBlePadLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantInitLinkTv, @NonNull ImageView h1IconIv,
      @NonNull NavigationBar navigationBar2, @NonNull Button searchBleDevicesBtn) {
    this.rootView = rootView;
    this.cantInitLinkTv = cantInitLinkTv;
    this.h1IconIv = h1IconIv;
    this.navigationBar2 = navigationBar2;
    this.searchBleDevicesBtn = searchBleDevicesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBlePadLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBlePadLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_ble_pad_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBlePadLockBinding bind(@NonNull View rootView) {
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

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.searchBleDevices_btn;
      Button searchBleDevicesBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBleDevicesBtn == null) {
        break missingId;
      }

      return new ActivityAddBlePadLockBinding((LinearLayout) rootView, cantInitLinkTv, h1IconIv,
          navigationBar2, searchBleDevicesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
