/*
 * Gives typed access to the close image and the end and retry buttons of the
 * activity_config_camera_failed layout, whose root is a LinearLayout. Both inflate overloads end
 * in bind, which looks up the three views in a fixed order. The immutable binding is built only
 * when all three are present; a missing one ends in an exception naming it.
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

public final class ActivityConfigCameraFailedBinding implements ViewBinding {
  /**
   * Private and exposed only via getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final Button retryBtn;

  private ActivityConfigCameraFailedBinding(@NonNull LinearLayout rootView,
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
  public static ActivityConfigCameraFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigCameraFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false keeps the parent's layout params on root,
    // while leaving attachment to the addView call so it happens exactly once.
    View root = inflater.inflate(R.layout.activity_config_camera_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigCameraFailedBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return with id still holding that lookup's
    // resource id. For example, with only retry_btn missing, the message names retry_btn.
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

      return new ActivityConfigCameraFailedBinding((LinearLayout) rootView, closeIv, endBtn,
          retryBtn);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
