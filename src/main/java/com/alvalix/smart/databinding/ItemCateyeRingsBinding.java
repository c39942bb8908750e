/*
 * Holds typed references to the LinearLayout root of the item_cateye_rings layout and its single
 * TextView, ringsDate_tv. Both inflate overloads build the view tree and pass it to bind, which
 * looks up the child by id and either returns a binding or throws with the missing id's name.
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

/**
 * A view Binding object can inflate xml layout file into java object in Activity/Fragment/Adapter, etc.
 * <p>
 * Generated from the "item_cateye_rings.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemCateyeRingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ringsDateTv;

  /**
   * Private, so every instance comes from bind, which has already checked that both views are
   * non-null.
   */
  private ItemCateyeRingsBinding(@NonNull LinearLayout rootView, @NonNull TextView ringsDateTv) {
    this.rootView = rootView;
    this.ringsDateTv = ringsDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCateyeRingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCateyeRingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent even when not attaching, so the inflater can give the root layout params from
    // that container; the attach itself is done separately below.
    View root = inflater.inflate(R.layout.item_cateye_rings, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCateyeRingsBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ringsDate_tv;
      TextView ringsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (ringsDateTv == null) {
        break missingId;
      }

      return new ItemCateyeRingsBinding((LinearLayout) rootView, ringsDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
