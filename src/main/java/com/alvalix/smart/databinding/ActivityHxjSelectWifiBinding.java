/*
 * Binds the Wi-Fi screen of a lock: the connected network, its password with the show toggle,
 * and the next and skip buttons.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

/**
 * The private constructor means only bind creates instances. A returned binding holds all seven
 * child views plus the root, none of them null.
 */
public final class ActivityHxjSelectWifiBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIgnore;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView changeWifiImg;

  @NonNull
  public final TextView connectedWifiTv;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final ImageView passwordVisibilityIv;

  /**
   * Takes views bind has already resolved, in the same order bind finds them.
   */
  private ActivityHxjSelectWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btnIgnore,
      @NonNull Button btnNext, @NonNull ImageView changeWifiImg, @NonNull TextView connectedWifiTv,
      @NonNull NavigationBar nav, @NonNull EditText passwordEt,
      @NonNull ImageView passwordVisibilityIv) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnNext = btnNext;
    this.changeWifiImg = changeWifiImg;
    this.connectedWifiTv = connectedWifiTv;
    this.nav = nav;
    this.passwordEt = passwordEt;
    this.passwordVisibilityIv = passwordVisibilityIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxjSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout attributes from XML have nothing to resolve
    // against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxjSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout root, not parent. Attaching is done separately
    // below, but parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_hxj_select_wifi, parent, false);
    // attachToParent true with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHxjSelectWifiBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // Ending the block by break always means a lookup returned null. The success path leaves
    // through the return.
    missingId: {
      id = R.id.btn_ignore;
      Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordVisibility_iv;
      ImageView passwordVisibilityIv = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityIv == null) {
        break missingId;
      }

      // A ClassCastException here means rootView was not a LinearLayout, as when a nested view is
      // passed to bind.
      return new ActivityHxjSelectWifiBinding((LinearLayout) rootView, btnIgnore, btnNext,
          changeWifiImg, connectedWifiTv, nav, passwordEt, passwordVisibilityIv);
    }
    // id holds the id that failed. If btn_next is missing, btn_ignore has been found first and the
    // message names btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
