/*
 * Binds the four child views of the activity_add_wifi_box layout to typed final fields. Either
 * inflate builds the layout and calls bind, or bind is applied to an existing root. bind resolves
 * the ids in order and throws a NullPointerException naming the first one missing.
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

public final class ActivityAddWifiBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxWifiIv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final TextView searchTv;

  private ActivityAddWifiBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxWifiIv,
      @NonNull Button nextBtn, @NonNull TextView previewTv, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.boxWifiIv = boxWifiIv;
    this.nextBtn = nextBtn;
    this.previewTv = previewTv;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifiBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind expects. A
    // non-null parent still supplies layout params, and attaching, when requested, is done by
    // addView.
    View root = inflater.inflate(R.layout.activity_add_wifi_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // boxWifi_iv, next_btn and preview_tv are also looked up by ActivityAddWifiBoxWifiBinding, and
    // each binding resolves them only inside its own root's tree.
    missingId: {
      id = R.id.boxWifi_iv;
      ImageView boxWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (boxWifiIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityAddWifiBoxBinding((LinearLayout) rootView, boxWifiIv, nextBtn, previewTv,
          searchTv);
    }
    // With a missing search_tv, the message ends in ":id/search_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
