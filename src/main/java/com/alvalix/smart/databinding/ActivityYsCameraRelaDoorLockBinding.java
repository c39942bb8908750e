/*
 * Binds the activity_ys_camera_rela_door_lock layout to three typed fields: a CommonEmptyListView,
 * a NavigationBar and the ListView ysCameraRelaDoorLockLv. inflate creates the view tree from that
 * layout and defers to bind, which checks all three children before building an instance, so a
 * binding never holds a null view.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityYsCameraRelaDoorLockBinding implements ViewBinding {
  /**
   * Holds the view given to bind, typed as the LinearLayout that the cast in bind demands.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyListView commonEmptyLv;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final ListView ysCameraRelaDoorLockLv;

  private ActivityYsCameraRelaDoorLockBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyListView commonEmptyLv, @NonNull NavigationBar navigationBar2,
      @NonNull ListView ysCameraRelaDoorLockLv) {
    this.rootView = rootView;
    this.commonEmptyLv = commonEmptyLv;
    this.navigationBar2 = navigationBar2;
    this.ysCameraRelaDoorLockLv = ysCameraRelaDoorLockLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsCameraRelaDoorLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsCameraRelaDoorLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ys_camera_rela_door_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsCameraRelaDoorLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first that returns null breaks out with id still set to it,
    // skipping the remaining lookups and the construction.
    missingId: {
      id = R.id.commonEmpty_lv;
      CommonEmptyListView commonEmptyLv = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.ysCameraRelaDoorLock_lv;
      ListView ysCameraRelaDoorLockLv = ViewBindings.findChildViewById(rootView, id);
      if (ysCameraRelaDoorLockLv == null) {
        break missingId;
      }

      return new ActivityYsCameraRelaDoorLockBinding((LinearLayout) rootView, commonEmptyLv,
          navigationBar2, ysCameraRelaDoorLockLv);
    }
    // Turns the numeric id into its resource name, for example the name of navigationBar_2 when
    // only commonEmpty_lv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
