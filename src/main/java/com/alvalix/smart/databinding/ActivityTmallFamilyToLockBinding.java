/*
 * Builds a typed holder for layout activity_tmall_family_to_lock, whose root is a RelativeLayout,
 * exposing addLockUserLl, navigationBar2 and rvTmallSelectFamily. inflate creates the tree and
 * calls bind. bind looks the three views up in order and constructs the holder only if all of them
 * exist.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityTmallFamilyToLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addLockUserLl;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Typed as ListView, so the view with ID rv_tmall_select_family must be a ListView, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView rvTmallSelectFamily;

  /**
   * Only bind calls this, after every lookup has succeeded, so all stored references are non-null.
   */
  private ActivityTmallFamilyToLockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addLockUserLl, @NonNull NavigationBar navigationBar2,
      @NonNull ListView rvTmallSelectFamily) {
    this.rootView = rootView;
    this.addLockUserLl = addLockUserLl;
    this.navigationBar2 = navigationBar2;
    this.rvTmallSelectFamily = rvTmallSelectFamily;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmallFamilyToLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmallFamilyToLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always gets the
    // layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_tmall_family_to_lock, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmallFamilyToLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its ID before searching, so the exception after a break names the first
      // absent view in this order.
      id = R.id.add_lock_User_ll;
      LinearLayout addLockUserLl = ViewBindings.findChildViewById(rootView, id);
      if (addLockUserLl == null) {
        break missingId;
      }

      // navigationBar_2 is one R.id value shared by every layout that uses that name, so the same
      // constant works here and in the other bindings.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.rv_tmall_select_family;
      ListView rvTmallSelectFamily = ViewBindings.findChildViewById(rootView, id);
      if (rvTmallSelectFamily == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches getRoot's return type. A different root type throws
      // ClassCastException.
      return new ActivityTmallFamilyToLockBinding((RelativeLayout) rootView, addLockUserLl,
          navigationBar2, rvTmallSelectFamily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
