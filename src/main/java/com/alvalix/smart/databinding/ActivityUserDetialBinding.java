/*
 * Holds typed references to the activity_user_detial layout, a NavigationBar and a RecyclerView
 * under a LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * looks up both children by id, throws naming the first absent one, and otherwise calls the
 * private constructor.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityUserDetialBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the passed view to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RecyclerView userDetialRv;

  private ActivityUserDetialBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull RecyclerView userDetialRv) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.userDetialRv = userDetialRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root. With attachToParent true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // navigationBar_2 is tried first, so if both ids are missing the message names it and not
      // user_detial_rv.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, R.id.navigationBar_2);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.user_detial_rv;
      RecyclerView userDetialRv = ViewBindings.findChildViewById(rootView, R.id.user_detial_rv);
      if (userDetialRv == null) {
        break missingId;
      }

      return new ActivityUserDetialBinding((LinearLayout) rootView, navigationBar2, userDetialRv);
    }
    // id holds the lookup that failed when control arrives here by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
