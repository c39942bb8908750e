/*
 * Gives typed access to twelve views of the activity_add_h1_main layout. They include two
 * LinearLayout frames, error and tip TextViews, an AddDeviceCircleProgress, two
 * BindDeviceProgressItem views, two Buttons, a FrameLayout and a NavigationBar. Both inflate
 * overloads create the tree and hand its root to bind, which resolves every id before constructing
 * the binding. ActivityAddH1MainWifiBinding holds the same field set but binds the
 * activity_add_h1_main_wifi layout, so each class needs its matching layout.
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
public final class ActivityAddH1MainBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both frames are required: bind fails if either addH1ErrorFrame or addH1MainFrame is absent
   * from the layout, whatever their visibility.
   */
  @NonNull
  public final LinearLayout addH1ErrorFrame;

  @NonNull
  public final TextView addH1ErrorLink;

  @NonNull
  public final TextView addH1ErrorTips;

  /**
   * A project view type. findChildViewById's result is assigned to this type, so a view of another
   * class under that id throws ClassCastException in bind.
   */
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

  /**
   * bindProgress1 and bindProgress2 share a type but come from distinct ids, bind_progress_1 and
   * bind_progress_2.
   */
  @NonNull
  public final BindDeviceProgressItem bindProgress1;

  @NonNull
  public final BindDeviceProgressItem bindProgress2;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private ActivityAddH1MainBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityAddH1MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only shapes layout params. It then calls
   * parent.addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityAddH1MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_h1_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddH1MainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Twelve lookups run in a fixed order. The first null breaks out with id still naming that
    // view, so when several are missing only the earliest is reported.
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

      // Reached only after every lookup returned a view, so all twelve arguments are non-null.
      return new ActivityAddH1MainBinding((LinearLayout) rootView, addH1ErrorFrame, addH1ErrorLink,
          addH1ErrorTips, addH1MainCircleProgress, addH1MainFrame, addH1MainTips, addH1NextTn,
          addH1RetryBtn, bindProgress1, bindProgress2, contentFl, navigationBar2);
    }
    // Example: if add_h1_error_frame and add_h1_error_link are found but add_h1_error_tips is not,
    // the message names package:id/add_h1_error_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
