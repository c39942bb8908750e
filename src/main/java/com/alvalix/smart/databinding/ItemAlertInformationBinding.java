/*
 * Binds the item_alert_information layout, exposing an inner LinearLayout, two text views, a plain
 * image and a RoundAngleImageView of one row. The inflate overloads create the tree detached and
 * pass it to bind, which searches below the root for the five children in order. The holder is
 * built only when every child is found; the first one absent ends the search with a
 * NullPointerException carrying its resource name.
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

public final class ItemAlertInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by a lookup below the root, so it is a separate LinearLayout from rootView, never the
   * root itself.
   */
  @NonNull
  public final LinearLayout alertInformation;

  @NonNull
  public final TextView alertInformationTv;

  @NonNull
  public final ImageView homepageAlert;

  /**
   * Typed lookup: a view of another class under homepage_avatar makes the assignment in bind throw
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final RoundAngleImageView homepageAvatar;

  @NonNull
  public final TextView informationTime;

  private ItemAlertInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertInformation, @NonNull TextView alertInformationTv,
      @NonNull ImageView homepageAlert, @NonNull RoundAngleImageView homepageAvatar,
      @NonNull TextView informationTime) {
    this.rootView = rootView;
    this.alertInformation = alertInformation;
    this.alertInformationTv = alertInformationTv;
    this.homepageAlert = homepageAlert;
    this.homepageAvatar = homepageAvatar;
    this.informationTime = informationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_alert_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If only information_time is missing, the first four lookups succeed and the throw names
    // information_time; a missing alert_information instead stops the search before any other
    // child is tried.
    missingId: {
      id = R.id.alert_information;
      LinearLayout alertInformation = ViewBindings.findChildViewById(rootView, id);
      if (alertInformation == null) {
        break missingId;
      }

      id = R.id.alert_information_tv;
      TextView alertInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (alertInformationTv == null) {
        break missingId;
      }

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

      id = R.id.information_time;
      TextView informationTime = ViewBindings.findChildViewById(rootView, id);
      if (informationTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new ItemAlertInformationBinding((LinearLayout) rootView, alertInformation,
          alertInformationTv, homepageAlert, homepageAvatar, informationTime);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
