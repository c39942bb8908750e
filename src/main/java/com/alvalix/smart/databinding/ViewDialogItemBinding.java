/*
 * Binds the view_dialog_item layout, a FrameLayout root around one TextView, dialogItemTv,
 * checking that child before building the binding.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ViewDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogItemTv;

  private ViewDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogItemTv) {
    this.rootView = rootView;
    this.dialogItemTv = dialogItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogItemBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block, and R.id.dialog_item_tv appears both here and in
    // the error branch, so both uses must change together.
    TextView dialogItemTv = ViewBindings.findChildViewById(rootView, R.id.dialog_item_tv);
    if (dialogItemTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialog_item_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only after the TextView is found, so a root of another type
    // fails here with a ClassCastException.
    return new ViewDialogItemBinding((FrameLayout) rootView, dialogItemTv);
  }
}
