/*
 * View binding for the mini_program_code_to_share layout. It inflates the layout and gathers five
 * children under a LinearLayout root: three TextViews (endTime_tv, startTime_tv and
 * unLockTimes_tv) and two ImageViews (iv and qr_iv). bind resolves them in order and throws at the
 * first one that is missing.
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

public final class MiniProgramCodeToShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView unLockTimesTv;

  private MiniProgramCodeToShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimeTv, @NonNull ImageView iv, @NonNull ImageView qrIv,
      @NonNull TextView startTimeTv, @NonNull TextView unLockTimesTv) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.iv = iv;
    this.qrIv = qrIv;
    this.startTimeTv = startTimeTv;
    this.unLockTimesTv = unLockTimesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramCodeToShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramCodeToShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true it is added to parent
    // by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.mini_program_code_to_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramCodeToShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, not the order of views in the
      // layout, and that order decides which id is reported when more than one is missing.
      id = R.id.endTime_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      // iv and qr_iv are separate ImageViews under distinct ids, and either one missing aborts the
      // bind.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.startTime_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.unLockTimes_tv;
      TextView unLockTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (unLockTimesTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different top element fails only
      // after every child lookup has passed.
      return new MiniProgramCodeToShareBinding((LinearLayout) rootView, endTimeTv, iv, qrIv,
          startTimeTv, unLockTimesTv);
    }
    // getResourceName turns the failed integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
