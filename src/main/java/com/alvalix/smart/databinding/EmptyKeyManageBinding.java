/*
 * Binds the empty_key_manage layout, whose only exposed view is its LinearLayout root. bind does
 * no child lookups, so it cannot fail on a missing ID; it only checks for null and casts the root.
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

public final class EmptyKeyManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout emptyLl;

  private EmptyKeyManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLl) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyKeyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyKeyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_key_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyKeyManageBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the child lookups other bindings use, since none
    // happen here. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout emptyLl = (LinearLayout) rootView;

    return new EmptyKeyManageBinding((LinearLayout) rootView, emptyLl);
  }
}
