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

public final class ActivityBindGatewayFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final TextView failedReasonTv;

  @NonNull
  public final TextView failedTv;

  @NonNull
  public final Button retryBtn;

  private ActivityBindGatewayFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button endBtn, @NonNull TextView failedReasonTv,
      @NonNull TextView failedTv, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.endBtn = endBtn;
    this.failedReasonTv = failedReasonTv;
    this.failedTv = failedTv;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGatewayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGatewayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The root is added afterwards only if attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_gateway_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGatewayFailedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The lookups stop at the first absent id. If close_iv and end_btn exist but failedReason_tv
    // does not, id holds failedReason_tv when the break lands below.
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

      id = R.id.failedReason_tv;
      TextView failedReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (failedReasonTv == null) {
        break missingId;
      }

      id = R.id.failed_tv;
      TextView failedTv = ViewBindings.findChildViewById(rootView, id);
      if (failedTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // Needs rootView itself to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityBindGatewayFailedBinding((LinearLayout) rootView, closeIv, endBtn,
          failedReasonTv, failedTv, retryBtn);
    }
    // The message names the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
