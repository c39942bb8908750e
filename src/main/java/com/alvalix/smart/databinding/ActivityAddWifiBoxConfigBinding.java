/*
 * Resolves the nine child views of the activity_add_wifi_box_config layout once and keeps them in
 * final fields. inflate creates the layout and passes its root to bind. bind checks each id in a
 * fixed sequence, and any absent one aborts the whole binding with a NullPointerException that
 * names it. A returned instance therefore has every field set and shares those views with the tree
 * it came from.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityAddWifiBoxConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bindPb;

  @NonNull
  public final TextView bindSecondTv;

  @NonNull
  public final ImageView bindSuccessIv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ProgressBar configPb;

  @NonNull
  public final TextView configSecondTv;

  @NonNull
  public final ImageView configSuccessIv;

  @NonNull
  public final ImageView gearBigIv;

  @NonNull
  public final ImageView gearSmallIv;

  /**
   * Four ImageViews, two ProgressBars and three TextViews share types, so the argument order must
   * be kept in step with the call in bind by hand. A swap would compile and silently bind the
   * wrong view.
   */
  private ActivityAddWifiBoxConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bindPb, @NonNull TextView bindSecondTv,
      @NonNull ImageView bindSuccessIv, @NonNull TextView cancelTv, @NonNull ProgressBar configPb,
      @NonNull TextView configSecondTv, @NonNull ImageView configSuccessIv,
      @NonNull ImageView gearBigIv, @NonNull ImageView gearSmallIv) {
    this.rootView = rootView;
    this.bindPb = bindPb;
    this.bindSecondTv = bindSecondTv;
    this.bindSuccessIv = bindSuccessIv;
    this.cancelTv = cancelTv;
    this.configPb = configPb;
    this.configSecondTv = configSecondTv;
    this.configSuccessIv = configSuccessIv;
    this.gearBigIv = gearBigIv;
    this.gearSmallIv = gearSmallIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and attachToParent false, the only
   * combination that never touches parent.
   */
  @NonNull
  public static ActivityAddWifiBoxConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiBoxConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root rather than parent.
    // The optional parent still shapes the root's layout params before any addView.
    View root = inflater.inflate(R.layout.activity_add_wifi_box_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiBoxConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The locals found below exist only inside this labeled block, so the error path after it sees
    // nothing but id, the last id tried.
    missingId: {
      id = R.id.bind_pb;
      // The lookup's return type is inferred from the local's type, so a non-ProgressBar under
      // bind_pb throws ClassCastException here instead of yielding null.
      ProgressBar bindPb = ViewBindings.findChildViewById(rootView, id);
      if (bindPb == null) {
        break missingId;
      }

      id = R.id.bindSecond_tv;
      TextView bindSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (bindSecondTv == null) {
        break missingId;
      }

      id = R.id.bind_success_iv;
      ImageView bindSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (bindSuccessIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.config_pb;
      ProgressBar configPb = ViewBindings.findChildViewById(rootView, id);
      if (configPb == null) {
        break missingId;
      }

      id = R.id.configSecond_tv;
      TextView configSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (configSecondTv == null) {
        break missingId;
      }

      id = R.id.config_success_iv;
      ImageView configSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (configSuccessIv == null) {
        break missingId;
      }

      id = R.id.gearBig_iv;
      ImageView gearBigIv = ViewBindings.findChildViewById(rootView, id);
      if (gearBigIv == null) {
        break missingId;
      }

      id = R.id.gearSmall_iv;
      ImageView gearSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (gearSmallIv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Its descendants having the ids is not enough to
      // pass this cast.
      return new ActivityAddWifiBoxConfigBinding((LinearLayout) rootView, bindPb, bindSecondTv,
          bindSuccessIv, cancelTv, configPb, configSecondTv, configSuccessIv, gearBigIv,
          gearSmallIv);
    }
    // For a missing gearSmall_iv, after the other eight were found, the message ends in
    // ":id/gearSmall_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
