/*
 * Gives the QR screen typed access to its navigation bar, the QR ImageView and three share
 * TextViews. inflate builds activity_qr_code and then calls bind, or callers pass bind an existing
 * root. bind finds each child once and stores it in a final field. If any of the five views is
 * absent, bind throws a NullPointerException that names the id, so it never returns a partly
 * filled binding.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivityQrCodeBinding implements ViewBinding {
  /**
   * Private. getRoot always returns this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView tvShareSave;

  @NonNull
  public final TextView tvShareScan;

  @NonNull
  public final TextView tvShareWechat;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull ImageView qrIv, @NonNull TextView tvShareSave,
      @NonNull TextView tvShareScan, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.qrIv = qrIv;
    this.tvShareSave = tvShareSave;
    this.tvShareScan = tvShareScan;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with false applies parent's layout params but defers attaching. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each break below jumps past the return to the throw, with id set to the view that was not
    // found.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.tv_share_save;
      TextView tvShareSave = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSave == null) {
        break missingId;
      }

      id = R.id.tv_share_scan;
      TextView tvShareScan = ViewBindings.findChildViewById(rootView, id);
      if (tvShareScan == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // The root of activity_qr_code must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityQrCodeBinding((LinearLayout) rootView, navigationBar2, qrIv, tvShareSave,
          tvShareScan, tvShareWechat);
    }
    // getResourceName converts the id into package:type/name form. A missing qr_iv, for example,
    // appears by that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
