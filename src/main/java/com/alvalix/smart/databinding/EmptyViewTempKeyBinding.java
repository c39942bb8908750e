/*
 * Binds the empty_view_temp_key layout: a LinearLayout root with two TextViews, tv_empty_tips and
 * tv_empty_tips2. inflate builds the tree and passes the root to bind. bind finds both TextViews
 * by ID and never returns a partial binding.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class EmptyViewTempKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvEmptyTips2;

  private EmptyViewTempKeyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyTips,
      @NonNull TextView tvEmptyTips2) {
    this.rootView = rootView;
    this.tvEmptyTips = tvEmptyTips;
    this.tvEmptyTips2 = tvEmptyTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewTempKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewTempKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the parent only supplies layout parameters.
    // addView does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_view_temp_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewTempKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. A null for tv_empty_tips2 breaks out with id equal to
    // R.id.tv_empty_tips2, which the exception then names.
    missingId: {
      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips2;
      TextView tvEmptyTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips2 == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root has that type; otherwise a
      // ClassCastException is thrown here.
      return new EmptyViewTempKeyBinding((LinearLayout) rootView, tvEmptyTips, tvEmptyTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
