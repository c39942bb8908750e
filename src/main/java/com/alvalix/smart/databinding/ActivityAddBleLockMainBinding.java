/*
 * Binds the pairing screen of a BLE lock: the progress frame with its circle and three step rows,
 * and the error frame with its tips, help link and retry button.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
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
 * Gives the pairing screen's thirteen views as fields. bind requires all of them, including both
 * the progress frame and the error frame and everything inside each, so a layout that leaves
 * either frame out cannot be bound.
 */
public final class ActivityAddBleLockMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBleErrorFrame;

  @NonNull
  public final TextView addBleErrorLink;

  @NonNull
  public final TextView addBleErrorTips;

  /**
   * AddDeviceCircleProgress is the app's own view. bind accepts the view under
   * R.id.add_ble_main_circle_progress only if it is an instance of that class; otherwise the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final AddDeviceCircleProgress addBleMainCircleProgress;

  @NonNull
  public final LinearLayout addBleMainFrame;

  @NonNull
  public final TextView addBleMainTips;

  @NonNull
  public final Button addHxj01Page1Btn;

  @NonNull
  public final Button addHxj01RetryBtn;

  /**
   * Although named as text, bindText1 to bindText3 are typed BindDeviceProgressItem, not TextView,
   * and bind expects that class under R.id.bind_text1, bind_text2 and bind_text3.
   */
  @NonNull
  public final BindDeviceProgressItem bindText1;

  @NonNull
  public final BindDeviceProgressItem bindText2;

  @NonNull
  public final BindDeviceProgressItem bindText3;

  @NonNull
  public final FrameLayout contentFl;

  /**
   * Found under R.id.navigationBar_2, the same id the lock and padlock search screens use, while
   * the init screen uses R.id.navigation_bar. A layout change must keep the exact id this class
   * looks up.
   */
  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Keeps the references as given, since bind has already proved each one non-null. The order of
   * the fourteen parameters must match the call at the end of bind: several share a type
   * (LinearLayout, TextView, Button, BindDeviceProgressItem), so a swap would still compile.
   */
  private ActivityAddBleLockMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBleErrorFrame, @NonNull TextView addBleErrorLink,
      @NonNull TextView addBleErrorTips, @NonNull AddDeviceCircleProgress addBleMainCircleProgress,
      @NonNull LinearLayout addBleMainFrame, @NonNull TextView addBleMainTips,
      @NonNull Button addHxj01Page1Btn, @NonNull Button addHxj01RetryBtn,
      @NonNull BindDeviceProgressItem bindText1, @NonNull BindDeviceProgressItem bindText2,
      @NonNull BindDeviceProgressItem bindText3, @NonNull FrameLayout contentFl,
      @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.addBleErrorFrame = addBleErrorFrame;
    this.addBleErrorLink = addBleErrorLink;
    this.addBleErrorTips = addBleErrorTips;
    this.addBleMainCircleProgress = addBleMainCircleProgress;
    this.addBleMainFrame = addBleMainFrame;
    this.addBleMainTips = addBleMainTips;
    this.addHxj01Page1Btn = addHxj01Page1Btn;
    this.addHxj01RetryBtn = addHxj01RetryBtn;
    this.bindText1 = bindText1;
    this.bindText2 = bindText2;
    this.bindText3 = bindText3;
    this.contentFl = contentFl;
    this.navigationBar2 = navigationBar2;
  }

  /**
   * Returned as LinearLayout, narrowing ViewBinding's View, because bind casts the root to that
   * class when it builds the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBleLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBleLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params for parent without adding
    // the view. The add below happens only on request and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_ble_lock_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBleLockMainBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // findChildViewById searches the children of rootView at any depth, not rootView itself, and
    // returns null when rootView is not a ViewGroup. In that case the first lookup fails and the
    // message names add_ble_error_frame.
    missingId: {
      id = R.id.add_ble_error_frame;
      LinearLayout addBleErrorFrame = ViewBindings.findChildViewById(rootView, id);
      if (addBleErrorFrame == null) {
        break missingId;
      }

      id = R.id.add_ble_error_link;
      TextView addBleErrorLink = ViewBindings.findChildViewById(rootView, id);
      if (addBleErrorLink == null) {
        break missingId;
      }

      id = R.id.add_ble_error_tips;
      TextView addBleErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (addBleErrorTips == null) {
        break missingId;
      }

      id = R.id.add_ble_main_circle_progress;
      AddDeviceCircleProgress addBleMainCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (addBleMainCircleProgress == null) {
        break missingId;
      }

      id = R.id.add_ble_main_frame;
      LinearLayout addBleMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (addBleMainFrame == null) {
        break missingId;
      }

      id = R.id.add_ble_main_tips;
      TextView addBleMainTips = ViewBindings.findChildViewById(rootView, id);
      if (addBleMainTips == null) {
        break missingId;
      }

      // The two buttons have separate ids. If add_hxj01_page1_btn and add_hxj01_retry_btn are both
      // absent, only the page1 id reaches the message, because it is looked up first.
      id = R.id.add_hxj01_page1_btn;
      Button addHxj01Page1Btn = ViewBindings.findChildViewById(rootView, id);
      if (addHxj01Page1Btn == null) {
        break missingId;
      }

      id = R.id.add_hxj01_retry_btn;
      Button addHxj01RetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (addHxj01RetryBtn == null) {
        break missingId;
      }

      id = R.id.bind_text1;
      BindDeviceProgressItem bindText1 = ViewBindings.findChildViewById(rootView, id);
      if (bindText1 == null) {
        break missingId;
      }

      id = R.id.bind_text2;
      BindDeviceProgressItem bindText2 = ViewBindings.findChildViewById(rootView, id);
      if (bindText2 == null) {
        break missingId;
      }

      id = R.id.bind_text3;
      BindDeviceProgressItem bindText3 = ViewBindings.findChildViewById(rootView, id);
      if (bindText3 == null) {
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

      // Reached only when all thirteen lookups returned a view. The cast to LinearLayout is the
      // last check and throws ClassCastException for any other root class.
      return new ActivityAddBleLockMainBinding((LinearLayout) rootView, addBleErrorFrame,
          addBleErrorLink, addBleErrorTips, addBleMainCircleProgress, addBleMainFrame,
          addBleMainTips, addHxj01Page1Btn, addHxj01RetryBtn, bindText1, bindText2, bindText3,
          contentFl, navigationBar2);
    }
    // Turns the failed id into its full resource name, such as com.alvalix.smart:id/content_fl,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
