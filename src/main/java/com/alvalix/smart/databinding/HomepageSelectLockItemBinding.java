/*
 * Binds the homepage_select_lock_item layout, exposing the name text, picture, completion image,
 * status group and two further text views of one row. bind searches below the root for the six
 * children in a fixed order and stops at the first absent one with a NullPointerException naming
 * it; only when all are found is the holder built. The inflate overloads only create the tree and
 * delegate to bind, so a caller that already has a row view can call bind directly.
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
import com.alvalix.smart.view.DoorLockStatusViewGroup;
import com.alvalix.smart.view.RoundAngleImageView;

public final class HomepageSelectLockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doorLockNameTv;

  @NonNull
  public final RoundAngleImageView pictureDevice;

  @NonNull
  public final ImageView scheduleComplete;

  /**
   * Typed lookup: a view of another class under R.id.status makes the assignment in bind throw
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final DoorLockStatusViewGroup status;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView unReadLogTv;

  private HomepageSelectLockItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doorLockNameTv, @NonNull RoundAngleImageView pictureDevice,
      @NonNull ImageView scheduleComplete, @NonNull DoorLockStatusViewGroup status,
      @NonNull TextView statusTv, @NonNull TextView unReadLogTv) {
    this.rootView = rootView;
    this.doorLockNameTv = doorLockNameTv;
    this.pictureDevice = pictureDevice;
    this.scheduleComplete = scheduleComplete;
    this.status = status;
    this.statusTv = statusTv;
    this.unReadLogTv = unReadLogTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageSelectLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageSelectLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.homepage_select_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageSelectLockItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If doorLockName_tv and picture_device exist but schedule_complete does not, the third check
    // breaks out with id equal to R.id.schedule_complete, and status, status_tv and unReadLog_tv
    // are never searched.
    missingId: {
      id = R.id.doorLockName_tv;
      TextView doorLockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (doorLockNameTv == null) {
        break missingId;
      }

      id = R.id.picture_device;
      RoundAngleImageView pictureDevice = ViewBindings.findChildViewById(rootView, id);
      if (pictureDevice == null) {
        break missingId;
      }

      id = R.id.schedule_complete;
      ImageView scheduleComplete = ViewBindings.findChildViewById(rootView, id);
      if (scheduleComplete == null) {
        break missingId;
      }

      id = R.id.status;
      DoorLockStatusViewGroup status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.unReadLog_tv;
      TextView unReadLogTv = ViewBindings.findChildViewById(rootView, id);
      if (unReadLogTv == null) {
        break missingId;
      }

      // Reached only after all six children were found; the root must be a LinearLayout for the
      // cast to succeed.
      return new HomepageSelectLockItemBinding((LinearLayout) rootView, doorLockNameTv,
          pictureDevice, scheduleComplete, status, statusTv, unReadLogTv);
    }
    // The resource name of the failed ID, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
