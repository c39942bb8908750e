/*
 * Binds the empty_view_add layout: a LinearLayout root with an image_center ImageView and a
 * tv_empty_tips_2 TextView. inflate builds the tree and hands its root to bind. bind resolves both
 * children and fails fast with a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class EmptyViewAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final TextView tvEmptyTips2;

  private EmptyViewAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCenter,
      @NonNull TextView tvEmptyTips2) {
    this.rootView = rootView;
    this.imageCenter = imageCenter;
    this.tvEmptyTips2 = tvEmptyTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so the parent only informs layout parameters.
    // Attaching is left to the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_view_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. If image_center is found but tv_empty_tips_2 is not, id is
    // R.id.tv_empty_tips_2 when the block is left.
    missingId: {
      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips_2;
      TextView tvEmptyTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails with a
      // ClassCastException.
      return new EmptyViewAddBinding((LinearLayout) rootView, imageCenter, tvEmptyTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
