/*
 * Binds popup_auth_temp_psw, a LinearLayout root that holds text views for a temporary password,
 * start and end times, validity and frequency, and for copy, SMS, WeChat share and cancel actions,
 * plus the views v1 and v2. The inflate overloads build the tree and hand it to bind. bind looks
 * up eleven children in a fixed order, throws on the first one missing, and only then calls the
 * private constructor. Every field is final and non-null, set once by that single bind call.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class PopupAuthTempPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView frequentTv;

  @NonNull
  public final TextView sendToSmsTv;

  @NonNull
  public final TextView shareToWechatTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView tempPswTv;

  /**
   * Looked up as a plain View, so its widget type is not checked.
   */
  @NonNull
  public final View v1;

  /**
   * findChildViewById returns it typed as LinearLayout, so a view of another type under this id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout v2;

  @NonNull
  public final TextView validTv;

  /**
   * Private; only bind reaches it, after all eleven lookups have succeeded.
   */
  private PopupAuthTempPswBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView copyTv, @NonNull TextView endTimeTv, @NonNull TextView frequentTv,
      @NonNull TextView sendToSmsTv, @NonNull TextView shareToWechatTv,
      @NonNull TextView startTimeTv, @NonNull TextView tempPswTv, @NonNull View v1,
      @NonNull LinearLayout v2, @NonNull TextView validTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.copyTv = copyTv;
    this.endTimeTv = endTimeTv;
    this.frequentTv = frequentTv;
    this.sendToSmsTv = sendToSmsTv;
    this.shareToWechatTv = shareToWechatTv;
    this.startTimeTv = startTimeTv;
    this.tempPswTv = tempPswTv;
    this.v1 = v1;
    this.v2 = v2;
    this.validTv = validTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAuthTempPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAuthTempPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so bind receives this layout's root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_auth_temp_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAuthTempPswBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. The
    // order is cancel_tv, copy_tv, endTime_tv, frequent_tv, sendToSms_tv, shareToWechat_tv,
    // startTime_tv, tempPsw_tv, v1, v2, valid_tv. If both tempPsw_tv and valid_tv are missing,
    // only tempPsw_tv is reported.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.endTime_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.frequent_tv;
      TextView frequentTv = ViewBindings.findChildViewById(rootView, id);
      if (frequentTv == null) {
        break missingId;
      }

      id = R.id.sendToSms_tv;
      TextView sendToSmsTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToSmsTv == null) {
        break missingId;
      }

      id = R.id.shareToWechat_tv;
      TextView shareToWechatTv = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechatTv == null) {
        break missingId;
      }

      id = R.id.startTime_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.tempPsw_tv;
      TextView tempPswTv = ViewBindings.findChildViewById(rootView, id);
      if (tempPswTv == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      // Assigning to a LinearLayout variable casts the found view, so a view of another type with
      // this id throws ClassCastException rather than the missing-id error.
      LinearLayout v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.valid_tv;
      TextView validTv = ViewBindings.findChildViewById(rootView, id);
      if (validTv == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException after
      // every child was found.
      return new PopupAuthTempPswBinding((LinearLayout) rootView, cancelTv, copyTv, endTimeTv,
          frequentTv, sendToSmsTv, shareToWechatTv, startTimeTv, tempPswTv, v1, v2, validTv);
    }
    // Converts the failing int id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
