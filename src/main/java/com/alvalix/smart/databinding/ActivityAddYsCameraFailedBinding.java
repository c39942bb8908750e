/*
 * Wraps the activity_add_ys_camera_failed layout, holding its root LinearLayout, a close
 * ImageView, an end Button and a failedReason TextView in final fields. inflate builds the tree
 * and passes its root to bind, which finds all three ids before constructing the binding.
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

public final class ActivityAddYsCameraFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final TextView failedReasonTv;

  private ActivityAddYsCameraFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button endBtn, @NonNull TextView failedReasonTv) {
    // Fields are assigned once here and never change, so the binding stays tied to this one view
    // tree.
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.endBtn = endBtn;
    this.failedReasonTv = failedReasonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddYsCameraFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddYsCameraFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is a separate step, so root remains
    // the inflated layout, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_ys_camera_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddYsCameraFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      // Checks run close_iv, end_btn, failedReason_tv, and the first absent id is the one named in
      // the exception.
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

      id = R.id.failedReason_tv;
      TextView failedReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (failedReasonTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAddYsCameraFailedBinding((LinearLayout) rootView, closeIv, endBtn,
          failedReasonTv);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
