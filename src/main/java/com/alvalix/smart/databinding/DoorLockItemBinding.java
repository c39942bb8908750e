/*
 * Gives typed access to the views of the door_lock_item layout: a RelativeLayout root holding a
 * name TextView and an ImageView. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each child by ID, so any binding it returns has every field filled.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class DoorLockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView doorLockNameTv;

  @NonNull
  public final ImageView iv;

  private DoorLockItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView doorLockNameTv,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.doorLockNameTv = doorLockNameTv;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters and the
    // attaching is done by addView below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.door_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorLockItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id at the first view not found.
    // For example, if the ImageView is absent, the error names R.id.iv.
    missingId: {
      id = R.id.doorLockName_tv;
      TextView doorLockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (doorLockNameTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new DoorLockItemBinding((RelativeLayout) rootView, doorLockNameTv, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
