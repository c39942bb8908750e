/*
 * Holds typed references to the close image and confirm button of the
 * activity_config_camera_confirm layout under its LinearLayout root. inflate creates the view tree
 * and passes its root to bind. bind must find both children by id before the private constructor
 * runs; otherwise it throws and no binding exists.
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

public final class ActivityConfigCameraConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button configCameraConfirmBtn;

  private ActivityConfigCameraConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button configCameraConfirmBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.configCameraConfirmBtn = configCameraConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigCameraConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigCameraConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater and is handled by addView below, which throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_config_camera_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigCameraConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first view that was not
    // found, checking close_iv before configCameraConfirm_btn.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.configCameraConfirm_btn;
      Button configCameraConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (configCameraConfirmBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ActivityConfigCameraConfirmBinding((LinearLayout) rootView, closeIv,
          configCameraConfirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
