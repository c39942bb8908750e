/*
 * Exposes the connect button, guide image, navigation bar and the FAQ and tips text views of the
 * activity_connect_ap_device_wifi_guide layout, whose root is a ConstraintLayout. Inflation and
 * binding are split. inflate produces the view tree, optionally adds it to a parent, and always
 * hands the root to bind. bind resolves the five ids in declaration order and only then calls the
 * private constructor, so every public field refers to a view inside this one tree.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityConnectApDeviceWifiGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, so constraint-specific calls need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectDeviceWifi;

  @NonNull
  public final ImageView imgviewGuide;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvTips;

  /**
   * Only assigns views that bind has already checked; it does no lookups or checks of its own.
   */
  private ActivityConnectApDeviceWifiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectDeviceWifi, @NonNull ImageView imgviewGuide,
      @NonNull NavigationBar navigationBar, @NonNull TextView tvFaq, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConnectDeviceWifi = btnConnectDeviceWifi;
    this.imgviewGuide = imgviewGuide;
    this.navigationBar = navigationBar;
    this.tvFaq = tvFaq;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectApDeviceWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params and is never
    // attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectApDeviceWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a non-null parent it still uses that parent
    // to create layout params for root.
    View root = inflater.inflate(R.layout.activity_connect_ap_device_wifi_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectApDeviceWifiGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. The first null result breaks out with id naming that
    // view, and later lookups are not tried. For instance, if imgview_guide is the first one
    // missing, the message names it and navigation_bar is never looked up.
    missingId: {
      id = R.id.btn_connect_device_wifi;
      Button btnConnectDeviceWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDeviceWifi == null) {
        break missingId;
      }

      id = R.id.imgview_guide;
      ImageView imgviewGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgviewGuide == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views. The root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ActivityConnectApDeviceWifiGuideBinding((ConstraintLayout) rootView,
          btnConnectDeviceWifi, imgviewGuide, navigationBar, tvFaq, tvTips);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
