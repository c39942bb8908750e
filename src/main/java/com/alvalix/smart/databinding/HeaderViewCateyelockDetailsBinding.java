/*
 * Binds the header_view_cateyelock_details layout to typed fields so callers reach its four
 * buttons, state text, signal image, divider and status view without repeated lookups. Either
 * inflate overload creates the view tree and hands it to bind, which resolves every child once and
 * builds the holder; bind can also be called directly on a tree inflated elsewhere. All fields are
 * final and set only in the private constructor, so an instance either holds every child or is
 * never created.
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
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.CatEyeLockOpStatusView;

public final class HeaderViewCateyelockDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnKeyManagement;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnVideoSetting;

  @NonNull
  public final TextView deviceState;

  @NonNull
  public final ImageView ivRssi;

  @NonNull
  public final View splitLine;

  /**
   * Typed lookup: if a view of another class sits under view_status, the assignment in bind throws
   * ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public final CatEyeLockOpStatusView viewStatus;

  private HeaderViewCateyelockDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnKeyManagement, @NonNull Button btnMore, @NonNull Button btnShare,
      @NonNull Button btnVideoSetting, @NonNull TextView deviceState, @NonNull ImageView ivRssi,
      @NonNull View splitLine, @NonNull CatEyeLockOpStatusView viewStatus) {
    this.rootView = rootView;
    this.btnKeyManagement = btnKeyManagement;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.btnVideoSetting = btnVideoSetting;
    this.deviceState = deviceState;
    this.ivRssi = ivRssi;
    this.splitLine = splitLine;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewCateyelockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewCateyelockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. The inflater
    // never attaches here; the addView below does that, so bind always sees the same root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_view_cateyelock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewCateyelockDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup breaks out of this block on null, skipping the constructor, and id still holds
    // the failed ID when control reaches the throw. For example, if btn_share is absent,
    // btn_key_management and btn_more are found, id is R.id.btn_share, and the later children are
    // never searched.
    missingId: {
      id = R.id.btn_key_management;
      Button btnKeyManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyManagement == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_video_setting;
      Button btnVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSetting == null) {
        break missingId;
      }

      id = R.id.device_state;
      TextView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.iv_rssi;
      ImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.view_status;
      CatEyeLockOpStatusView viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the passed root to be a
      // ConstraintLayout.
      return new HeaderViewCateyelockDetailsBinding((ConstraintLayout) rootView, btnKeyManagement,
          btnMore, btnShare, btnVideoSetting, deviceState, ivRssi, splitLine, viewStatus);
    }
    // Turns the numeric ID into its resource name so the exception message points at the layout
    // entry rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
