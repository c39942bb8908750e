/*
 * Binds the item_cateye_alarm layout, a RelativeLayout row with two image views and a text view.
 * The inflate overloads create the tree detached and pass it to bind, which searches below the
 * root for alarmPic_iv, alarmPic_video_iv and alarmTime_tv in that order. The holder is built only
 * when all three exist; the first one absent ends bind with a NullPointerException carrying its
 * resource name.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ItemCateyeAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmPicIv;

  /**
   * A second image view, looked up under its own ID; both images must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView alarmPicVideoIv;

  @NonNull
  public final TextView alarmTimeTv;

  private ItemCateyeAlarmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alarmPicIv,
      @NonNull ImageView alarmPicVideoIv, @NonNull TextView alarmTimeTv) {
    this.rootView = rootView;
    this.alarmPicIv = alarmPicIv;
    this.alarmPicVideoIv = alarmPicVideoIv;
    this.alarmTimeTv = alarmTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCateyeAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCateyeAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_cateye_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCateyeAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If alarmPic_video_iv is absent, alarmPic_iv is found first, id becomes
    // R.id.alarmPic_video_iv on the failing check, and alarmTime_tv is never searched.
    missingId: {
      id = R.id.alarmPic_iv;
      ImageView alarmPicIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmPicIv == null) {
        break missingId;
      }

      id = R.id.alarmPic_video_iv;
      ImageView alarmPicVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmPicVideoIv == null) {
        break missingId;
      }

      id = R.id.alarmTime_tv;
      TextView alarmTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout for the
      // cast.
      return new ItemCateyeAlarmBinding((RelativeLayout) rootView, alarmPicIv, alarmPicVideoIv,
          alarmTimeTv);
    }
    // The failed ID is turned into its resource name so the message identifies the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
