/*
 * Wraps the activity_add_wifi_lock layout, holding its root LinearLayout and four child views in
 * final fields. Both inflate overloads end in bind, which finds every required id under the root
 * and only then calls the private constructor, so an instance exists only when all four views were
 * found.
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

public final class ActivityAddWifiLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addWifiLockIv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final TextView searchTv;

  private ActivityAddWifiLockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addWifiLockIv, @NonNull Button nextBtn, @NonNull TextView previewTv,
      @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.addWifiLockIv = addWifiLockIv;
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
  public static ActivityAddWifiLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply the root's LayoutParams. Attaching is done by
    // hand below, so the returned binding always wraps the inflated root. With attachToParent
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_wifi_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiLockBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      // Lookups go in field order, so if next_btn and search_tv are both absent the message names
      // next_btn.
      id = R.id.addWifiLock_iv;
      ImageView addWifiLockIv = ViewBindings.findChildViewById(rootView, id);
      if (addWifiLockIv == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAddWifiLockBinding((LinearLayout) rootView, addWifiLockIv, nextBtn,
          previewTv, searchTv);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ and the
    // missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
