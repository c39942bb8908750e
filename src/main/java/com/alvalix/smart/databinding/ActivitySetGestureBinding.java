/*
 * Binds the gesture password screen: the small indicator, the message and the pattern grid.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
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
import com.alvalix.smart.view.LockPatternIndicator;
import com.alvalix.smart.view.LockPatternView;
import com.alvalix.smart.view.NavigationBar;

/**
 * Exposes four views as public final fields, filled once in the private constructor, which only
 * bind calls after every lookup has found its view.
 */
public final class ActivitySetGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LockPatternIndicator lockPatterIndicator;

  /**
   * Separate from the indicator above; bind requires both, so each needs its own id in the layout.
   */
  @NonNull
  public final LockPatternView lockPatternView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivitySetGestureBinding(@NonNull LinearLayout rootView,
      @NonNull LockPatternIndicator lockPatterIndicator, @NonNull LockPatternView lockPatternView,
      @NonNull TextView messageTv, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.lockPatterIndicator = lockPatterIndicator;
    this.lockPatternView = lockPatternView;
    this.messageTv = messageTv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the root that bind received, typed as the LinearLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than parent, and that root
    // is the view bind has to search.
    View root = inflater.inflate(R.layout.activity_set_gesture, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with null this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGestureBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      // The indicator is checked first, so if it and message_tv are both missing, the exception
      // names lock_patter_indicator.
      id = R.id.lock_patter_indicator;
      LockPatternIndicator lockPatterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockPatterIndicator == null) {
        break missingId;
      }

      id = R.id.lock_pattern_view;
      LockPatternView lockPatternView = ViewBindings.findChildViewById(rootView, id);
      if (lockPatternView == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class throws ClassCastException
      // here, after all four ids have been found.
      return new ActivitySetGestureBinding((LinearLayout) rootView, lockPatterIndicator,
          lockPatternView, messageTv, navigationBar2);
    }
    // Only a break reaches this line; id then holds the failed id, and getResourceName expands it
    // to package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
