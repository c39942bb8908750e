/*
 * Typed holder for the gateway_item layout: a LinearLayout root with checkImg, doorLockNameTv and
 * iv. It looks children up by the same doorLockName_tv and iv ids as GatewayDoorLockItemBinding
 * and adds check_img. bind resolves the three in order and builds the instance, or throws naming
 * the first missing id. The inflate overloads feed bind.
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

public final class GatewayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TextView doorLockNameTv;

  @NonNull
  public final ImageView iv;

  private GatewayItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImg,
      @NonNull TextView doorLockNameTv, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.doorLockNameTv = doorLockNameTv;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the returned row is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the result the layout root. A caller asking for attachment must supply a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.gateway_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // check_img is looked up first, so its absence is reported before any later child is tried.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned non-null. The cast requires a LinearLayout
      // root.
      return new GatewayItemBinding((LinearLayout) rootView, checkImg, doorLockNameTv, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
