/*
 * Gives typed access to the activity_cateye_alarmstyle layout: two RelativeLayout rows named for
 * camera and photo, two TextViews and a navigation bar under a LinearLayout root. inflate builds
 * the tree, bind confirms that all five children exist and stops at the first missing one, and the
 * private constructor stores the results. As a result, every public field is non-null once a
 * binding exists.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityCateyeAlarmstyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cameraRl;

  /**
   * itemTv1 and itemTv2 map to item_tv_1 and item_tv_2. Only their suffixes tell them apart, so
   * swapping the IDs in the layout would silently swap these fields.
   */
  @NonNull
  public final TextView itemTv1;

  @NonNull
  public final TextView itemTv2;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RelativeLayout photoRl;

  private ActivityCateyeAlarmstyleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cameraRl, @NonNull TextView itemTv1, @NonNull TextView itemTv2,
      @NonNull NavigationBar navigationBar2, @NonNull RelativeLayout photoRl) {
    this.rootView = rootView;
    this.cameraRl = cameraRl;
    this.itemTv1 = itemTv1;
    this.itemTv2 = itemTv2;
    this.navigationBar2 = navigationBar2;
    this.photoRl = photoRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCateyeAlarmstyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCateyeAlarmstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached separately so the binding's
    // root is always the inflated LinearLayout.
    View root = inflater.inflate(R.layout.activity_cateye_alarmstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCateyeAlarmstyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If photo_rl is the only view missing, the first four lookups succeed, id ends as
    // R.id.photo_rl, and the constructor call is skipped.
    missingId: {
      id = R.id.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = R.id.item_tv_1;
      TextView itemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv1 == null) {
        break missingId;
      }

      id = R.id.item_tv_2;
      TextView itemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv2 == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.photo_rl;
      RelativeLayout photoRl = ViewBindings.findChildViewById(rootView, id);
      if (photoRl == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the layout's top view to be
      // a LinearLayout.
      return new ActivityCateyeAlarmstyleBinding((LinearLayout) rootView, cameraRl, itemTv1,
          itemTv2, navigationBar2, photoRl);
    }
    // The message uses the resource name of the first missing ID, for example one ending in
    // id/photo_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
