/*
 * Binds dialog_fragment_button_vertical: a LinearLayout root with title and content texts and top,
 * center and bottom buttons. inflate creates the tree and may attach it, and bind fetches the five
 * children by id. It throws on the first one that is absent, so no binding is built from an
 * incomplete layout.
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

public final class DialogFragmentButtonVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final Button centerBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button topBtn;

  /**
   * Only bind calls this. Its argument order (bottom, center, content, title, top) must stay
   * aligned with the fields, because the three Buttons are interchangeable to the compiler.
   */
  private DialogFragmentButtonVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomBtn, @NonNull Button centerBtn, @NonNull TextView contentTv,
      @NonNull TextView titleTv, @NonNull Button topBtn) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.centerBtn = centerBtn;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.topBtn = topBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentButtonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentButtonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, and attaching happens below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_button_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentButtonVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // bottom_btn is checked first and top_btn last. When several views are missing, the message
      // names the earliest one in this alphabetical order.
      id = R.id.bottom_btn;
      Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_btn;
      Button topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout.
      return new DialogFragmentButtonVerticalBinding((LinearLayout) rootView, bottomBtn, centerBtn,
          contentTv, titleTv, topBtn);
    }
    // Reached only by a break. The failing id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
