/*
 * Binds the activity_pick_used_time layout: a LinearLayout root holding an enter Button and
 * matching start and end groups. Each group has a LinearLayout, an ImageView and two TextViews.
 * inflate creates the tree, and bind resolves all nine children by id before building the
 * immutable holder, so screen code reads and updates both groups through the fields. The fields of
 * the two groups mirror each other, except that the images are named iv4Start and ivEnd after
 * their ids.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityPickUsedTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button enter;

  /**
   * The start-side image has the id iv4_start, not iv_start, so its field name differs from its
   * end-side partner ivEnd.
   */
  @NonNull
  public final ImageView iv4Start;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final TextView subTvEnd;

  @NonNull
  public final TextView subTvStart;

  /**
   * The end-side LinearLayout; it is bound separately from the TextViews tvEnd and subTvEnd, which
   * have their own fields.
   */
  @NonNull
  public final LinearLayout timeEnd;

  @NonNull
  public final LinearLayout timeStart;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private ActivityPickUsedTimeBinding(@NonNull LinearLayout rootView, @NonNull Button enter,
      @NonNull ImageView iv4Start, @NonNull ImageView ivEnd, @NonNull TextView subTvEnd,
      @NonNull TextView subTvStart, @NonNull LinearLayout timeEnd, @NonNull LinearLayout timeStart,
      @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.enter = enter;
    this.iv4Start = iv4Start;
    this.ivEnd = ivEnd;
    this.subTvEnd = subTvEnd;
    this.subTvStart = subTvStart;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickUsedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so inflation cannot attach, and the root element's XML layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickUsedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added with addView only when asked; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pick_used_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickUsedTimeBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The nine required views are checked in declaration order, not screen order. If both time_end
    // and tv_start are missing, for example, the error names time_end because it is checked first.
    missingId: {
      id = R.id.enter;
      Button enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.iv4_start;
      ImageView iv4Start = ViewBindings.findChildViewById(rootView, id);
      if (iv4Start == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.sub_tv_end;
      TextView subTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (subTvEnd == null) {
        break missingId;
      }

      id = R.id.sub_tv_start;
      TextView subTvStart = ViewBindings.findChildViewById(rootView, id);
      if (subTvStart == null) {
        break missingId;
      }

      id = R.id.time_end;
      LinearLayout timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_start;
      LinearLayout timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityPickUsedTimeBinding((LinearLayout) rootView, enter, iv4Start, ivEnd,
          subTvEnd, subTvStart, timeEnd, timeStart, tvEnd, tvStart);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
