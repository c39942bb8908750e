/*
 * Binds the three required children of the activity_add_camera layout, a text view, an image view
 * and a button, to final fields after checking that each exists. Both inflate overloads end in
 * bind, which also accepts a view inflated elsewhere. bind throws NullPointerException naming the
 * first missing id rather than returning a partial binding.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityAddCameraBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final TextView buyTv;

  public final ImageView closeIv;

  public final Button scanQrCodeBtn;

  private ActivityAddCameraBinding(LinearLayout rootView, TextView buyTv, ImageView closeIv,
      Button scanQrCodeBtn) {
    this.rootView = rootView;
    this.buyTv = buyTv;
    this.closeIv = closeIv;
    this.scanQrCodeBtn = scanQrCodeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs; attaching happens afterwards and only when asked.
    View root = inflater.inflate(R.layout.activity_add_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddCameraBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.scanQrCode_btn;
      Button scanQrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAddCameraBinding((LinearLayout) rootView, buyTv, closeIv, scanQrCodeBtn);
    }
    // id still holds the last id tried, for example R.id.scanQrCode_btn when only that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
