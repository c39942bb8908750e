/*
 * Connects the nine child views of the activity_add_wifi_box_wifi layout to typed final fields,
 * built once per root view. inflate turns the layout resource into a view tree and gives its root
 * to bind, or callers use bind on a tree they already have. bind checks every id in order, and the
 * first absent one stops binding and is named in a NullPointerException. No partly filled instance
 * is ever returned.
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

public final class ActivityAddWifiBoxWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxWifiIv;

  @NonNull
  public final TextView connectedWifiTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView noWifiTipTv;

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
   * Three TextViews, two ImageViews and two LinearLayouts share types here, so a swapped argument
   * still compiles. Keep this order matched to the call in bind.
   */
  private ActivityAddWifiBoxWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxWifiIv, @NonNull TextView connectedWifiTv, @NonNull Button nextBtn,
      @NonNull TextView noWifiTipTv, @NonNull EditTextWithCompound passwordEt,
      @NonNull ImageView passwordVisibilityIv, @NonNull TextView previewTv,
      @NonNull LinearLayout wifiConnectedLl, @NonNull LinearLayout wifiUnconnectedLl) {
    this.rootView = rootView;
    this.boxWifiIv = boxWifiIv;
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

  /**
   * With no parent, nothing is attached, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityAddWifiBoxWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiBoxWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_add_wifi_box_wifi, parent, false);
    // A true attachToParent requires a non-null parent, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiBoxWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the error code below. Only when all nine lookups
    // succeed does the return inside it run.
    missingId: {
      id = R.id.boxWifi_iv;
      ImageView boxWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (boxWifiIv == null) {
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
      // The inferred lookup type requires password_et to be an EditTextWithCompound or a subclass,
      // otherwise assignment throws ClassCastException.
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

      id = R.id.wifiUnconnected_ll;
      LinearLayout wifiUnconnectedLl = ViewBindings.findChildViewById(rootView, id);
      if (wifiUnconnectedLl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException even when every child id was found.
      return new ActivityAddWifiBoxWifiBinding((LinearLayout) rootView, boxWifiIv, connectedWifiTv,
          nextBtn, noWifiTipTv, passwordEt, passwordVisibilityIv, previewTv, wifiConnectedLl,
          wifiUnconnectedLl);
    }
    // For a missing wifiUnconnected_ll, the last id checked, the message ends in
    // ":id/wifiUnconnected_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
