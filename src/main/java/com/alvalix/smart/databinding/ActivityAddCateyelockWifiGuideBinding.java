/*
 * Gives typed access to the nine views of the activity_add_cateyelock_wifi_guide layout, whose
 * root is a ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each id in turn and constructs the binding only when none is missing. Otherwise it
 * throws, naming the absent id by its resource name. The fields are final and never change after
 * construction.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddCateyelockWifiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * apMode is typed as plain View, so any view class under this id satisfies the lookup, and the
   * same holds for qrMode.
   */
  @NonNull
  public final View apMode;

  @NonNull
  public final ImageView apModeIcon;

  @NonNull
  public final TextView apNetConfigDetail;

  @NonNull
  public final TextView apNetConfigTitle;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final View qrMode;

  @NonNull
  public final ImageView qrModeIcon;

  @NonNull
  public final TextView qrNetConfigDetail;

  @NonNull
  public final TextView qrNetConfigTitle;

  /**
   * The constructor is private, so bind is the only source of instances, and it passes only
   * non-null views.
   */
  private ActivityAddCateyelockWifiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View apMode, @NonNull ImageView apModeIcon, @NonNull TextView apNetConfigDetail,
      @NonNull TextView apNetConfigTitle, @NonNull NavigationBar navigationBar,
      @NonNull View qrMode, @NonNull ImageView qrModeIcon, @NonNull TextView qrNetConfigDetail,
      @NonNull TextView qrNetConfigTitle) {
    this.rootView = rootView;
    this.apMode = apMode;
    this.apModeIcon = apModeIcon;
    this.apNetConfigDetail = apNetConfigDetail;
    this.apNetConfigTitle = apNetConfigTitle;
    this.navigationBar = navigationBar;
    this.qrMode = qrMode;
    this.qrModeIcon = qrModeIcon;
    this.qrNetConfigDetail = qrNetConfigDetail;
    this.qrNetConfigTitle = qrNetConfigTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCateyelockWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCateyelockWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_add_cateyelock_wifi_guide, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCateyelockWifiGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order and the first missing one is reported, so if both ap_mode
      // and qr_mode were absent, the message would name ap_mode.
      id = R.id.ap_mode;
      View apMode = ViewBindings.findChildViewById(rootView, id);
      if (apMode == null) {
        break missingId;
      }

      id = R.id.ap_mode_icon;
      ImageView apModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (apModeIcon == null) {
        break missingId;
      }

      id = R.id.ap_net_config_detail;
      TextView apNetConfigDetail = ViewBindings.findChildViewById(rootView, id);
      if (apNetConfigDetail == null) {
        break missingId;
      }

      id = R.id.ap_net_config_title;
      TextView apNetConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (apNetConfigTitle == null) {
        break missingId;
      }

      // The same navigation_bar id is resolved only within this rootView, so the lookup never
      // reaches into another layout's tree.
      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.qr_mode;
      View qrMode = ViewBindings.findChildViewById(rootView, id);
      if (qrMode == null) {
        break missingId;
      }

      id = R.id.qr_mode_icon;
      ImageView qrModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrModeIcon == null) {
        break missingId;
      }

      id = R.id.qr_net_config_detail;
      TextView qrNetConfigDetail = ViewBindings.findChildViewById(rootView, id);
      if (qrNetConfigDetail == null) {
        break missingId;
      }

      id = R.id.qr_net_config_title;
      TextView qrNetConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrNetConfigTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's ConstraintLayout root; any other type
      // throws ClassCastException.
      return new ActivityAddCateyelockWifiGuideBinding((ConstraintLayout) rootView, apMode,
          apModeIcon, apNetConfigDetail, apNetConfigTitle, navigationBar, qrMode, qrModeIcon,
          qrNetConfigDetail, qrNetConfigTitle);
    }
    // The numeric id is turned into its package:type/entry resource name, so the failure message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
