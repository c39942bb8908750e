/*
 * Binds pop_select_photo, a LinearLayout root with album, take-photo and look-photo text views
 * placed between a topView and a bottomView. Callers inflate it or hand an existing root to bind.
 * bind resolves all five children in order and returns an instance only when none is missing, so
 * no field of a returned object is ever null.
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

public final class PopSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView lookPhotoTv;

  @NonNull
  public final TextView takePhotoTv;

  @NonNull
  public final View topView;

  /**
   * Private; bind is the only caller, and it has already null-checked each argument.
   */
  private PopSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView albumTv,
      @NonNull View bottomView, @NonNull TextView lookPhotoTv, @NonNull TextView takePhotoTv,
      @NonNull View topView) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.bottomView = bottomView;
    this.lookPhotoTv = lookPhotoTv;
    this.takePhotoTv = takePhotoTv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout root. When attachToParent
    // is true, the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectPhotoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order album_tv, bottomView, lookPhoto_tv, takePhoto_tv, topView. id keeps
    // the last one tried, so the error names the first gap in that order.
    missingId: {
      id = R.id.album_tv;
      TextView albumTv = ViewBindings.findChildViewById(rootView, id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.lookPhoto_tv;
      TextView lookPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (lookPhotoTv == null) {
        break missingId;
      }

      id = R.id.takePhoto_tv;
      TextView takePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTv == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new PopSelectPhotoBinding((LinearLayout) rootView, albumTv, bottomView, lookPhotoTv,
          takePhotoTv, topView);
    }
    // The message ends with the resource name in package:id/entry form rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
