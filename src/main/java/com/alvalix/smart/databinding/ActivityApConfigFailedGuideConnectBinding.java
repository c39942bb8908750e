/*
 * Gives typed access to the views of the activity_ap_config_failed_guide_connect layout: a
 * LinearLayout root with two ImageViews, two TextViews and a setWifi Button. Callers either
 * inflate the layout, which creates the tree and then binds it, or bind an existing tree. bind
 * checks five child ids in turn and throws on the first one that is absent, so every public field
 * of a returned instance is non-null.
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

public final class ActivityApConfigFailedGuideConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView mobileImageAp;

  @NonNull
  public final TextView mobileTvAp;

  @NonNull
  public final Button setWifiBtn;

  @NonNull
  public final TextView tipTv;

  private ActivityApConfigFailedGuideConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView mobileImageAp, @NonNull TextView mobileTvAp,
      @NonNull Button setWifiBtn, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.mobileImageAp = mobileImageAp;
    this.mobileTvAp = mobileTvAp;
    this.setWifiBtn = setWifiBtn;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApConfigFailedGuideConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The result is detached and has no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApConfigFailedGuideConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because a true value would make inflate
    // return the parent instead of this layout's root, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_ap_config_failed_guide_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApConfigFailedGuideConnectBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // The checks run in field order and stop at the first miss. If close_iv and tip_tv are both
      // absent, the exception names only close_iv.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.mobile_image_ap;
      ImageView mobileImageAp = ViewBindings.findChildViewById(rootView, id);
      if (mobileImageAp == null) {
        break missingId;
      }

      id = R.id.mobile_tv_ap;
      TextView mobileTvAp = ViewBindings.findChildViewById(rootView, id);
      if (mobileTvAp == null) {
        break missingId;
      }

      id = R.id.setWifi_btn;
      Button setWifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (setWifiBtn == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, since the cast runs only after all five children
      // have been found.
      return new ActivityApConfigFailedGuideConnectBinding((LinearLayout) rootView, closeIv,
          mobileImageAp, mobileTvAp, setWifiBtn, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
