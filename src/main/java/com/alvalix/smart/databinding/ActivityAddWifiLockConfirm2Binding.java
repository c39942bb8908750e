/*
 * Wraps the activity_add_wifi_lock_confirm2 layout: the root LinearLayout plus two ImageViews, a
 * nested LinearLayout, a Button and a TextView, each kept in a final field. inflate, with or
 * without a parent, inflates the layout and hands the root to bind. bind checks all five ids
 * before it calls the private constructor, so every public field of a built instance is non-null.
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

public final class ActivityAddWifiLockConfirm2Binding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, and bind's cast guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDoorLockIv;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final LinearLayout confirmLl;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView previewTv;

  private ActivityAddWifiLockConfirm2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDoorLockIv, @NonNull ImageView confirmIv,
      @NonNull LinearLayout confirmLl, @NonNull Button nextBtn, @NonNull TextView previewTv) {
    this.rootView = rootView;
    this.addDoorLockIv = addDoorLockIv;
    this.confirmIv = confirmIv;
    this.confirmLl = confirmLl;
    this.nextBtn = nextBtn;
    this.previewTv = previewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifiLockConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiLockConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_wifi_lock_confirm2, parent, false);
    if (attachToParent) {
      // The root is attached only after inflating, so bind always receives the layout root rather
      // than the parent. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiLockConfirm2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      id = R.id.addDoorLock_iv;
      ImageView addDoorLockIv = ViewBindings.findChildViewById(rootView, id);
      if (addDoorLockIv == null) {
        break missingId;
      }

      id = R.id.confirm_iv;
      ImageView confirmIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.confirm_ll;
      // If a view with this id is not a LinearLayout, the assignment from the generic lookup fails
      // with ClassCastException rather than the missing-view error.
      LinearLayout confirmLl = ViewBindings.findChildViewById(rootView, id);
      if (confirmLl == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the four earlier views are all present.
      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      return new ActivityAddWifiLockConfirm2Binding((LinearLayout) rootView, addDoorLockIv,
          confirmIv, confirmLl, nextBtn, previewTv);
    }
    // id still holds the failing lookup's value, since each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
