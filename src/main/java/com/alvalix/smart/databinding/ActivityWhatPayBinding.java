/*
 * Inflates the activity_what_pay layout, or wraps one already inflated, exposing only its
 * ConstraintLayout root with no child lookups.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvalix.smart.R;

public final class ActivityWhatPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWhatPayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes root's layout params without attaching. The addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_what_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatPayBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit check is the only validation; a null root throws
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    return new ActivityWhatPayBinding((ConstraintLayout) rootView);
  }
}
