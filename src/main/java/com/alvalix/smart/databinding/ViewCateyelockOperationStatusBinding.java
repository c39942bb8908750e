/*
 * Binds the view_cateyelock_operation_status layout, whose root is a CardView. The card holds a
 * ConstraintLayout clContent, two ImageViews, a LinearLayout llTextContent and two TextViews.
 * inflate passes the tree to bind, which checks all six IDs before building the binding.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ViewCateyelockOperationStatusBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot gives callers the card itself, and the final cast in bind
   * requires the layout's root to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llTextContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewCateyelockOperationStatusBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgBg, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llTextContent, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.llTextContent = llTextContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCateyelockOperationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCateyelockOperationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cateyelock_operation_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCateyelockOperationStatusBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in the order cl_content, img_bg, img_icon, ll_text_content, tv_sub_title,
    // tv_title; a break at any step skips the rest and leaves id on the missing one.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ll_text_content;
      LinearLayout llTextContent = ViewBindings.findChildViewById(rootView, id);
      if (llTextContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all six children are found, so a root of another type
      // fails here with a ClassCastException and not with the missing-view message.
      return new ViewCateyelockOperationStatusBinding((CardView) rootView, clContent, imgBg,
          imgIcon, llTextContent, tvSubTitle, tvTitle);
    }
    // For example, if tv_sub_title is absent, id is R.id.tv_sub_title and the exception message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
