/*
 * Gives typed access to twelve views of the activity_add_h1_main_wifi layout: two LinearLayout
 * frames, three TextViews, an AddDeviceCircleProgress, two Buttons, two BindDeviceProgressItem
 * views, a FrameLayout and a NavigationBar. Its ids, fields and lookup order match
 * ActivityAddH1MainBinding; only the layout resource differs, so both layouts must keep every one
 * of these ids. inflate creates the tree and hands it to bind, which resolves all ids before
 * constructing anything.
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

@SuppressWarnings("unused")
public final class ActivityAddH1MainWifiBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root that is not a LinearLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Frames are looked up by id regardless of visibility, so both must exist in the layout for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout addH1ErrorFrame;

  @NonNull
  public final TextView addH1ErrorLink;

  @NonNull
  public final TextView addH1ErrorTips;

  /**
   * Typed by the layout's custom view. The generic lookup result is cast on assignment, so a
   * different class under add_h1_main_circle_progress fails in bind.
   */
  @NonNull
  public final AddDeviceCircleProgress addH1MainCircleProgress;

  @NonNull
  public final LinearLayout addH1MainFrame;

  @NonNull
  public final TextView addH1MainTips;

  /**
   * addH1NextTn and addH1RetryBtn are bound from add_H1_next_tn and add_H1_retry_btn, whose ids
   * use an upper-case H, unlike the other add_h1 ids.
   */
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
  public final NavigationBar navigationBar2;

  /**
   * Private; only bind constructs instances, after checking that each argument is non-null.
   */
  private ActivityAddH1MainWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addH1ErrorFrame, @NonNull TextView addH1ErrorLink,
      @NonNull TextView addH1ErrorTips, @NonNull AddDeviceCircleProgress addH1MainCircleProgress,
      @NonNull LinearLayout addH1MainFrame, @NonNull TextView addH1MainTips,
      @NonNull Button addH1NextTn, @NonNull Button addH1RetryBtn,
      @NonNull BindDeviceProgressItem bindProgress1,
      @NonNull BindDeviceProgressItem bindProgress2, @NonNull FrameLayout contentFl,
      @NonNull NavigationBar navigationBar2) {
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
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityAddH1MainWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so bind receives the layout's own root. addView attaches it
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static ActivityAddH1MainWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_h1_main_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddH1MainWifiBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break carries the failing id out of the block
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.add_h1_error_frame;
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

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // Only reached when all twelve lookups found a view.
      return new ActivityAddH1MainWifiBinding((LinearLayout) rootView, addH1ErrorFrame,
          addH1ErrorLink, addH1ErrorTips, addH1MainCircleProgress, addH1MainFrame, addH1MainTips,
          addH1NextTn, addH1RetryBtn, bindProgress1, bindProgress2, contentFl, navigationBar2);
    }
    // Example: if every view up to bind_progress_2 is found but content_fl is missing, the
    // exception message ends in package:id/content_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
