/*
 * Binds the activity_ys_camera_sd_card_status layout to six typed fields: a NavigationBar, a
 * ProgressBar, two LinearLayouts, a TextView and the CommonItem resetCi. inflate builds the tree
 * and hands the root to bind, which resolves every id before constructing. The private constructor
 * means any instance has all six views.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityYsCameraSdCardStatusBinding implements ViewBinding {
  /**
   * The root view from bind, narrowed to RelativeLayout; bind's cast throws ClassCastException for
   * any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final CommonItem resetCi;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final TextView statusTv;

  private ActivityYsCameraSdCardStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLl, @NonNull CommonItem resetCi, @NonNull LinearLayout statusLl,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.progressBar = progressBar;
    this.progressLl = progressLl;
    this.resetCi = resetCi;
    this.statusLl = statusLl;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsCameraSdCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the caller to add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsCameraSdCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects; the parent, if any, only provides layout params here.
    View root = inflater.inflate(R.layout.activity_ys_camera_sd_card_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsCameraSdCardStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block, skipping the constructor; ids are
    // checked in declaration order, so with six required views only the first missing one is ever
    // reported.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_ll;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.reset_ci;
      CommonItem resetCi = ViewBindings.findChildViewById(rootView, id);
      if (resetCi == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ActivityYsCameraSdCardStatusBinding((RelativeLayout) rootView, navigationBar2,
          progressBar, progressLl, resetCi, statusLl, statusTv);
    }
    // getResourceName gives the package:type/name form of id, so the NullPointerException message
    // reads as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
