/*
 * Binds the empty_view_record_list layout: a LinearLayout root with an image_center ImageView and
 * a tv_empty_tips TextView. Both inflate paths end in bind, which resolves the two children in
 * order and returns a binding only when both exist. Otherwise it throws with the missing ID's
 * resource name.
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

public final class EmptyViewRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final TextView tvEmptyTips;

  private EmptyViewRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCenter, @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.imageCenter = imageCenter;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout parameters without adding
    // the view twice. The addView below does the one attach.
    View root = inflater.inflate(R.layout.empty_view_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go image_center, then tv_empty_tips, and stop at the first null. If both are absent,
    // only R.id.image_center is reported.
    missingId: {
      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new EmptyViewRecordListBinding((LinearLayout) rootView, imageCenter, tvEmptyTips);
    }
    // getResourceName converts the numeric id to its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
