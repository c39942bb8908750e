/*
 * Wraps the views of the common_roundheader_item layout: inflate builds the view tree from that
 * layout and always ends in bind, which finds four child views by ID and stores them with the root
 * in final fields. Callers keep the returned object and read arrow, iv, mainTv and subTv directly
 * instead of searching the tree again. getRoot gives the LinearLayout to place in a container.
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
import com.alvalix.smart.view.RoundAngleImageView;

public final class CommonRoundheaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundAngleImageView iv;

  @NonNull
  public final TextView mainTv;

  @NonNull
  public final TextView subTv;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private CommonRoundheaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RoundAngleImageView iv, @NonNull TextView mainTv, @NonNull TextView subTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iv = iv;
    this.mainTv = mainTv;
    this.subTv = subTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRoundheaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root
    // carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRoundheaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself afterwards, while passing parent still
    // lets the inflater build matching layout params. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_roundheader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRoundheaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundAngleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.main_tv;
      TextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      id = R.id.sub_tv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      return new CommonRoundheaderItemBinding((LinearLayout) rootView, arrow, iv, mainTv, subTv);
    }
    // id still holds the lookup that failed. For example, if main_tv is absent, arrow and iv pass
    // first, and the message names main_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
