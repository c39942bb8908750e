/*
 * Binds activity_add_cateyelock_qr_code to seven required child views: a button, two image views,
 * a NavigationBar and three text views. Its root is a ConstraintLayout rather than the
 * LinearLayout used by the neighbouring bindings. inflate builds the hierarchy unattached, adds it
 * to the given parent if asked, then defers to bind. bind resolves the ids in alphabetical order
 * and constructs the binding only if all of them are found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddCateyelockQrCodeBinding implements ViewBinding 
{
  /**
   * getRoot returns this ConstraintLayout, and bind casts its argument to that type, so passing a
   * root of any other type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnStartAdd;

  public final TextView faq;

  public final ImageView imgTips;

  public final NavigationBar navigationBar;

  public final ImageView qrCode;

  public final TextView qrScanningDetail;

  public final TextView qrScanningTitle;

  private ActivityAddCateyelockQrCodeBinding(ConstraintLayout rootView, Button btnStartAdd,
      TextView faq, ImageView imgTips, NavigationBar navigationBar, ImageView qrCode,
      TextView qrScanningDetail, TextView qrScanningTitle) {
    this.rootView = rootView;
    this.btnStartAdd = btnStartAdd;
    this.faq = faq;
    this.imgTips = imgTips;
    this.navigationBar = navigationBar;
    this.qrCode = qrCode;
    this.qrScanningDetail = qrScanningDetail;
    this.qrScanningTitle = qrScanningTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddCateyelockQrCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddCateyelockQrCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_cateyelock_qr_code, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddCateyelockQrCodeBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and the block is left by break at the first null, so later ids
    // are not searched and id keeps the one that failed.
    missingId: {
      id = R.id.btn_start_add;
      Button btnStartAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAdd == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_scanning_detail;
      TextView qrScanningDetail = ViewBindings.findChildViewById(rootView, id);
      if (qrScanningDetail == null) {
        break missingId;
      }

      id = R.id.qr_scanning_title;
      TextView qrScanningTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrScanningTitle == null) {
        break missingId;
      }

      // All seven views are known non-null here, which is the rule the public fields rely on.
      return new ActivityAddCateyelockQrCodeBinding((ConstraintLayout) rootView, btnStartAdd, faq,
          imgTips, navigationBar, qrCode, qrScanningDetail, qrScanningTitle);
    }
    // For instance, with faq missing, only btn_start_add was checked before it, and the message
    // ends with id/faq as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
