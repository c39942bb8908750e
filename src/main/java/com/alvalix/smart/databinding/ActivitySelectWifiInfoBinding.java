/*
 * Binds the Wi-Fi screen of a device being added: the tips, the connected network row, the
 * password with its show toggle, the notice shown without Wi-Fi and the next button.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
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
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;

/**
 * Holds one public final reference for each of the twelve views that bind requires. The
 * constructor is private and only bind calls it, so an instance exists only after every lookup has
 * succeeded and no field needs a null check.
 */
public final class ActivitySelectWifiInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout, the type bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxWifiIv;

  @NonNull
  public final ImageView changeWifiImg;

  @NonNull
  public final TextView connectedWifiTv;

  @NonNull
  public final LinearLayout llWifiName;

  /**
   * Found with the id navigationBar_2, the same id that ActivitySetFamilyToTmallBinding and
   * ActivitySetGestureBinding look up in their own layouts.
   */
  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final Button nextBtn;

  /**
   * Typed as EditTextWithCompound rather than EditText, so callers reach that class's own methods
   * through this field without a cast.
   */
  @NonNull
  public final EditTextWithCompound passwordEt;

  @NonNull
  public final ImageView passwordVisibilityIv;

  @NonNull
  public final TextView selectWifiMainTips;

  @NonNull
  public final TextView selectWifiSubTips;

  @NonNull
  public final LinearLayout wifiConnectedLl;

  /**
   * Required just like wifiConnectedLl, so a layout that leaves out either of the two rows cannot
   * be bound at all.
   */
  @NonNull
  public final LinearLayout wifiUnconnectedLl;

  private ActivitySelectWifiInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxWifiIv, @NonNull ImageView changeWifiImg,
      @NonNull TextView connectedWifiTv, @NonNull LinearLayout llWifiName,
      @NonNull NavigationBar navigationBar2, @NonNull Button nextBtn,
      @NonNull EditTextWithCompound passwordEt, @NonNull ImageView passwordVisibilityIv,
      @NonNull TextView selectWifiMainTips, @NonNull TextView selectWifiSubTips,
      @NonNull LinearLayout wifiConnectedLl, @NonNull LinearLayout wifiUnconnectedLl) {
    this.rootView = rootView;
    this.boxWifiIv = boxWifiIv;
    this.changeWifiImg = changeWifiImg;
    this.connectedWifiTv = connectedWifiTv;
    this.llWifiName = llWifiName;
    this.navigationBar2 = navigationBar2;
    this.nextBtn = nextBtn;
    this.passwordEt = passwordEt;
    this.passwordVisibilityIv = passwordVisibilityIv;
    this.selectWifiMainTips = selectWifiMainTips;
    this.selectWifiSubTips = selectWifiSubTips;
    this.wifiConnectedLl = wifiConnectedLl;
    this.wifiUnconnectedLl = wifiUnconnectedLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored view itself: the one inflate built or the one handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySelectWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root, which bind must receive, instead of
    // the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_select_wifi_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens first, so if bind then throws for a missing id, the view stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWifiInfoBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      // Checks run in field order, so when several ids are missing the message names the earliest.
      // If both next_btn and password_et are absent, it names next_btn.
      id = R.id.boxWifi_iv;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException instead of ending the block.
      ImageView boxWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (boxWifiIv == null) {
        break missingId;
      }

      id = R.id.changeWifi_img;
      ImageView changeWifiImg = ViewBindings.findChildViewById(rootView, id);
      if (changeWifiImg == null) {
        break missingId;
      }

      id = R.id.connectedWifi_tv;
      TextView connectedWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedWifiTv == null) {
        break missingId;
      }

      id = R.id.ll_wifi_name;
      LinearLayout llWifiName = ViewBindings.findChildViewById(rootView, id);
      if (llWifiName == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditTextWithCompound passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordVisibility_iv;
      ImageView passwordVisibilityIv = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityIv == null) {
        break missingId;
      }

      id = R.id.select_wifi_main_tips;
      TextView selectWifiMainTips = ViewBindings.findChildViewById(rootView, id);
      if (selectWifiMainTips == null) {
        break missingId;
      }

      id = R.id.select_wifi_sub_tips;
      TextView selectWifiSubTips = ViewBindings.findChildViewById(rootView, id);
      if (selectWifiSubTips == null) {
        break missingId;
      }

      id = R.id.wifiConnected_ll;
      LinearLayout wifiConnectedLl = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectedLl == null) {
        break missingId;
      }

      id = R.id.wifiUnconnected_ll;
      LinearLayout wifiUnconnectedLl = ViewBindings.findChildViewById(rootView, id);
      if (wifiUnconnectedLl == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a LinearLayout throws
      // ClassCastException, and only after all twelve lookups have succeeded.
      return new ActivitySelectWifiInfoBinding((LinearLayout) rootView, boxWifiIv, changeWifiImg,
          connectedWifiTv, llWifiName, navigationBar2, nextBtn, passwordEt, passwordVisibilityIv,
          selectWifiMainTips, selectWifiSubTips, wifiConnectedLl, wifiUnconnectedLl);
    }
    // Reached only through a break, with id still holding the id that failed; getResourceName
    // gives its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
