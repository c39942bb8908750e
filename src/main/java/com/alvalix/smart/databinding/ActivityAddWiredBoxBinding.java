/*
 * Wraps the activity_add_wired_box layout: its root LinearLayout, two ImageViews and a Button.
 * inflate builds the tree and hands its root to bind, which requires all three ids to be present
 * before it creates the binding.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityAddWiredBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxWifiIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button searchBtn;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private ActivityAddWiredBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxWifiIv,
      @NonNull ImageView closeIv, @NonNull Button searchBtn) {
    this.rootView = rootView;
    this.boxWifiIv = boxWifiIv;
    this.closeIv = closeIv;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWiredBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWiredBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, not by the inflater, so root stays the inflated
    // layout. Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_wired_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWiredBoxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      // Searched in the order boxWifi_iv, close_iv, search_btn, and the first missing one is the
      // one reported.
      id = R.id.boxWifi_iv;
      ImageView boxWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (boxWifiIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ActivityAddWiredBoxBinding((LinearLayout) rootView, boxWifiIv, closeIv, searchBtn);
    }
    // The message carries the full resource name of the missing id, for example ending in
    // id/search_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
