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
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAuthTempPswEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authOneTimePswLl;

  @NonNull
  public final LinearLayout authPswLl;

  @NonNull
  public final LinearLayout authWechatLl;

  /**
   * Bound by the id navigationBar_2, the same id that ActivityAuthTempPswBinding uses. Each lookup
   * searches only under the root it is given.
   */
  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final TextView titleTv;

  private ActivityAuthTempPswEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authOneTimePswLl, @NonNull LinearLayout authPswLl,
      @NonNull LinearLayout authWechatLl, @NonNull NavigationBar navigationBar2,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authOneTimePswLl = authOneTimePswLl;
    this.authPswLl = authPswLl;
    this.authWechatLl = authWechatLl;
    this.navigationBar2 = navigationBar2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthTempPswEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthTempPswEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_temp_psw_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthTempPswEntryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Checked in declaration order. If authOneTimePsw_ll exists but authPsw_ll does not, id holds
    // authPsw_ll when the break lands below.
    missingId: {
      id = R.id.authOneTimePsw_ll;
      LinearLayout authOneTimePswLl = ViewBindings.findChildViewById(rootView, id);
      if (authOneTimePswLl == null) {
        break missingId;
      }

      id = R.id.authPsw_ll;
      LinearLayout authPswLl = ViewBindings.findChildViewById(rootView, id);
      if (authPswLl == null) {
        break missingId;
      }

      id = R.id.authWechat_ll;
      LinearLayout authWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (authWechatLl == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, independent of the child checks above.
      return new ActivityAuthTempPswEntryBinding((LinearLayout) rootView, authOneTimePswLl,
          authPswLl, authWechatLl, navigationBar2, titleTv);
    }
    // Converts the id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
