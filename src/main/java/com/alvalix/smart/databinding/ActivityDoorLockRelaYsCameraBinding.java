/*
 * Binds the activity_door_lock_rela_ys_camera layout: a ListView, a CommonEmptyListView and a
 * navigation bar under a LinearLayout root. inflate builds the tree and hands it to bind, which
 * finds the three children by id in order and constructs the binding only when all three are
 * non-null. Otherwise bind throws with the resource name of the first missing id. The fields are
 * final and set once, and the binding holds no other state.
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

public final class ActivityDoorLockRelaYsCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyListView commonEmptyLv;

  @NonNull
  public final ListView doorLockRelaYsCameraLv;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityDoorLockRelaYsCameraBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyListView commonEmptyLv, @NonNull ListView doorLockRelaYsCameraLv,
      @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.commonEmptyLv = commonEmptyLv;
    this.doorLockRelaYsCameraLv = doorLockRelaYsCameraLv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorLockRelaYsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorLockRelaYsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root itself is returned, then adds it to parent by
    // hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_door_lock_rela_ys_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorLockRelaYsCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The search stops at the first failure, so an absent commonEmpty_lv is reported even if the
    // other two views are also missing.
    missingId: {
      id = R.id.commonEmpty_lv;
      CommonEmptyListView commonEmptyLv = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyLv == null) {
        break missingId;
      }

      id = R.id.doorLockRelaYsCamera_lv;
      ListView doorLockRelaYsCameraLv = ViewBindings.findChildViewById(rootView, id);
      if (doorLockRelaYsCameraLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityDoorLockRelaYsCameraBinding((LinearLayout) rootView, commonEmptyLv,
          doorLockRelaYsCameraLv, navigationBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
