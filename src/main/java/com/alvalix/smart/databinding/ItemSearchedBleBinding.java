/*
 * Binds the item_searched_ble layout, a RelativeLayout root holding the bleMac_tv and ble_tv
 * TextViews and the searchedBle_iv ImageView. Callers get a binding from inflate, or from bind on
 * an existing view, and then write into the three public fields. bind throws before construction
 * if any of the ids is absent.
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

/**
 * A view Binding object can inflate xml layout file into java object in Activity/Fragment/Adapter, etc.
 * <p>
 * Generated from the "item_searched_ble.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemSearchedBleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleMacTv;

  @NonNull
  public final TextView bleTv;

  @NonNull
  public final ImageView searchedBleIv;

  /**
   * Stores the four views as given; all checking is done by bind before this is called.
   */
  private ItemSearchedBleBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleMacTv,
      @NonNull TextView bleTv, @NonNull ImageView searchedBleIv) {
    this.rootView = rootView;
    this.bleMacTv = bleMacTv;
    this.bleTv = bleTv;
    this.searchedBleIv = searchedBleIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchedBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchedBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_searched_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchedBleBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is bleMac_tv, ble_tv, searchedBle_iv; if ble_tv and searchedBle_iv are
      // both absent, the message names ble_tv, the first failure.
      id = R.id.bleMac_tv;
      TextView bleMacTv = ViewBindings.findChildViewById(rootView, id);
      if (bleMacTv == null) {
        break missingId;
      }

      id = R.id.ble_tv;
      TextView bleTv = ViewBindings.findChildViewById(rootView, id);
      if (bleTv == null) {
        break missingId;
      }

      id = R.id.searchedBle_iv;
      ImageView searchedBleIv = ViewBindings.findChildViewById(rootView, id);
      if (searchedBleIv == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so calling bind on a view with another root class throws
      // ClassCastException after the lookups pass.
      return new ItemSearchedBleBinding((RelativeLayout) rootView, bleMacTv, bleTv, searchedBleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
