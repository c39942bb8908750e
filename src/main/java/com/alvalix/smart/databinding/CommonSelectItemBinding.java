/*
 * Binds the common_select_item layout, whose RelativeLayout root holds an ImageView and a
 * TextView. Both inflate overloads create the views and pass the root to bind, which looks up
 * commonSelect_iv and commonSelect_tv and returns a holder exposing them. A layout missing either
 * view fails at bind time rather than at first use.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class CommonSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonSelectIv;

  @NonNull
  public final TextView commonSelectTv;

  private CommonSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonSelectIv, @NonNull TextView commonSelectTv) {
    this.rootView = rootView;
    this.commonSelectIv = commonSelectIv;
    this.commonSelectTv = commonSelectTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id variable is set before each lookup so that, after a break, it names exactly the
      // view that was not found.
      id = R.id.commonSelect_iv;
      ImageView commonSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectIv == null) {
        break missingId;
      }

      id = R.id.commonSelect_tv;
      TextView commonSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectTv == null) {
        break missingId;
      }

      return new CommonSelectItemBinding((RelativeLayout) rootView, commonSelectIv, commonSelectTv);
    }
    // Reached only through a break, since a complete set of views returns earlier. The numeric ID
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
