/*
 * Gives typed access to the twelve child views of the activity_add_wifi_box_ap layout, found once
 * by bind and kept in final fields. inflate creates the layout from resources and forwards its
 * root to bind, and bind can also be called on a root built elsewhere. Lookups run in a fixed
 * order and stop at the first absent id, which is reported by its resource name in a
 * NullPointerException. A returned binding therefore always has every field non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;

/**
 * Instances come only from bind through the private constructor, so no half-filled binding can be
 * observed.
 */
public final class ActivityAddWifiBoxApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addH1ErrorFrame;

  @NonNull
  public final TextView addH1ErrorLink;

  @NonNull
  public final TextView addH1ErrorTips;

  @NonNull
  public final AddDeviceCircleProgress addH1MainCircleProgress;

  @NonNull
  public final LinearLayout addH1MainFrame;

  @NonNull
  public final TextView addH1MainTips;

  @NonNull
  public final Button addH1NextTn;

  @NonNull
  public final Button addH1RetryBtn;

  @NonNull
  public final BindDeviceProgressItem bindProgress1;

  @NonNull
  public final BindDeviceProgressItem bindProgress2;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Several parameters share a type (three TextViews, two Buttons, two BindDeviceProgressItems and
   * two LinearLayouts besides the root), so the compiler cannot catch an argument swapped between
   * them. The order here must match the call in bind.
   */
  private ActivityAddWifiBoxApBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addH1ErrorFrame, @NonNull TextView addH1ErrorLink,
      @NonNull TextView addH1ErrorTips, @NonNull AddDeviceCircleProgress addH1MainCircleProgress,
      @NonNull LinearLayout addH1MainFrame, @NonNull TextView addH1MainTips,
      @NonNull Button addH1NextTn, @NonNull Button addH1RetryBtn,
      @NonNull BindDeviceProgressItem bindProgress1, @NonNull BindDeviceProgressItem bindProgress2,
      @NonNull FrameLayout contentFl, @NonNull NavigationBar navigationBar) {
    this.rootView = rootView;
    this.addH1ErrorFrame = addH1ErrorFrame;
    this.addH1ErrorLink = addH1ErrorLink;
    this.addH1ErrorTips = addH1ErrorTips;
    this.addH1MainCircleProgress = addH1MainCircleProgress;
    this.addH1MainFrame = addH1MainFrame;
    this.addH1MainTips = addH1MainTips;
    this.addH1NextTn = addH1NextTn;
    this.addH1RetryBtn = addH1RetryBtn;
    this.bindProgress1 = bindProgress1;
    this.bindProgress2 = bindProgress2;
    this.contentFl = contentFl;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and attachToParent false, the only combination that never touches parent.
   */
  @NonNull
  public static ActivityAddWifiBoxApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiBoxApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind needs.
    // When attached, the parent itself would come back. A non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_add_wifi_box_ap, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, but the return also casts rootView to
   * LinearLayout and throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityAddWifiBoxApBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_h1_error_frame;
      // Lookups follow declaration order, so if both add_h1_error_frame and navigationBar are
      // absent, only add_h1_error_frame is reported.
      LinearLayout addH1ErrorFrame = ViewBindings.findChildViewById(rootView, id);
      if (addH1ErrorFrame == null) {
        break missingId;
      }

      id = R.id.add_h1_error_link;
      TextView addH1ErrorLink = ViewBindings.findChildViewById(rootView, id);
      if (addH1ErrorLink == null) {
        break missingId;
      }

      id = R.id.add_h1_error_tips;
      TextView addH1ErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (addH1ErrorTips == null) {
        break missingId;
      }

      id = R.id.add_h1_main_circle_progress;
      AddDeviceCircleProgress addH1MainCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (addH1MainCircleProgress == null) {
        break missingId;
      }

      id = R.id.add_h1_main_frame;
      LinearLayout addH1MainFrame = ViewBindings.findChildViewById(rootView, id);
      if (addH1MainFrame == null) {
        break missingId;
      }

      id = R.id.add_h1_main_tips;
      TextView addH1MainTips = ViewBindings.findChildViewById(rootView, id);
      if (addH1MainTips == null) {
        break missingId;
      }

      // This id and the next use a capital H, unlike the add_h1_ ids above, and they are matched
      // exactly as spelled in R.
      id = R.id.add_H1_next_tn;
      Button addH1NextTn = ViewBindings.findChildViewById(rootView, id);
      if (addH1NextTn == null) {
        break missingId;
      }

      id = R.id.add_H1_retry_btn;
      Button addH1RetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (addH1RetryBtn == null) {
        break missingId;
      }

      id = R.id.bind_progress_1;
      BindDeviceProgressItem bindProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (bindProgress1 == null) {
        break missingId;
      }

      id = R.id.bind_progress_2;
      BindDeviceProgressItem bindProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (bindProgress2 == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // rootView is stored as the root without an id check of its own, since findChildViewById
      // looks only below it.
      return new ActivityAddWifiBoxApBinding((LinearLayout) rootView, addH1ErrorFrame,
          addH1ErrorLink, addH1ErrorTips, addH1MainCircleProgress, addH1MainFrame, addH1MainTips,
          addH1NextTn, addH1RetryBtn, bindProgress1, bindProgress2, contentFl, navigationBar);
    }
    // For a missing content_fl the message ends in ":id/content_fl", because getResourceName
    // returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
