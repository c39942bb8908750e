/*
 * Binds the FrameLayout container and the NavigationBar navigationBar4 of the activity_container
 * layout, whose root is a ConstraintLayout. inflate builds the tree and passes the root to bind.
 * bind must find both children before it constructs the binding.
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

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NavigationBar navigationBar4;

  private ActivityContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull NavigationBar navigationBar4) {
    this.rootView = rootView;
    this.container = container;
    this.navigationBar4 = navigationBar4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when requested, is done once by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    int id;
    // Checks container first, then navigationBar4. When a lookup fails, id still holds that view's
    // id for the message below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigationBar4;
      NavigationBar navigationBar4 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar4 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind only succeeds for a root of that type.
      return new ActivityContainerBinding((ConstraintLayout) rootView, container, navigationBar4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException naming the missing view, and no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
