/*
 * Binds the item_group_head_information layout, exposing its LinearLayout root, the homepage_alert
 * ImageView, the information_time TextView and lineView, which is held only as a plain View. The
 * inflate overloads create the tree and delegate to bind. bind checks the three children in order
 * and throws a NullPointerException naming the first id it cannot find.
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
 * Generated from the "item_group_head_information.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemGroupHeadInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homepageAlert;

  @NonNull
  public final TextView informationTime;

  /**
   * Declared as View, so any widget class with id lineView is accepted; no narrower type is
   * assumed.
   */
  @NonNull
  public final View lineView;

  private ItemGroupHeadInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homepageAlert, @NonNull TextView informationTime,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.homepageAlert = homepageAlert;
    this.informationTime = informationTime;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the interface's View return type to LinearLayout, so callers can use layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemGroupHeadInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupHeadInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_head_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemGroupHeadInformationBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homepage_alert;
      ImageView homepageAlert = ViewBindings.findChildViewById(rootView, id);
      if (homepageAlert == null) {
        break missingId;
      }

      id = R.id.information_time;
      TextView informationTime = ViewBindings.findChildViewById(rootView, id);
      if (informationTime == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemGroupHeadInformationBinding((LinearLayout) rootView, homepageAlert,
          informationTime, lineView);
    }
    // getResourceName gives the package:type/entry form, so when only lineView is absent the
    // message reads like "Missing required view with ID: <package>:id/lineView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
