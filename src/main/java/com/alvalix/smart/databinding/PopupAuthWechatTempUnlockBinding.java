/*
 * Binds popup_auth_wechat_temp_unlock, a LinearLayout root holding a QR image view, a tip text
 * view, save, share and cancel text views, and the views v1 and v2. Callers get an instance
 * through inflate, which builds the tree and then calls bind, or by calling bind on an existing
 * root. bind checks seven ids in order and throws naming the first absent one, so a returned
 * instance has every reference set. The lookup ids cancel_tv, shareToWechat_tv, v1 and v2 also
 * appear in PopupAuthTempPswBinding, and each binding resolves them only under the root it was
 * given.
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

public final class PopupAuthWechatTempUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authShareWechatTipTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView saveToLocalTv;

  @NonNull
  public final TextView shareToWechatTv;

  @NonNull
  public final View v1;

  @NonNull
  public final LinearLayout v2;

  /**
   * Private; only bind constructs an instance, after all seven lookups have succeeded.
   */
  private PopupAuthWechatTempUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authShareWechatTipTv, @NonNull TextView cancelTv, @NonNull ImageView qrIv,
      @NonNull TextView saveToLocalTv, @NonNull TextView shareToWechatTv, @NonNull View v1,
      @NonNull LinearLayout v2) {
    this.rootView = rootView;
    this.authShareWechatTipTv = authShareWechatTipTv;
    this.cancelTv = cancelTv;
    this.qrIv = qrIv;
    this.saveToLocalTv = saveToLocalTv;
    this.shareToWechatTv = shareToWechatTv;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAuthWechatTempUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAuthWechatTempUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so bind sees the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_auth_wechat_temp_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAuthWechatTempUnlockBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id first, so a break leaves it at the failing id. With qr_iv absent,
    // authShareWechatTip_tv and cancel_tv pass and the message names qr_iv.
    missingId: {
      id = R.id.authShareWechatTip_tv;
      TextView authShareWechatTipTv = ViewBindings.findChildViewById(rootView, id);
      if (authShareWechatTipTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.saveToLocal_tv;
      TextView saveToLocalTv = ViewBindings.findChildViewById(rootView, id);
      if (saveToLocalTv == null) {
        break missingId;
      }

      id = R.id.shareToWechat_tv;
      TextView shareToWechatTv = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechatTv == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      // Assigning to a LinearLayout variable casts the found view, so a different view type under
      // v2 throws ClassCastException here.
      LinearLayout v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new PopupAuthWechatTempUnlockBinding((LinearLayout) rootView, authShareWechatTipTv,
          cancelTv, qrIv, saveToLocalTv, shareToWechatTv, v1, v2);
    }
    // Reached only through a break; the message gives the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
