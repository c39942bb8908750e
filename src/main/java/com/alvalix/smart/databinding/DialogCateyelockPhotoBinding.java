/*
 * Binds the dialog_cateyelock_photo layout, a ConstraintLayout holding a close button, an OK
 * button, an image, three TextViews and a nested ConstraintLayout, cl_bottom. inflate builds the
 * tree and hands it to bind, which resolves all seven IDs in order and stores them in public final
 * fields for callers to read, with getRoot as the view to display. Any one missing view aborts the
 * whole bind with a NullPointerException naming it.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class DialogCateyelockPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds eight views that bind passes positionally, so the parameter order here must match the
   * call in bind.
   */
  private DialogCateyelockPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnOk, @NonNull ConstraintLayout clBottom,
      @NonNull ImageView imgPhoto, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.clBottom = clBottom;
    this.imgPhoto = imgPhoto;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCateyelockPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root has no layout params from a container until
    // it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCateyelockPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cateyelock_photo, parent, false);
    if (attachToParent) {
      // Happens after inflation, so the added view already carries the params the inflater built
      // from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCateyelockPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // cl_bottom is itself a ConstraintLayout. The generic return of findChildViewById allows
      // assignment without an explicit cast, but a different view class under this ID fails with
      // ClassCastException.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCateyelockPhotoBinding((ConstraintLayout) rootView, btnClose, btnOk, clBottom,
          imgPhoto, tvMessage, tvName, tvTitle);
    }
    // With seven checks, the reported ID is the first absent one in listed order. For example, it
    // is img_photo when img_photo and tv_title are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
