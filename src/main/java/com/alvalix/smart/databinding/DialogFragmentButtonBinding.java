/*
 * Binds dialog_fragment_button, a LinearLayout root holding a title, a content text, an
 * EditTextWithCompound field and left, center and right buttons. inflate builds the tree and
 * passes it to bind, which resolves all six children or throws. Callers therefore always get
 * either a complete binding or an exception.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;

public final class DialogFragmentButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button centerBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final EditTextWithCompound et;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Three Buttons and two TextViews share types here, so the argument order in bind is what ties
   * each field to its view. Reordering them compiles without any error.
   */
  private DialogFragmentButtonBinding(@NonNull LinearLayout rootView, @NonNull Button centerBtn,
      @NonNull TextView contentTv, @NonNull EditTextWithCompound et, @NonNull Button leftBtn,
      @NonNull Button rightBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.contentTv = contentTv;
    this.et = et;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order center_btn, content_tv, et, left_btn, right_btn, title_tv. A
      // layout missing both et and title_tv therefore fails on et.
      id = R.id.center_btn;
      Button centerBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.et;
      EditTextWithCompound et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFragmentButtonBinding((LinearLayout) rootView, centerBtn, contentTv, et,
          leftBtn, rightBtn, titleTv);
    }
    // Runs only after a break, turning the failed id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
