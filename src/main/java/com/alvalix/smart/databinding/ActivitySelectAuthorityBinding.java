/*
 * Binds the authority-selection layout, exposing its NavigationBar and four CommonSelectItem rows
 * along with the LinearLayout root. Callers reach it through inflate, which inflates without
 * attaching and then optionally adds the root to a parent, or through bind for a view that is
 * already inflated. bind checks the five children in declaration order and stops at the first
 * missing one, so only one id is reported even when several are absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonSelectItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySelectAuthorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonSelectItem normalOwnerCsi;

  @NonNull
  public final CommonSelectItem observerCsi;

  @NonNull
  public final CommonSelectItem ownerCsi;

  @NonNull
  public final CommonSelectItem userCsi;

  private ActivitySelectAuthorityBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull CommonSelectItem normalOwnerCsi,
      @NonNull CommonSelectItem observerCsi, @NonNull CommonSelectItem ownerCsi,
      @NonNull CommonSelectItem userCsi) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.normalOwnerCsi = normalOwnerCsi;
    this.observerCsi = observerCsi;
    this.ownerCsi = ownerCsi;
    this.userCsi = userCsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAuthorityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Lookup order matters only for error reporting. If normalOwner_csi and user_csi are both
    // absent, the exception names normalOwner_csi because the block exits at the first null.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.normalOwner_csi;
      CommonSelectItem normalOwnerCsi = ViewBindings.findChildViewById(rootView, id);
      if (normalOwnerCsi == null) {
        break missingId;
      }

      id = R.id.observer_csi;
      CommonSelectItem observerCsi = ViewBindings.findChildViewById(rootView, id);
      if (observerCsi == null) {
        break missingId;
      }

      id = R.id.owner_csi;
      CommonSelectItem ownerCsi = ViewBindings.findChildViewById(rootView, id);
      if (ownerCsi == null) {
        break missingId;
      }

      id = R.id.user_csi;
      CommonSelectItem userCsi = ViewBindings.findChildViewById(rootView, id);
      if (userCsi == null) {
        break missingId;
      }

      return new ActivitySelectAuthorityBinding((LinearLayout) rootView, navigationBar2,
          normalOwnerCsi, observerCsi, ownerCsi, userCsi);
    }
    // Reached only through a break, so id is the failing resource; getResourceName turns it into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
