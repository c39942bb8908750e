/*
 * Gives typed access to the views of the activity_add_ys_camera_success layout: a LinearLayout
 * root holding two ImageViews, an EditTextWithCompound and two Buttons. The inflate methods build
 * that view tree and pass it to bind, and a caller that already has the tree can call bind
 * directly. bind is the only caller of the private constructor, so an instance exists only after
 * every child has been found.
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
import com.alvalix.smart.view.EditTextWithCompound;

public final class ActivityAddYsCameraSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * bind assigns the result of findChildViewById to this type through a generic cast, so a
   * deviceName_et view of another class fails with ClassCastException rather than being reported
   * as missing.
   */
  @NonNull
  public final EditTextWithCompound deviceNameEt;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final Button relateLockBtn;

  @NonNull
  public final ImageView successIv;

  private ActivityAddYsCameraSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull EditTextWithCompound deviceNameEt,
      @NonNull Button finishBtn, @NonNull Button relateLockBtn, @NonNull ImageView successIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.deviceNameEt = deviceNameEt;
    this.finishBtn = finishBtn;
    this.relateLockBtn = relateLockBtn;
    this.successIv = successIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddYsCameraSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, and it gets no layout params from a
    // parent; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddYsCameraSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own LinearLayout
    // rather than the parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_ys_camera_success, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddYsCameraSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.deviceName_et;
      EditTextWithCompound deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.relate_lock_btn;
      Button relateLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (relateLockBtn == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      return new ActivityAddYsCameraSuccessBinding((LinearLayout) rootView, closeIv, deviceNameEt,
          finishBtn, relateLockBtn, successIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
