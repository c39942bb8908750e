/*
 * Binds the item_normal_information layout, a LinearLayout root with eight children: the
 * homepage_alert ImageView, a RoundAngleImageView avatar, two TextViews, two plain Views, a nested
 * LinearLayout and a RelativeLayout, viewRecord_rl. bind looks each up by id in a fixed order and
 * hands all eight to the private constructor. The inflate overloads only create the tree and may
 * attach it to a parent first.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Generated from the "item_normal_information.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemNormalInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homepageAlert;

  @NonNull
  public final RoundAngleImageView homepageAvatar;

  /**
   * homepageRound and line are typed as plain View, so bind accepts any widget class under those
   * ids.
   */
  @NonNull
  public final View homepageRound;

  @NonNull
  public final TextView informationTime;

  @NonNull
  public final View line;

  /**
   * A LinearLayout found under the root by its own id, normal_information; it is a separate view
   * from rootView, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout normalInformation;

  @NonNull
  public final TextView normalInformationTv;

  @NonNull
  public final RelativeLayout viewRecordRl;

  private ItemNormalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homepageAlert, @NonNull RoundAngleImageView homepageAvatar,
      @NonNull View homepageRound, @NonNull TextView informationTime, @NonNull View line,
      @NonNull LinearLayout normalInformation, @NonNull TextView normalInformationTv,
      @NonNull RelativeLayout viewRecordRl) {
    this.rootView = rootView;
    this.homepageAlert = homepageAlert;
    this.homepageAvatar = homepageAvatar;
    this.homepageRound = homepageRound;
    this.informationTime = informationTime;
    this.line = line;
    this.normalInformation = normalInformation;
    this.normalInformationTv = normalInformationTv;
    this.viewRecordRl = viewRecordRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_information, parent, false);
    // The add happens before bind, so with attachToParent true the view stays in parent even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalInformationBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Eight lookups run in this order, each overwriting id first; with homepage_avatar and
      // viewRecord_rl both absent, the break happens at homepage_avatar and only that id is
      // reported.
      id = R.id.homepage_alert;
      ImageView homepageAlert = ViewBindings.findChildViewById(rootView, id);
      if (homepageAlert == null) {
        break missingId;
      }

      id = R.id.homepage_avatar;
      RoundAngleImageView homepageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homepageAvatar == null) {
        break missingId;
      }

      id = R.id.homepage_round;
      View homepageRound = ViewBindings.findChildViewById(rootView, id);
      if (homepageRound == null) {
        break missingId;
      }

      id = R.id.information_time;
      TextView informationTime = ViewBindings.findChildViewById(rootView, id);
      if (informationTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.normal_information;
      // The result is assigned to a LinearLayout, so a view with id normal_information of another
      // class fails here with ClassCastException rather than through the missing-id path.
      LinearLayout normalInformation = ViewBindings.findChildViewById(rootView, id);
      if (normalInformation == null) {
        break missingId;
      }

      id = R.id.normal_information_tv;
      TextView normalInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (normalInformationTv == null) {
        break missingId;
      }

      id = R.id.viewRecord_rl;
      RelativeLayout viewRecordRl = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordRl == null) {
        break missingId;
      }

      // Only reached once all eight references are non-null, which is what keeps the @NonNull
      // fields true.
      return new ItemNormalInformationBinding((LinearLayout) rootView, homepageAlert, homepageAvatar,
          homepageRound, informationTime, line, normalInformation, normalInformationTv,
          viewRecordRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
