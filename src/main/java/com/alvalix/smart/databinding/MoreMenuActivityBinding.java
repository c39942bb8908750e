/*
 * View binding for the more_menu_activity layout, whose only bound view is its root FrameLayout.
 * The root is exposed twice, as getRoot and as container, and no child lookup is done.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvalix.smart.R;

public final class MoreMenuActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private MoreMenuActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always gets the layout's own
    // FrameLayout.
    View root = inflater.inflate(R.layout.more_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuActivityBinding bind(@NonNull View rootView) {
    // No child lookup can fail first here, so a null root is caught explicitly and throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so container and getRoot return the same FrameLayout; a
    // root of any other type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new MoreMenuActivityBinding((FrameLayout) rootView, container);
  }
}
