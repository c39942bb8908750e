/*
 * Binds the item_searched_gateway layout, a RelativeLayout root with the gatewayMac_tv and
 * gateway_tv TextViews and the searchedGateway_iv ImageView. The inflate overloads create the root
 * and pass it to bind. bind finds the three views by id and builds the binding, or turns the first
 * missing id into its resource name and throws.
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

/**
 * A view Binding object can inflate xml layout file into java object in Activity/Fragment/Adapter, etc.
 * <p>
 * Generated from the "item_searched_gateway.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemSearchedGatewayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gatewayMacTv;

  @NonNull
  public final TextView gatewayTv;

  /**
   * All view fields are public and final: callers can change what the views show, but the
   * references stay fixed to the views found by bind.
   */
  @NonNull
  public final ImageView searchedGatewayIv;

  private ItemSearchedGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gatewayMacTv, @NonNull TextView gatewayTv,
      @NonNull ImageView searchedGatewayIv) {
    this.rootView = rootView;
    this.gatewayMacTv = gatewayMacTv;
    this.gatewayTv = gatewayTv;
    this.searchedGatewayIv = searchedGatewayIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchedGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchedGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater would return parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_searched_gateway, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this line throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchedGatewayBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gatewayMac_tv;
      TextView gatewayMacTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayMacTv == null) {
        break missingId;
      }

      id = R.id.gateway_tv;
      TextView gatewayTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayTv == null) {
        break missingId;
      }

      id = R.id.searchedGateway_iv;
      ImageView searchedGatewayIv = ViewBindings.findChildViewById(rootView, id);
      if (searchedGatewayIv == null) {
        break missingId;
      }

      return new ItemSearchedGatewayBinding((RelativeLayout) rootView, gatewayMacTv, gatewayTv,
          searchedGatewayIv);
    }
    // Builds the message from the resource name of id, which at this point is the last id assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
