/*
 * Binds cell_ap_wifi_list, a ConstraintLayout row with two ImageViews (img1, img2) and two
 * TextViews (myNetwork, tvWifiName). The inflate overloads build the row and defer to bind, which
 * fetches each child once so later updates skip repeated lookups; a missing child aborts with its
 * ID named in the exception.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

/**
 * Fields are final and assigned only by the private constructor, so a bound row keeps the same
 * view references for its whole lifetime.
 */
public final class CellApWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView myNetwork;

  @NonNull
  public final TextView tvWifiName;

  private CellApWifiListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull TextView myNetwork, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.myNetwork = myNetwork;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellApWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellApWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView rather than by the inflater, and a null
    // parent with a true flag fails there.
    View root = inflater.inflate(R.layout.cell_ap_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellApWifiListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null; e.g. with img_1 present and img_2 absent, id is left at
    // R.id.img_2, and my_network and tv_wifi_name are never searched.
    missingId: {
      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.my_network;
      TextView myNetwork = ViewBindings.findChildViewById(rootView, id);
      if (myNetwork == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new CellApWifiListBinding((ConstraintLayout) rootView, img1, img2, myNetwork,
          tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
