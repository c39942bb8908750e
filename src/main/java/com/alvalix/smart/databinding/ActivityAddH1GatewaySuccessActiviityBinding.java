/*
 * Gives typed access to the views of the activity_add_h1_gateway_success_activiity layout: an
 * ImageView, an EditText, a Button and a NavigationBar, all held in public final fields. inflate
 * builds the view tree and passes its root to bind. bind looks up the four ids in a fixed order
 * and either constructs the binding or throws, naming the first absent id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

@SuppressWarnings("unused")
public final class ActivityAddH1GatewaySuccessActiviityBinding implements ViewBinding {
  /**
   * bind supplies this by casting the given root, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gatewayIconIv;

  @NonNull
  public final EditText gatewayNameEt;

  @NonNull
  public final Button h1CompleteBtn;

  @NonNull
  public final NavigationBar nav;

  private ActivityAddH1GatewaySuccessActiviityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gatewayIconIv, @NonNull EditText gatewayNameEt,
      @NonNull Button h1CompleteBtn, @NonNull NavigationBar nav) {
    this.rootView = rootView;
    this.gatewayIconIv = gatewayIconIv;
    this.gatewayNameEt = gatewayNameEt;
    this.h1CompleteBtn = h1CompleteBtn;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given container layout
   * params.
   */
  @NonNull
  public static ActivityAddH1GatewaySuccessActiviityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddH1GatewaySuccessActiviityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_h1_gateway_success_activiity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddH1GatewaySuccessActiviityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The four lookups run in declaration order; a null at any step skips the rest and jumps to
    // the error path below.
    missingId: {
      id = R.id.gateway_icon_iv;
      ImageView gatewayIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayIconIv == null) {
        break missingId;
      }

      id = R.id.gatewayName_et;
      EditText gatewayNameEt = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameEt == null) {
        break missingId;
      }

      id = R.id.h1_complete_btn;
      Button h1CompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (h1CompleteBtn == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      return new ActivityAddH1GatewaySuccessActiviityBinding((LinearLayout) rootView, gatewayIconIv,
          gatewayNameEt, h1CompleteBtn, nav);
    }
    // getResourceName turns the int id into a readable name; for example, a missing nav view
    // yields a message ending in package:id/nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
