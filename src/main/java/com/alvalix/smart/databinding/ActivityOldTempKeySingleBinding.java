/*
 * Binds the activity_old_temp_key_single layout. inflate builds the tree, and bind resolves a
 * FrameLayout container and a navigation bar by id, then wraps them together with the
 * ConstraintLayout root. The binding only holds the FrameLayout and sets none of its contents.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityOldTempKeySingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityOldTempKeySingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.container = container;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldTempKeySingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldTempKeySingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is set; a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_old_temp_key_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldTempKeySingleBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Either both views are found and a binding is returned, or the first missing id falls through
    // to the exception below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      return new ActivityOldTempKeySingleBinding((ConstraintLayout) rootView, container,
          navigationBar2);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
