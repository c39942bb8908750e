/*
 * Binds the item_section_content layout, a LinearLayout root with the arrow and iv ImageViews and
 * the main_tv and sub_tv TextViews. It uses the same ids as the expandable level-one item minus
 * its two right-hand TextViews, but here iv is a plain ImageView. bind finds the four children in
 * field order and fails on the first one absent; inflate only builds the tree for it.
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

/**
 * A view Binding object can inflate xml layout file into java object in Activity/Fragment/Adapter, etc.
 * <p>
 * Generated from the "item_section_content.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemSectionContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as ImageView, so any ImageView subclass under id iv is accepted.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView mainTv;

  @NonNull
  public final TextView subTv;

  private ItemSectionContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView iv, @NonNull TextView mainTv, @NonNull TextView subTv) {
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
  public static ItemSectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionContentBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // If only sub_tv is absent, the first three lookups succeed, id ends as R.id.sub_tv, and the
      // exception names sub_tv.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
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

      // The LinearLayout cast runs last, after all four views are known to exist.
      return new ItemSectionContentBinding((LinearLayout) rootView, arrow, iv, mainTv, subTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
