/*
 * Binds switch_item: a RelativeLayout root with two TextViews, a Switch and the FrameLayout that
 * encloses it. inflate creates the views and always finishes through bind, which resolves the four
 * children in order and constructs the binding only when all of them are present. The fields are
 * final and non-null after construction.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftSubTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final FrameLayout onOffFl;

  private SwitchItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftSubTv,
      @NonNull TextView leftTv, @NonNull Switch onOff, @NonNull FrameLayout onOffFl) {
    this.rootView = rootView;
    this.leftSubTv = leftSubTv;
    this.leftTv = leftTv;
    this.onOff = onOff;
    this.onOffFl = onOffFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView runs only for attachToParent true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Order is left_sub_tv, left_tv, onOff, onOff_fl, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.left_sub_tv;
      TextView leftSubTv = ViewBindings.findChildViewById(rootView, id);
      if (leftSubTv == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.onOff;
      // The onOff lookup must return an android.widget.Switch; a view of another class with that
      // id throws ClassCastException as it is assigned.
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_fl;
      FrameLayout onOffFl = ViewBindings.findChildViewById(rootView, id);
      if (onOffFl == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new SwitchItemBinding((RelativeLayout) rootView, leftSubTv, leftTv, onOff, onOffFl);
    }
    // The message uses the resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
