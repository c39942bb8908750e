/*
 * Exposes the gateway_manage_item layout, a RelativeLayout root with one ImageView and three
 * TextViews, as final fields. bind looks up avatar_iv, gatewayMac_tv, gatewayName_tv and
 * gatewayState_tv in that order, then calls the private constructor. The inflate overloads only
 * build the tree and pass it to bind, so every instance comes from a successful bind.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class GatewayManageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView gatewayMacTv;

  @NonNull
  public final TextView gatewayNameTv;

  @NonNull
  public final TextView gatewayStateTv;

  private GatewayManageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView gatewayMacTv, @NonNull TextView gatewayNameTv,
      @NonNull TextView gatewayStateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.gatewayMacTv = gatewayMacTv;
    this.gatewayNameTv = gatewayNameTv;
    this.gatewayStateTv = gatewayStateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is returned either way. Attachment happens
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gateway_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayManageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // If gatewayName_tv is the first absent child, id is left at R.id.gatewayName_tv when the
    // break leaves this block.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.gatewayMac_tv;
      TextView gatewayMacTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayMacTv == null) {
        break missingId;
      }

      id = R.id.gatewayName_tv;
      TextView gatewayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameTv == null) {
        break missingId;
      }

      id = R.id.gatewayState_tv;
      TextView gatewayStateTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayStateTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is some other
      // type.
      return new GatewayManageItemBinding((RelativeLayout) rootView, avatarIv, gatewayMacTv,
          gatewayNameTv, gatewayStateTv);
    }
    // The resource name lets the message identify the missing child by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
