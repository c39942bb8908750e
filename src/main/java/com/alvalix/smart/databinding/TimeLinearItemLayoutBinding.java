/*
 * Binds time_linear_item_layout: a ConstraintLayout root holding four Buttons, flow1 to flow4.
 * bind looks them up in number order and throws NullPointerException naming the first missing one.
 * timeItemLayout is not looked up; it is the root itself, so it and getRoot refer to the same
 * ConstraintLayout. All fields are final and non-null once bind returns.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class TimeLinearItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button flow1;

  @NonNull
  public final Button flow2;

  @NonNull
  public final Button flow3;

  @NonNull
  public final Button flow4;

  @NonNull
  public final ConstraintLayout timeItemLayout;

  /**
   * Only bind calls this; rootView and timeItemLayout receive the same object.
   */
  private TimeLinearItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button flow1,
      @NonNull Button flow2, @NonNull Button flow3, @NonNull Button flow4,
      @NonNull ConstraintLayout timeItemLayout) {
    this.rootView = rootView;
    this.flow1 = flow1;
    this.flow2 = flow2;
    this.flow3 = flow3;
    this.flow4 = flow4;
    this.timeItemLayout = timeItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLinearItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLinearItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for LayoutParams; attaching happens below only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.time_linear_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLinearItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The Buttons are checked flow_1 to flow_4, so if flow_2 and flow_4 are both absent, only
    // flow_2 is reported.
    missingId: {
      id = R.id.flow_1;
      Button flow1 = ViewBindings.findChildViewById(rootView, id);
      if (flow1 == null) {
        break missingId;
      }

      id = R.id.flow_2;
      Button flow2 = ViewBindings.findChildViewById(rootView, id);
      if (flow2 == null) {
        break missingId;
      }

      id = R.id.flow_3;
      Button flow3 = ViewBindings.findChildViewById(rootView, id);
      if (flow3 == null) {
        break missingId;
      }

      id = R.id.flow_4;
      Button flow4 = ViewBindings.findChildViewById(rootView, id);
      if (flow4 == null) {
        break missingId;
      }

      // Taken from the root itself, so there is no lookup and no missing check; the cast fails
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout timeItemLayout = (ConstraintLayout) rootView;

      // This second cast of the same root cannot fail once the cast above has succeeded.
      return new TimeLinearItemLayoutBinding((ConstraintLayout) rootView, flow1, flow2, flow3,
          flow4, timeItemLayout);
    }
    // The message carries the resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
