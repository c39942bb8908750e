/*
 * Gives typed access to the views of the activity_ap_config_failed layout: a LinearLayout root
 * with two nested LinearLayouts, two ImageViews, two TextViews and a retry Button. inflate builds
 * the tree without attaching it, optionally adds it to a parent, and then hands it to bind. bind
 * looks up the seven children in a fixed order and either returns a binding holding all of them or
 * throws, so a caller never sees a partly filled instance.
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

public final class ActivityApConfigFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final LinearLayout connectLl;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tipTv;

  /**
   * The constructor is private, so instances come only from bind, after all seven lookups have
   * returned non-null views.
   */
  private ActivityApConfigFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindLl, @NonNull ImageView closeIv, @NonNull ImageView connectIv,
      @NonNull LinearLayout connectLl, @NonNull TextView connectTv, @NonNull Button retryBtn,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bindLl = bindLl;
    this.closeIv = closeIv;
    this.connectIv = connectIv;
    this.connectLl = connectLl;
    this.connectTv = connectTv;
    this.retryBtn = retryBtn;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApConfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApConfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ap_config_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApConfigFailedBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break leaves the block it still holds the id
      // that was not found.
      id = R.id.bind_ll;
      LinearLayout bindLl = ViewBindings.findChildViewById(rootView, id);
      if (bindLl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.connect_iv;
      ImageView connectIv = ViewBindings.findChildViewById(rootView, id);
      if (connectIv == null) {
        break missingId;
      }

      id = R.id.connect_ll;
      LinearLayout connectLl = ViewBindings.findChildViewById(rootView, id);
      if (connectLl == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all seven children were found.
      return new ActivityApConfigFailedBinding((LinearLayout) rootView, bindLl, closeIv, connectIv,
          connectLl, connectTv, retryBtn, tipTv);
    }
    // getResourceName returns the full package:type/entry name. For example, a tree that has
    // bind_ll through connect_tv but no retry_btn fails with a message ending in id/retry_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
