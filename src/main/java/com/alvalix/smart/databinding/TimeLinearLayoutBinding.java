/*
 * Binds time_linear_layout: a ConstraintLayout root and one RecyclerView, rvTimeFormat. bind finds
 * the RecyclerView and reuses the root as weekDayLayout, so weekDayLayout and getRoot return the
 * same object. A missing rv_timeFormat stops construction with a NullPointerException that names
 * it.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class TimeLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTimeFormat;

  @NonNull
  public final ConstraintLayout weekDayLayout;

  /**
   * Private, and called only by bind after rv_timeFormat is found; the first and third arguments
   * are the same root.
   */
  private TimeLinearLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTimeFormat, @NonNull ConstraintLayout weekDayLayout) {
    this.rootView = rootView;
    this.rvTimeFormat = rvTimeFormat;
    this.weekDayLayout = weekDayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.time_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLinearLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_timeFormat;
      // The one real lookup; with only one id, a break always reports rv_timeFormat.
      RecyclerView rvTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeFormat == null) {
        break missingId;
      }

      // The root itself rather than a looked-up child, so it needs no null check; a root of
      // another class throws ClassCastException.
      ConstraintLayout weekDayLayout = (ConstraintLayout) rootView;

      return new TimeLinearLayoutBinding((ConstraintLayout) rootView, rvTimeFormat, weekDayLayout);
    }
    // The resource name, in package:id/entry form, identifies the missing RecyclerView in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
