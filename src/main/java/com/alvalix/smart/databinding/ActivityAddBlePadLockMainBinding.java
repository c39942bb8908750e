/*
 * Holds references to the required views of the activity_add_ble_pad_lock_main layout, so callers
 * reach them through fields instead of repeated lookups. Every path ends in bind: the inflate
 * overloads inflate the layout and pass its root to bind. bind looks up thirteen child views by id
 * and hands them, with the root, to the private constructor. If any view is absent, bind throws
 * instead of returning a partial binding, so every public field is non-null once an instance
 * exists.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddBlePadLockMainBinding implements ViewBinding 
{
  /**
   * bind casts the passed view to LinearLayout, so a layout with another root type fails with
   * ClassCastException before this field is set.
   */
  private final LinearLayout rootView;

  public final LinearLayout addBleErrorFrame;

  public final TextView addBleErrorLink;

  public final TextView addBleErrorTips;

  public final AddDeviceCircleProgress addBleMainCircleProgress;

  public final LinearLayout addBleMainFrame;

  public final TextView addBleMainTips;

  public final Button addHxj01Page1Btn;

  public final Button addHxj01RetryBtn;

  public final BindDeviceProgressItem bindText1;

  public final BindDeviceProgressItem bindText2;

  public final BindDeviceProgressItem bindText3;

  public final FrameLayout contentFl;

  public final NavigationBar navigationBar2;

  /**
   * Only bind calls this constructor, and only after every view has passed its null check.
   */
  private ActivityAddBlePadLockMainBinding(LinearLayout rootView,
      LinearLayout addBleErrorFrame, TextView addBleErrorLink, TextView addBleErrorTips,
      AddDeviceCircleProgress addBleMainCircleProgress, LinearLayout addBleMainFrame,
      TextView addBleMainTips, Button addHxj01Page1Btn, Button addHxj01RetryBtn,
      BindDeviceProgressItem bindText1, BindDeviceProgressItem bindText2,
      BindDeviceProgressItem bindText3, FrameLayout contentFl, NavigationBar navigationBar2) {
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

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddBlePadLockMainBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not turned into layout params for
    // any container.
    return inflate(inflater, null, false);
  }

  public static ActivityAddBlePadLockMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root. attachToRoot
    // stays false so that the call returns this layout's root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_add_ble_pad_lock_main, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddBlePadLockMainBinding bind(View rootView) {
    // Tracks the id being looked up, so that after a break it names the first missing view.
    int id;
    // Each lookup breaks out of this labelled block on its first null and skips the rest, so the
    // order of the checks decides which id is reported when several are absent.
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

      id = R.id.bind_text_1;
      BindDeviceProgressItem bindText1 = ViewBindings.findChildViewById(rootView, id);
      if (bindText1 == null) {
        break missingId;
      }

      id = R.id.bind_text_2;
      BindDeviceProgressItem bindText2 = ViewBindings.findChildViewById(rootView, id);
      if (bindText2 == null) {
        break missingId;
      }

      id = R.id.bind_text_3;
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

      // Reached only when all thirteen lookups returned a view.
      return new ActivityAddBlePadLockMainBinding((LinearLayout) rootView, addBleErrorFrame,
          addBleErrorLink, addBleErrorTips, addBleMainCircleProgress, addBleMainFrame,
          addBleMainTips, addHxj01Page1Btn, addHxj01RetryBtn, bindText1, bindText2, bindText3,
          contentFl, navigationBar2);
    }
    // Example: if bind_text_1 is found but bind_text_2 is not, id holds R.id.bind_text_2,
    // getResourceName yields a name ending in id/bind_text_2, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
