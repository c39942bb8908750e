/*
 * Binds the item_expandable_lv0 layout, a LinearLayout root holding an ImageView, iv, and two
 * TextViews, sub_title and title. Either inflate overload creates the tree and hands it to bind,
 * which resolves the three children by id in a fixed order and builds the binding only if all are
 * found.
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
 * Generated from the "item_expandable_lv0.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemExpandableLv0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemExpandableLv0Binding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.iv = iv;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableLv0Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableLv0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expandable_lv0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableLv0Binding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both sub_title and title are absent, id
      // still holds R.id.sub_title when the break happens, so the message names sub_title.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; this point is reached only
      // after all three lookups succeed.
      return new ItemExpandableLv0Binding((LinearLayout) rootView, iv, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
