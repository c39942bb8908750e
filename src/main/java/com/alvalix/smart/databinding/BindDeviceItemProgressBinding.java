/*
 * Binds bind_device_item_progress, a LinearLayout row combining an ImageView, a ProgressBar and
 * two TextViews. Callers obtain it through inflate, which creates the row and delegates to bind,
 * or through bind on an existing row; either way all four children are looked up once and kept in
 * final fields. The constructor is private, so every instance has passed bind's checks.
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

public final class BindDeviceItemProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bindItemImg;

  @NonNull
  public final ProgressBar bindItemProgress;

  @NonNull
  public final TextView bindItemSubText;

  @NonNull
  public final TextView bindItemText;

  private BindDeviceItemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bindItemImg, @NonNull ProgressBar bindItemProgress,
      @NonNull TextView bindItemSubText, @NonNull TextView bindItemText) {
    this.rootView = rootView;
    this.bindItemImg = bindItemImg;
    this.bindItemProgress = bindItemProgress;
    this.bindItemSubText = bindItemSubText;
    this.bindItemText = bindItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindDeviceItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives layout params from the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bind_device_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceItemProgressBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in ID order, so a layout missing both bind_item_img and bind_item_text
    // reports only bind_item_img, the first one checked.
    missingId: {
      id = R.id.bind_item_img;
      ImageView bindItemImg = ViewBindings.findChildViewById(rootView, id);
      if (bindItemImg == null) {
        break missingId;
      }

      id = R.id.bind_item_progress;
      // The ProgressBar is exposed as found; this class sets neither its progress nor its
      // visibility.
      ProgressBar bindItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (bindItemProgress == null) {
        break missingId;
      }

      id = R.id.bind_item_sub_text;
      TextView bindItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (bindItemSubText == null) {
        break missingId;
      }

      id = R.id.bind_item_text;
      TextView bindItemText = ViewBindings.findChildViewById(rootView, id);
      if (bindItemText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout root is a
      // different type.
      return new BindDeviceItemProgressBinding((LinearLayout) rootView, bindItemImg,
          bindItemProgress, bindItemSubText, bindItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
