/*
 * Wraps the activity_add_wifi_lock_set_wifi layout and exposes ten descendants of its root
 * LinearLayout. These include two LinearLayout groups, a password field of the app's
 * EditTextWithCompound type, and several TextViews and ImageViews. The static inflate methods
 * build the view tree and pass its root to bind, which resolves all ten ids in a fixed order and
 * constructs the binding only if none is missing. Fields are final and set once, so a binding
 * always refers to the views of the tree it was bound to.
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

public final class ActivityAddWifiLockSetWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxWifiIv;

  @NonNull
  public final TextView changeWifiTv;

  @NonNull
  public final TextView connectedWifiTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView noWifiTipTv;

  /**
   * Typed as EditTextWithCompound, so bind's lookup for password_et fails with ClassCastException
   * if the layout holds a different view class under that id.
   */
  @NonNull
  public final EditTextWithCompound passwordEt;

  @NonNull
  public final ImageView passwordVisibilityIv;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final LinearLayout wifiConnectedLl;

  @NonNull
  public final LinearLayout wifiUnconnectedLl;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null.
   */
  private ActivityAddWifiLockSetWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxWifiIv, @NonNull TextView changeWifiTv,
      @NonNull TextView connectedWifiTv, @NonNull Button nextBtn, @NonNull TextView noWifiTipTv,
      @NonNull EditTextWithCompound passwordEt, @NonNull ImageView passwordVisibilityIv,
      @NonNull TextView previewTv, @NonNull LinearLayout wifiConnectedLl,
      @NonNull LinearLayout wifiUnconnectedLl) {
    this.rootView = rootView;
    this.boxWifiIv = boxWifiIv;
    this.changeWifiTv = changeWifiTv;
    this.connectedWifiTv = connectedWifiTv;
    this.nextBtn = nextBtn;
    this.noWifiTipTv = noWifiTipTv;
    this.passwordEt = passwordEt;
    this.passwordVisibilityIv = passwordVisibilityIv;
    this.previewTv = previewTv;
    this.wifiConnectedLl = wifiConnectedLl;
    this.wifiUnconnectedLl = wifiUnconnectedLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifiLockSetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiLockSetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToParent false lets parent-dependent layout
    // attributes resolve while keeping root as the return value. addView then attaches it when
    // requested, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_add_wifi_lock_set_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiLockSetWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      // Ten lookups follow in field order, and the first null stops the sequence. With password_et
      // and preview_tv both missing, only password_et is named.
      id = R.id.boxWifi_iv;
      ImageView boxWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (boxWifiIv == null) {
        break missingId;
      }

      id = R.id.changeWifi_tv;
      TextView changeWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (changeWifiTv == null) {
        break missingId;
      }

      id = R.id.connectedWifi_tv;
      TextView connectedWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedWifiTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_wifi_tip_tv;
      TextView noWifiTipTv = ViewBindings.findChildViewById(rootView, id);
      if (noWifiTipTv == null) {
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

      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.wifiConnected_ll;
      LinearLayout wifiConnectedLl = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectedLl == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor below means all ten views were found.
      id = R.id.wifiUnconnected_ll;
      LinearLayout wifiUnconnectedLl = ViewBindings.findChildViewById(rootView, id);
      if (wifiUnconnectedLl == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new ActivityAddWifiLockSetWifiBinding((LinearLayout) rootView, boxWifiIv, changeWifiTv,
          connectedWifiTv, nextBtn, noWifiTipTv, passwordEt, passwordVisibilityIv, previewTv,
          wifiConnectedLl, wifiUnconnectedLl);
    }
    // id holds the last value assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
