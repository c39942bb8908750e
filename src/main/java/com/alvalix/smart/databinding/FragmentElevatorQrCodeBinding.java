/*
 * Binds the elevator QR code dialog: the close button, the code image with its tip, the loading
 * indicator and the retry button.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class FragmentElevatorQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView qrCodeImgView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView scanQrCodeTips;

  private FragmentElevatorQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ProgressBar loadingView,
      @NonNull ImageView qrCodeImgView, @NonNull Button retryBtn,
      @NonNull TextView scanQrCodeTips) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.loadingView = loadingView;
    this.qrCodeImgView = qrCodeImgView;
    this.retryBtn = retryBtn;
    this.scanQrCodeTips = scanQrCodeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElevatorQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElevatorQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elevator_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElevatorQrCodeBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.qr_code_img_view;
      ImageView qrCodeImgView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImgView == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_tips;
      TextView scanQrCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeTips == null) {
        break missingId;
      }

      return new FragmentElevatorQrCodeBinding((LinearLayout) rootView, imageViewClose,
          loadingView, qrCodeImgView, retryBtn, scanQrCodeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
