/*
 * Binds the view_loading_tips layout, whose ConstraintLayout root is also exposed as clLoading.
 * bind looks up two children under it, the UIActivityIndicatorView loading and the TextView
 * tvTips. It builds the binding only if both are found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.UIActivityIndicatorView;

public final class ViewLoadingTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, so getRoot and clLoading can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final UIActivityIndicatorView loading;

  @NonNull
  public final TextView tvTips;

  private ViewLoadingTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull UIActivityIndicatorView loading,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.loading = loading;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingTipsBinding bind(@NonNull View rootView) {
    // The root layout itself is the clLoading view
    ConstraintLayout clLoading = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type fails with a
    // ClassCastException before any missing-view check; only loading and tv_tips are searched for.
    int id;
    missingId: {
      id = R.id.loading;
      // The inferred type means a view under R.id.loading that is not a UIActivityIndicatorView
      // throws a ClassCastException here.
      UIActivityIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewLoadingTipsBinding((ConstraintLayout) rootView, clLoading, loading, tvTips);
    }
    // For example, if loading is found but tv_tips is not, id is R.id.tv_tips and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
