/*
 * Binds the pay_result layout, a LinearLayout root with a NavigationBar, a result image, a result
 * text view and a button, and gives callers typed fields for them. Both inflate overloads funnel
 * into bind. bind checks every child and either returns a fully filled instance or throws a
 * NullPointerException that names the missing id.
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
import com.alvalix.smart.view.NavigationBar;

public final class PayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button h1BindLockBtn;

  @NonNull
  public final ImageView imgPayResult;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final TextView tvPauResult;

  /**
   * Private, so instances exist only through bind, and every field stays non-null for the life of
   * the object.
   */
  private PayResultBinding(@NonNull LinearLayout rootView, @NonNull Button h1BindLockBtn,
      @NonNull ImageView imgPayResult, @NonNull NavigationBar nav,
      @NonNull TextView tvPauResult) {
    this.rootView = rootView;
    this.h1BindLockBtn = h1BindLockBtn;
    this.imgPayResult = imgPayResult;
    this.nav = nav;
    this.tvPauResult = tvPauResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when asked, so bind gets the layout's
    // own root and not parent. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in the order h1_bind_lock_btn, img_pay_result, nav, tv_pau_result and stop at the
    // first missing one. A layout lacking both nav and img_pay_result therefore reports
    // img_pay_result.
    missingId: {
      id = R.id.h1_bind_lock_btn;
      Button h1BindLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (h1BindLockBtn == null) {
        break missingId;
      }

      id = R.id.img_pay_result;
      ImageView imgPayResult = ViewBindings.findChildViewById(rootView, id);
      if (imgPayResult == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_pau_result;
      TextView tvPauResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPauResult == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new PayResultBinding((LinearLayout) rootView, h1BindLockBtn, imgPayResult, nav,
          tvPauResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
