/*
 * Binds the device-authority layout to typed view fields. inflate loads the layout and passes its
 * root to bind, which looks up a navigation bar and four select items by ID and stops at the first
 * one that is absent. Callers either inflate a fresh copy or bind a view tree they already hold,
 * then read the public fields and show getRoot.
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
import com.alvalix.smart.view.CommonSelectItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityDeviceAuthorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonSelectItem normalOwnerCsi;

  @NonNull
  public final CommonSelectItem observerCsi;

  @NonNull
  public final CommonSelectItem ownerCsi;

  @NonNull
  public final CommonSelectItem userCsi;

  private ActivityDeviceAuthorityBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull CommonSelectItem normalOwnerCsi,
      @NonNull CommonSelectItem observerCsi, @NonNull CommonSelectItem ownerCsi,
      @NonNull CommonSelectItem userCsi) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.normalOwnerCsi = normalOwnerCsi;
    this.observerCsi = observerCsi;
    this.ownerCsi = ownerCsi;
    this.userCsi = userCsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root's layout params are
    // built for it. A true attachToParent with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_device_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAuthorityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to the failing view; when all five are found, the
    // return inside the block skips the throw.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.normalOwner_csi;
      CommonSelectItem normalOwnerCsi = ViewBindings.findChildViewById(rootView, id);
      if (normalOwnerCsi == null) {
        break missingId;
      }

      id = R.id.observer_csi;
      CommonSelectItem observerCsi = ViewBindings.findChildViewById(rootView, id);
      if (observerCsi == null) {
        break missingId;
      }

      id = R.id.owner_csi;
      CommonSelectItem ownerCsi = ViewBindings.findChildViewById(rootView, id);
      if (ownerCsi == null) {
        break missingId;
      }

      id = R.id.user_csi;
      CommonSelectItem userCsi = ViewBindings.findChildViewById(rootView, id);
      if (userCsi == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityDeviceAuthorityBinding((LinearLayout) rootView, navigationBar2,
          normalOwnerCsi, observerCsi, ownerCsi, userCsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
