/*
 * Binds the activity_hxj01_bind_main_to_h1 layout, exposing its LinearLayout root and thirteen
 * required children: two LinearLayout frames, three TextViews, an AddDeviceCircleProgress, three
 * BindDeviceProgressItem views, two Buttons, a FrameLayout and a NavigationBar. Both inflate
 * overloads funnel into bind, which resolves every child by id and throws on the first one that is
 * absent. A returned binding therefore always has all fields non-null. The fields are final and
 * public, so callers read views straight from the instance, and the binding holds no other state.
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

public final class ActivityHxj01BindMainToH1Binding implements ViewBinding {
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
  public final BindDeviceProgressItem bindProgress1;

  @NonNull
  public final BindDeviceProgressItem bindProgress2;

  @NonNull
  public final BindDeviceProgressItem bindProgress3;

  @NonNull
  public final Button bindSuccessBtn;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final Button retryBtn;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument. The
   * parameter order must match the constructor call at the end of bind.
   */
  private ActivityHxj01BindMainToH1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addH1ErrorFrame, @NonNull TextView addH1ErrorLink,
      @NonNull TextView addH1ErrorTips, @NonNull AddDeviceCircleProgress addH1MainCircleProgress,
      @NonNull LinearLayout addH1MainFrame, @NonNull TextView addH1MainTips,
      @NonNull BindDeviceProgressItem bindProgress1, @NonNull BindDeviceProgressItem bindProgress2,
      @NonNull BindDeviceProgressItem bindProgress3, @NonNull Button bindSuccessBtn,
      @NonNull FrameLayout contentFl, @NonNull NavigationBar navigationBar2,
      @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.addH1ErrorFrame = addH1ErrorFrame;
    this.addH1ErrorLink = addH1ErrorLink;
    this.addH1ErrorTips = addH1ErrorTips;
    this.addH1MainCircleProgress = addH1MainCircleProgress;
    this.addH1MainFrame = addH1MainFrame;
    this.addH1MainTips = addH1MainTips;
    this.bindProgress1 = bindProgress1;
    this.bindProgress2 = bindProgress2;
    this.bindProgress3 = bindProgress3;
    this.bindSuccessBtn = bindSuccessBtn;
    this.contentFl = contentFl;
    this.navigationBar2 = navigationBar2;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxj01BindMainToH1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxj01BindMainToH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent and bind would search the wrong view. The view is added by hand instead, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_hxj01_bind_main_to_h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHxj01BindMainToH1Binding bind(@NonNull View rootView) {
    // id is updated before each lookup so that after a break it names the view that was missing.
    // For example, if only retry_btn is absent, the twelve earlier lookups succeed, id is left at
    // R.id.retry_btn, and the message reports that resource's name.
    int id;
    missingId: {
      id = R.id.add_h1_error_frame;
      // A null result means no view with this id exists under rootView. A view with this id but of
      // another type makes this assignment throw ClassCastException instead.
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

      id = R.id.bind_progress_3;
      BindDeviceProgressItem bindProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (bindProgress3 == null) {
        break missingId;
      }

      id = R.id.bind_success_btn;
      Button bindSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindSuccessBtn == null) {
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

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityHxj01BindMainToH1Binding((LinearLayout) rootView, addH1ErrorFrame,
          addH1ErrorLink, addH1ErrorTips, addH1MainCircleProgress, addH1MainFrame, addH1MainTips,
          bindProgress1, bindProgress2, bindProgress3, bindSuccessBtn, contentFl, navigationBar2,
          retryBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the view, and the unchecked NullPointerException needs no throws
    // clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
