/*
 * Wraps the homepage_add_lock_item layout, whose root LinearLayout is the only view it exposes;
 * addLockLl and getRoot() return the same object.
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

public final class HomepageAddLockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addLockLl;

  private HomepageAddLockItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addLockLl) {
    this.rootView = rootView;
    this.addLockLl = addLockLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageAddLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageAddLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView afterwards does that when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.homepage_add_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageAddLockItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below unchanged and be stored, because
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups: the root itself is the bound view, so bind succeeds for any
    // LinearLayout.
    LinearLayout addLockLl = (LinearLayout) rootView;

    return new HomepageAddLockItemBinding((LinearLayout) rootView, addLockLl);
  }
}
