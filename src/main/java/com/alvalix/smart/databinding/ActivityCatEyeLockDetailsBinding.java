/*
 * Provides typed references for the activity_cat_eye_lock_details layout: a ConstraintLayout root
 * holding a SwipeRefreshLayout, a NavigationBar and a RecyclerView. Callers get an instance from
 * inflate or bind. bind verifies that all three views exist, so code using the fields can skip
 * null checks.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityCatEyeLockDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCatEyeLockDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull NavigationBar navigationBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatEyeLockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatEyeLockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params during inflation. Attaching is done
    // explicitly below so the returned binding keeps the ConstraintLayout as its root.
    View root = inflater.inflate(R.layout.activity_cat_eye_lock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatEyeLockDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order and stop at the first one missing. For example, with ly_refresh
    // present but navigation_bar absent, id ends as R.id.navigation_bar and recycler_view is never
    // searched.
    missingId: {
      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if all three views exist; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new ActivityCatEyeLockDetailsBinding((ConstraintLayout) rootView, lyRefresh,
          navigationBar, recyclerView);
    }
    // The exception names the missing view by its package:id/entry resource name rather than its
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
