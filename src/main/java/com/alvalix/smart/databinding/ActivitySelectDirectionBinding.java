/*
 * Holds the select-direction layout's LinearLayout root, its NavigationBar and two TextViews.
 * inflate builds the view tree from activity_select_direction and passes it to bind. bind finds
 * the three children by id, stopping at the first absent one, and wraps them with the root in one
 * immutable object. getRoot returns the view that an activity or parent displays.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySelectDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final TextView tvOpenType1;

  @NonNull
  public final TextView tvOpenType2;

  private ActivitySelectDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull TextView tvOpenType1,
      @NonNull TextView tvOpenType2) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.tvOpenType1 = tvOpenType1;
    this.tvOpenType2 = tvOpenType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, narrowed to LinearLayout by the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivitySelectDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; attaching is left to
    // the explicit addView.
    View root = inflater.inflate(R.layout.activity_select_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDirectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.tv_open_type1;
      TextView tvOpenType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenType1 == null) {
        break missingId;
      }

      id = R.id.tv_open_type2;
      TextView tvOpenType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenType2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException before any
      // binding exists.
      return new ActivitySelectDirectionBinding((LinearLayout) rootView, navigationBar2,
          tvOpenType1, tvOpenType2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
