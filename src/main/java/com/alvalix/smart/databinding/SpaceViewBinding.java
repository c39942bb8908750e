/*
 * Binds space_view, a layout with a LinearLayout root and no child fields, so the binding exposes
 * only that root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvalix.smart.R;

public final class SpaceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SpaceViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout_ attributes are not applied and the view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceViewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this check is the only validation, and it reports a null
    // argument as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SpaceViewBinding((LinearLayout) rootView);
  }
}
