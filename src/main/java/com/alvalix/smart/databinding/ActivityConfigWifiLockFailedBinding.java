/*
 * Binds the close image and the end and retry buttons of the activity_config_wifi_lock_failed
 * layout to final fields under its LinearLayout root. Callers obtain an instance only through
 * inflate or bind. bind does all the id lookups and either returns a fully populated binding or
 * throws, so no field is ever null.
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

public final class ActivityConfigWifiLockFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final Button retryBtn;

  /**
   * Private, so that only bind can create an instance, and only after all three lookups succeed.
   */
  private ActivityConfigWifiLockFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button endBtn, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.endBtn = endBtn;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigWifiLockFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigWifiLockFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_config_wifi_lock_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConfigWifiLockFailedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so when a lookup comes back null and breaks out, the failure
    // message names the first view not found.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.end_btn;
      Button endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new ActivityConfigWifiLockFailedBinding((LinearLayout) rootView, closeIv, endBtn,
          retryBtn);
    }
    // getResourceName converts the failing id into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
