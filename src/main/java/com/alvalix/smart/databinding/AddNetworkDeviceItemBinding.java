/*
 * Wraps the add_network_device_item layout, a RelativeLayout root holding two ImageViews and a
 * TextView, so callers reach those views as typed fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves every child and constructs the
 * holder, and it can also be called directly on a root that was inflated elsewhere.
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

public final class AddNetworkDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private AddNetworkDeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNetworkDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNetworkDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root takes layout parameters from it, but attaching is
    // left to the next step; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.add_network_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNetworkDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so breaking out of the block leaves it on the first
    // view not found; e.g. if arrow exists but iv does not, the message names R.id.iv.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AddNetworkDeviceItemBinding((RelativeLayout) rootView, arrow, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
