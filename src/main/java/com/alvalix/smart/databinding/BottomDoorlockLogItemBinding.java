/*
 * Binds bottom_doorlock_log_item, whose root is a bare View with no children. bind performs no
 * child lookup and stores the same root as both rootView and bottomView, so both references point
 * at one view.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvalix.smart.R;

public final class BottomDoorlockLogItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomView;

  private BottomDoorlockLogItemBinding(@NonNull View rootView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDoorlockLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDoorlockLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching happens only via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_doorlock_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDoorlockLogItemBinding bind(@NonNull View rootView) {
    // Without any child lookups, a null root is reported by this explicit check as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomDoorlockLogItemBinding(rootView, rootView);
  }
}
