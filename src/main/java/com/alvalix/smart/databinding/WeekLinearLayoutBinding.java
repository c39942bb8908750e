/*
 * Gives typed access to the seven buttons weekDay1 to weekDay7 of the week_linear_layout layout
 * and to its LinearLayout root. Both inflate overloads inflate the layout and hand the result to
 * bind, which can also be called on a root inflated elsewhere. bind checks the buttons one at a
 * time from week_day_1 to week_day_7 and throws for the first that is absent, so a binding exists
 * only when all seven were found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class WeekLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button weekDay1;

  @NonNull
  public final Button weekDay2;

  @NonNull
  public final Button weekDay3;

  @NonNull
  public final Button weekDay4;

  @NonNull
  public final Button weekDay5;

  @NonNull
  public final Button weekDay6;

  @NonNull
  public final Button weekDay7;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout weekDayLayout;

  private WeekLinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button weekDay1,
      @NonNull Button weekDay2, @NonNull Button weekDay3, @NonNull Button weekDay4,
      @NonNull Button weekDay5, @NonNull Button weekDay6, @NonNull Button weekDay7,
      @NonNull LinearLayout weekDayLayout) {
    this.rootView = rootView;
    this.weekDay1 = weekDay1;
    this.weekDay2 = weekDay2;
    this.weekDay3 = weekDay3;
    this.weekDay4 = weekDay4;
    this.weekDay5 = weekDay5;
    this.weekDay6 = weekDay6;
    this.weekDay7 = weekDay7;
    this.weekDayLayout = weekDayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout parameters. When attachToParent
   * is true the root is then added with addView, which requires parent to be non-null.
   */
  @NonNull
  public static WeekLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekLinearLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set.
    int id;
    missingId: {
      // Example: if week_day_1 through week_day_4 exist but week_day_5 does not, id is left at
      // R.id.week_day_5. The exception message then ends with that id's resource name, in the
      // package:type/entry form that getResourceName returns.
      id = R.id.week_day_1;
      Button weekDay1 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay1 == null) {
        break missingId;
      }

      id = R.id.week_day_2;
      Button weekDay2 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay2 == null) {
        break missingId;
      }

      id = R.id.week_day_3;
      Button weekDay3 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay3 == null) {
        break missingId;
      }

      id = R.id.week_day_4;
      Button weekDay4 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay4 == null) {
        break missingId;
      }

      id = R.id.week_day_5;
      Button weekDay5 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay5 == null) {
        break missingId;
      }

      id = R.id.week_day_6;
      Button weekDay6 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay6 == null) {
        break missingId;
      }

      id = R.id.week_day_7;
      Button weekDay7 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay7 == null) {
        break missingId;
      }

      // The root itself fills this role, so it is taken by cast instead of a lookup and can never
      // be reported missing. A root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout weekDayLayout = (LinearLayout) rootView;

      return new WeekLinearLayoutBinding((LinearLayout) rootView, weekDay1, weekDay2, weekDay3,
          weekDay4, weekDay5, weekDay6, weekDay7, weekDayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
