/*
 * Binds the common_secondary_text_item layout, a RelativeLayout root holding two TextViews and a
 * RoundAngleImageView. inflate creates the tree and always ends in bind, which resolves bottom_tv,
 * iv and top_tv by ID and keeps them in public final fields for the caller. getRoot returns the
 * root to attach or display.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public final class CommonSecondaryTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final RoundAngleImageView iv;

  @NonNull
  public final TextView topTv;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private CommonSecondaryTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomTv, @NonNull RoundAngleImageView iv, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.iv = iv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSecondaryTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSecondaryTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_secondary_text_item, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it directly. The inflate
    // call itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSecondaryTextItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both bottom_tv and top_tv are missing, the exception
      // names bottom_tv.
      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundAngleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all three children are found.
      return new CommonSecondaryTextItemBinding((RelativeLayout) rootView, bottomTv, iv, topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
