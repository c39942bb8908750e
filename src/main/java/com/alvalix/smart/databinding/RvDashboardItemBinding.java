/*
 * Holds typed references into the rv_dashboard_item layout: a MaterialCardView root and seven
 * views beneath it, one of them a DoorLockStatusViewGroup. An instance comes from inflate, which
 * builds the layout and passes its root to bind, or from bind directly when the view tree already
 * exists. bind looks up every id in a fixed order and builds the object only when all seven are
 * found, so each public field is non-null for the object's whole life. The fields are final and
 * are set once by the private constructor.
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

import com.google.android.material.card.MaterialCardView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.DoorLockStatusViewGroup;

public final class RvDashboardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout statePower;

  @NonNull
  public final DoorLockStatusViewGroup statePowerGroup;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final TextView tvStatusPower;

  private RvDashboardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cameraImageView, @NonNull ImageView deviceImageView,
      @NonNull TextView nameTextView, @NonNull LinearLayout statePower,
      @NonNull DoorLockStatusViewGroup statePowerGroup, @NonNull TextView stateTextView,
      @NonNull TextView tvStatusPower) {
    this.rootView = rootView;
    this.cameraImageView = cameraImageView;
    this.deviceImageView = deviceImageView;
    this.nameTextView = nameTextView;
    this.statePower = statePower;
    this.statePowerGroup = statePowerGroup;
    this.stateTextView = stateTextView;
    this.tvStatusPower = tvStatusPower;
  }

  /**
   * Returns the same card that bind was given, already cast; every public field refers to a view
   * somewhere inside it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no container to be resolved
   * against and the returned view is not attached to anything.
   */
  @NonNull
  public static RvDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a given parent only supplies LayoutParams, and attaching is a
    // separate addView call. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.rv_dashboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDashboardItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Each step writes id before its lookup, so after a break id holds the first missing view and
    // no later view is searched.
    missingId: {
      id = R.id.cameraImageView;
      ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.deviceImageView;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.state_power;
      LinearLayout statePower = ViewBindings.findChildViewById(rootView, id);
      if (statePower == null) {
        break missingId;
      }

      id = R.id.state_power_group;
      DoorLockStatusViewGroup statePowerGroup = ViewBindings.findChildViewById(rootView, id);
      if (statePowerGroup == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.tv_status_power;
      TextView tvStatusPower = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPower == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found; a root that is not a
      // MaterialCardView throws ClassCastException here instead of the missing-view error.
      return new RvDashboardItemBinding((MaterialCardView) rootView, cameraImageView,
          deviceImageView, nameTextView, statePower, statePowerGroup, stateTextView, tvStatusPower);
    }
    // getResourceName gives the package:id/entry form, so a missing nameTextView puts its full
    // resource name, not the raw integer, into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
