/*
 * Binds the item_expandable_lv1 layout, a LinearLayout root with six children: an arrow ImageView,
 * a RoundAngleImageView iv and four TextViews. inflate produces the view tree and bind resolves
 * each child by id, stopping at the first one absent. Callers then set text and images through the
 * public final fields, whose references never change after construction.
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

/**
 * A view Binding object can inflate xml layout file into java object in Activity/Fragment/Adapter, etc.
 * <p>
 * Generated from the "item_expandable_lv1.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemExpandableLv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundAngleImageView iv;

  @NonNull
  public final TextView mainTv;

  @NonNull
  public final TextView rightBottomTv;

  @NonNull
  public final TextView rightTopTv;

  @NonNull
  public final TextView subTv;

  private ItemExpandableLv1Binding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RoundAngleImageView iv, @NonNull TextView mainTv,
      @NonNull TextView rightBottomTv, @NonNull TextView rightTopTv, @NonNull TextView subTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iv = iv;
    this.mainTv = mainTv;
    this.rightBottomTv = rightBottomTv;
    this.rightTopTv = rightTopTv;
    this.subTv = subTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableLv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true the inflater would return parent instead of
    // the inflated layout; bind needs that layout root to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_expandable_lv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableLv1Binding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups run in field order, each overwriting id before searching, so after a break id
      // is the first missing view; with main_tv and sub_tv both absent the message names main_tv.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv;
      // The generic lookup result is cast to RoundAngleImageView on assignment, so a view with id
      // iv of another class throws ClassCastException here instead of reaching the null check.
      RoundAngleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.main_tv;
      TextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      id = R.id.right_bottom_tv;
      TextView rightBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTv == null) {
        break missingId;
      }

      id = R.id.right_top_tv;
      TextView rightTopTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTopTv == null) {
        break missingId;
      }

      id = R.id.sub_tv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      return new ItemExpandableLv1Binding((LinearLayout) rootView, arrow, iv, mainTv,
          rightBottomTv, rightTopTv, subTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
