/*
 * Binds the empty_view_user_key_group_key layout, a LinearLayout root holding the TextViews
 * tv_empty_tips and tv_empty_tips2. These are the same child IDs that empty_view_temp_key uses.
 * inflate creates the tree and hands the root to bind, which checks both IDs before building the
 * binding.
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

public final class EmptyViewUserKeyGroupKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvEmptyTips2;

  private EmptyViewUserKeyGroupKeyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvEmptyTips2) {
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
  public static EmptyViewUserKeyGroupKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewUserKeyGroupKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does so when attachToParent is true, which means
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.empty_view_user_key_group_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewUserKeyGroupKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out leaves id at the first ID not found. tv_empty_tips is checked before
    // tv_empty_tips2, so if both are absent only the first is named.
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

      return new EmptyViewUserKeyGroupKeyBinding((LinearLayout) rootView, tvEmptyTips,
          tvEmptyTips2);
    }
    // The numeric id is turned into its resource name, so the exception message reads as the
    // missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
