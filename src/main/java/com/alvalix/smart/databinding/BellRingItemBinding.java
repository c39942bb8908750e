/*
 * Binds bell_ring_item, a LinearLayout row with two ImageViews (iv, selectIv) and a TextView. The
 * inflate pair creates the row, and bind resolves the three children, stopping at the first absent
 * one and turning its ID into a readable error. Callers keep the instance alongside the row view
 * and reach the root through getRoot.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class BellRingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView tv;

  private BellRingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView selectIv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.selectIv = selectIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellRingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only through the addView call below; inflating with a parent but
    // without attaching still yields layout params matched to that parent.
    View root = inflater.inflate(R.layout.bell_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellRingItemBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means a lookup returned null; e.g. with iv and select_iv
    // present but tv missing, id equals R.id.tv when control leaves.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new BellRingItemBinding((LinearLayout) rootView, iv, selectIv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
