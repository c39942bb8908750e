/*
 * Gives typed access to the views of the activity_camera_list layout: a list view, an empty-state
 * view, an add-camera row and a navigation bar under a LinearLayout root. inflate creates the
 * tree, and bind checks that all four children exist before the private constructor stores them,
 * so a built binding never holds a null view.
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

public final class ActivityCameraListBinding implements ViewBinding {
  /**
   * getRoot returns this view unchanged; it is the object bind was given, not a copy or a wrapper.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCameraLl;

  @NonNull
  public final ListView cameraLv;

  @NonNull
  public final CommonEmptyListView emptyView;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityCameraListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCameraLl, @NonNull ListView cameraLv,
      @NonNull CommonEmptyListView emptyView, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.addCameraLl = addCameraLl;
    this.cameraLv = cameraLv;
    this.emptyView = emptyView;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the root afterwards means the method returns the
    // layout root itself, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_camera_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. The first null result breaks out with id still set to that
    // view's ID, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.addCamera_ll;
      LinearLayout addCameraLl = ViewBindings.findChildViewById(rootView, id);
      if (addCameraLl == null) {
        break missingId;
      }

      id = R.id.camera_lv;
      ListView cameraLv = ViewBindings.findChildViewById(rootView, id);
      if (cameraLv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CommonEmptyListView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast requires the layout's top view to
      // be a LinearLayout.
      return new ActivityCameraListBinding((LinearLayout) rootView, addCameraLl, cameraLv,
          emptyView, navigationBar2);
    }
    // Reports the first missing view by resource name, for example Missing required view with ID:
    // <package>:id/camera_lv when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
