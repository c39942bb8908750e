/*
 * Binds camera_item, a LinearLayout row holding two ImageViews (avatarIv, disclosureIndicator) and
 * three TextViews (cameraNameTv, relatedLockTv, titleTv). inflate creates the row and passes it to
 * bind, which finds the five children in turn and only then calls the private constructor, so a
 * returned instance has every field set. getRoot gives back the row so it can be added to a list
 * or container.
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

public final class CameraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final TextView relatedLockTv;

  @NonNull
  public final TextView titleTv;

  private CameraItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView cameraNameTv, @NonNull ImageView disclosureIndicator,
      @NonNull TextView relatedLockTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cameraNameTv = cameraNameTv;
    this.disclosureIndicator = disclosureIndicator;
    this.relatedLockTv = relatedLockTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent to get layout params but is attached only if asked,
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup so the error path knows which one failed; e.g. if
    // relatedLock_tv is missing, avatar_iv, cameraName_tv and disclosure_indicator were found and
    // the exception names relatedLock_tv.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cameraName_tv;
      TextView cameraNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameTv == null) {
        break missingId;
      }

      id = R.id.disclosure_indicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.relatedLock_tv;
      TextView relatedLockTv = ViewBindings.findChildViewById(rootView, id);
      if (relatedLockTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new CameraItemBinding((LinearLayout) rootView, avatarIv, cameraNameTv,
          disclosureIndicator, relatedLockTv, titleTv);
    }
    // getResourceName turns the int ID back into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
