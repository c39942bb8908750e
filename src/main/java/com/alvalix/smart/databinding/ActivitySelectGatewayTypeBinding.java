/*
 * Binds the gateway-type selection layout, whose root is a ConstraintLayout, to typed fields for
 * its NavigationBar and ten CardView and ImageView children. inflate creates the tree from
 * activity_select_gateway_type and calls bind. bind resolves the eleven children one by one in a
 * fixed order, and either returns a holder with every field set or throws for the first id that
 * resolved to null. Unlike the LinearLayout-rooted bindings in the same package, the root here is
 * a ConstraintLayout, so getRoot and the cast in bind use that type.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySelectGatewayTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView apSetCv;

  @NonNull
  public final ImageView gw03Iv;

  @NonNull
  public final ImageView gw04Iv;

  @NonNull
  public final CardView gw07Cv;

  @NonNull
  public final ImageView gw07Iv;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final ImageView pdGwIv;

  @NonNull
  public final CardView selectGw03GatewayCv;

  @NonNull
  public final CardView selectH1GatewayCv;

  @NonNull
  public final CardView smlinkSetCl;

  @NonNull
  public final ImageView wifiBoxIv;

  /**
   * Parameter order must match the argument list in bind exactly. Several parameters share a type
   * (CardView, ImageView), so swapped arguments would still compile and would bind the wrong view
   * to a field.
   */
  private ActivitySelectGatewayTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView apSetCv, @NonNull ImageView gw03Iv, @NonNull ImageView gw04Iv,
      @NonNull CardView gw07Cv, @NonNull ImageView gw07Iv, @NonNull NavigationBar navigationBar2,
      @NonNull ImageView pdGwIv, @NonNull CardView selectGw03GatewayCv,
      @NonNull CardView selectH1GatewayCv, @NonNull CardView smlinkSetCl,
      @NonNull ImageView wifiBoxIv) {
    this.rootView = rootView;
    this.apSetCv = apSetCv;
    this.gw03Iv = gw03Iv;
    this.gw04Iv = gw04Iv;
    this.gw07Cv = gw07Cv;
    this.gw07Iv = gw07Iv;
    this.navigationBar2 = navigationBar2;
    this.pdGwIv = pdGwIv;
    this.selectGw03GatewayCv = selectGw03GatewayCv;
    this.selectH1GatewayCv = selectH1GatewayCv;
    this.smlinkSetCl = smlinkSetCl;
    this.wifiBoxIv = wifiBoxIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGatewayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params for a
    // particular parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGatewayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_gateway_type, parent, false);
    if (attachToParent) {
      // Adding the root here rather than in inflate keeps attaching separate from layout-param
      // creation, so a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGatewayTypeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, if only pd_gw_iv is absent, the first six lookups succeed and the message reports
    // the pd_gw_iv resource.
    missingId: {
      id = R.id.ap_set_cv;
      CardView apSetCv = ViewBindings.findChildViewById(rootView, id);
      if (apSetCv == null) {
        break missingId;
      }

      id = R.id.gw_03_iv;
      ImageView gw03Iv = ViewBindings.findChildViewById(rootView, id);
      if (gw03Iv == null) {
        break missingId;
      }

      id = R.id.gw_04_iv;
      ImageView gw04Iv = ViewBindings.findChildViewById(rootView, id);
      if (gw04Iv == null) {
        break missingId;
      }

      id = R.id.gw07_cv;
      CardView gw07Cv = ViewBindings.findChildViewById(rootView, id);
      if (gw07Cv == null) {
        break missingId;
      }

      id = R.id.gw07_iv;
      ImageView gw07Iv = ViewBindings.findChildViewById(rootView, id);
      if (gw07Iv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.pd_gw_iv;
      ImageView pdGwIv = ViewBindings.findChildViewById(rootView, id);
      if (pdGwIv == null) {
        break missingId;
      }

      id = R.id.select_gw03_gateway_cv;
      CardView selectGw03GatewayCv = ViewBindings.findChildViewById(rootView, id);
      if (selectGw03GatewayCv == null) {
        break missingId;
      }

      id = R.id.select_h1_gateway_cv;
      CardView selectH1GatewayCv = ViewBindings.findChildViewById(rootView, id);
      if (selectH1GatewayCv == null) {
        break missingId;
      }

      id = R.id.smlink_set_cl;
      CardView smlinkSetCl = ViewBindings.findChildViewById(rootView, id);
      if (smlinkSetCl == null) {
        break missingId;
      }

      id = R.id.wifi_box_iv;
      ImageView wifiBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiBoxIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivitySelectGatewayTypeBinding((ConstraintLayout) rootView, apSetCv, gw03Iv,
          gw04Iv, gw07Cv, gw07Iv, navigationBar2, pdGwIv, selectGw03GatewayCv, selectH1GatewayCv,
          smlinkSetCl, wifiBoxIv);
    }
    // Runs only after a break; getResourceName produces a package:id/name string, such as one
    // ending in id/wifi_box_iv when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
