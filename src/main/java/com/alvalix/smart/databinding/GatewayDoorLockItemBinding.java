/*
 * Binds the gateway_door_lock_item layout: a LinearLayout root holding a TextView and an
 * ImageView. bind finds both children and creates the binding, or throws if either is absent. The
 * inflate methods create the tree first and then call bind.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class GatewayDoorLockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doorLockNameTv;

  @NonNull
  public final ImageView iv;

  private GatewayDoorLockItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doorLockNameTv, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.doorLockNameTv = doorLockNameTv;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayDoorLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayDoorLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the LinearLayout itself. addView is used only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.gateway_door_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayDoorLockItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // doorLockName_tv is checked before iv, so when both are missing, the message names
    // doorLockName_tv.
    missingId: {
      id = R.id.doorLockName_tv;
      TextView doorLockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (doorLockNameTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new GatewayDoorLockItemBinding((LinearLayout) rootView, doorLockNameTv, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
