/*
 * Binds the activity_user_push layout, whose root must be a LinearLayout, to three children: an
 * empty-state view, a navigation bar and a pull-to-refresh list. inflate builds the tree and calls
 * bind. bind fetches the three ids in order and returns a binding only when all are present.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityUserPushBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, the same view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyListView emptyView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final PullToRefreshListView userPushLv;

  private ActivityUserPushBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyListView emptyView, @NonNull NavigationBar navigationBar2,
      @NonNull PullToRefreshListView userPushLv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.navigationBar2 = navigationBar2;
    this.userPushLv = userPushLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below attaches only on request, and a null parent with a
    // true flag throws there.
    View root = inflater.inflate(R.layout.activity_user_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPushBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With emptyView found and navigationBar_2 missing, id still holds navigationBar_2 at the
    // break, so that name is reported and userPush_lv is not checked.
    missingId: {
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

      id = R.id.userPush_lv;
      PullToRefreshListView userPushLv = ViewBindings.findChildViewById(rootView, id);
      if (userPushLv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityUserPushBinding((LinearLayout) rootView, emptyView, navigationBar2,
          userPushLv);
    }
    // Converts the failing id into its package:type/entry name for the unchecked exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
