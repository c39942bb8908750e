/*
 * Wraps the activity_add_ys_camera_config layout, exposing twelve descendants of its root
 * LinearLayout: three ProgressBars, four TextViews and five ImageViews. The views come in parallel
 * sets named register, config and bind, each with a ProgressBar, a Second TextView and a success
 * ImageView, plus two gear images and a cancel text. inflate creates the tree and passes its root
 * to bind. bind checks all twelve ids in alphabetical field order and throws on the first that is
 * absent, so no binding exists with a missing view.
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

public final class ActivityAddYsCameraConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three groups keeps its widgets in separate fields. Nothing here links a
   * ProgressBar to its TextView or ImageView, so callers must pair them by name.
   */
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

  @NonNull
  public final ProgressBar registerPb;

  @NonNull
  public final TextView registerSecondTv;

  @NonNull
  public final ImageView registerSuccessIv;

  /**
   * Private, so it is reachable only from bind after every view has been located.
   */
  private ActivityAddYsCameraConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bindPb, @NonNull TextView bindSecondTv,
      @NonNull ImageView bindSuccessIv, @NonNull TextView cancelTv, @NonNull ProgressBar configPb,
      @NonNull TextView configSecondTv, @NonNull ImageView configSuccessIv,
      @NonNull ImageView gearBigIv, @NonNull ImageView gearSmallIv,
      @NonNull ProgressBar registerPb, @NonNull TextView registerSecondTv,
      @NonNull ImageView registerSuccessIv) {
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
    this.registerPb = registerPb;
    this.registerSecondTv = registerSecondTv;
    this.registerSuccessIv = registerSuccessIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddYsCameraConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddYsCameraConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is attached below instead, so bind
    // always receives the layout's own root. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_ys_camera_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddYsCameraConfigBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      // Lookups search only the root's descendants. With twelve in sequence, the reported id is
      // the earliest missing one, e.g. config_pb rather than register_pb when both are absent.
      id = R.id.bind_pb;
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

      // gearBig_iv and gearSmall_iv belong to no group but are required like the others.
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

      id = R.id.register_pb;
      ProgressBar registerPb = ViewBindings.findChildViewById(rootView, id);
      if (registerPb == null) {
        break missingId;
      }

      id = R.id.registerSecond_tv;
      TextView registerSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (registerSecondTv == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, the constructor receives all twelve views in field order.
      id = R.id.register_success_iv;
      ImageView registerSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityAddYsCameraConfigBinding((LinearLayout) rootView, bindPb, bindSecondTv,
          bindSuccessIv, cancelTv, configPb, configSecondTv, configSuccessIv, gearBigIv, gearSmallIv,
          registerPb, registerSecondTv, registerSuccessIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException whose message ends in the missing entry's name, such as
    // id/cancel_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
