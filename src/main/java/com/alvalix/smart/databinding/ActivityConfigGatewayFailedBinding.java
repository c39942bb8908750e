/*
 * Binds the close image and the end and retry buttons of the activity_config_gateway_failed
 * layout, whose root is a ScrollView rather than a LinearLayout. inflate builds the tree and
 * delegates to bind. bind resolves the three ids in order and constructs the immutable binding
 * only when none is missing; otherwise it throws with the missing view's name.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityConfigGatewayFailedBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ScrollView, so callers can use scroll methods on it
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final Button retryBtn;

  private ActivityConfigGatewayFailedBinding(@NonNull ScrollView rootView,
      @NonNull ImageView closeIv, @NonNull Button endBtn, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.endBtn = endBtn;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigGatewayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigGatewayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.activity_config_gateway_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigGatewayFailedBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, giving the first missing view in the order
    // close_iv, end_btn, retry_btn.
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

      // The cast succeeds only when the view passed to bind is a ScrollView, so a root of another
      // type fails here with ClassCastException even if all three ids were found.
      return new ActivityConfigGatewayFailedBinding((ScrollView) rootView, closeIv, endBtn,
          retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
