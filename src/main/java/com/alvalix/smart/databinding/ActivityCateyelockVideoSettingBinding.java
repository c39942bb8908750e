/*
 * Binds the activity_cateyelock_video_setting layout, exposing its navigation bar, the
 * si_real_time_video switch item and the warning text view. inflate creates the views and calls
 * bind. bind looks up each view by id and builds the instance only when all three exist; otherwise
 * it throws with the missing id's name.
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
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityCateyelockVideoSettingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another top view type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SwitchItem siRealTimeVideo;

  @NonNull
  public final TextView warning;

  private ActivityCateyelockVideoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar, @NonNull SwitchItem siRealTimeVideo,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.siRealTimeVideo = siRealTimeVideo;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params. The caller decides where getRoot()
   * goes.
   */
  @NonNull
  public static ActivityCateyelockVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCateyelockVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cateyelock_video_setting, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCateyelockVideoSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow the order below, so with navigation_bar and warning both absent, the message
    // names navigation_bar.
    missingId: {
      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.si_real_time_video;
      SwitchItem siRealTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (siRealTimeVideo == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      return new ActivityCateyelockVideoSettingBinding((LinearLayout) rootView, navigationBar,
          siRealTimeVideo, warning);
    }
    // This runs only after a break. At that point id names the view whose lookup failed, not the
    // last view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
