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

public final class ActivityAuthManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView authManageLv;

  @NonNull
  public final CommonEmptyListView emptyView;

  private ActivityAuthManageBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView authManageLv, @NonNull CommonEmptyListView emptyView) {
    this.rootView = rootView;
    this.authManageLv = authManageLv;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthManageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // auth_manage_lv is checked before emptyView. If both are absent, the message names
    // auth_manage_lv.
    missingId: {
      id = R.id.auth_manage_lv;
      PullToRefreshListView authManageLv = ViewBindings.findChildViewById(rootView, id);
      if (authManageLv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CommonEmptyListView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Needs the given root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityAuthManageBinding((LinearLayout) rootView, authManageLv, emptyView);
    }
    // The message carries the package:type/entry name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
