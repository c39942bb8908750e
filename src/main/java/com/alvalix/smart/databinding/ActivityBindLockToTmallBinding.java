/*
 * Holds typed references to the four required child views of the activity_bind_lock_to_tmall
 * layout under a RelativeLayout root. Both inflate overloads build the view tree and pass it to
 * bind, which looks each child up by ID and builds the object only when all of them are found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityBindLockToTmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEmptyListView emptyView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final ListView rvTmallSelectLock;

  @NonNull
  public final TextView tmallDoorTips;

  /**
   * Private, so every instance comes from bind, after each view has been found to be non-null.
   */
  private ActivityBindLockToTmallBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEmptyListView emptyView, @NonNull NavigationBar navigationBar2,
      @NonNull ListView rvTmallSelectLock, @NonNull TextView tmallDoorTips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.navigationBar2 = navigationBar2;
    this.rvTmallSelectLock = rvTmallSelectLock;
    this.tmallDoorTips = tmallDoorTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindLockToTmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindLockToTmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done below only on request, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bind_lock_to_tmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindLockToTmallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID it searched for, so only the
    // first missing view in this order is reported. For example, if emptyView is found but
    // navigationBar_2 is not, the message names navigationBar_2.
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

      id = R.id.rv_tmall_select_lock;
      ListView rvTmallSelectLock = ViewBindings.findChildViewById(rootView, id);
      if (rvTmallSelectLock == null) {
        break missingId;
      }

      id = R.id.tmall_door_tips;
      TextView tmallDoorTips = ViewBindings.findChildViewById(rootView, id);
      if (tmallDoorTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityBindLockToTmallBinding((RelativeLayout) rootView, emptyView, navigationBar2,
          rvTmallSelectLock, tmallDoorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
