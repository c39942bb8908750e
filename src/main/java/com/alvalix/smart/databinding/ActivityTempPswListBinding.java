/*
 * Builds a typed holder for layout activity_temp_psw_list, exposing its LinearLayout root plus
 * addAuth, authTempLv and navigationBar2. inflate creates the tree and calls bind, which checks
 * the three IDs in order and throws on the first one missing.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityTempPswListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAuth;

  @NonNull
  public final ListView authTempLv;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Called only from bind once all three views are found, so none of the stored references is
   * null.
   */
  private ActivityTempPswListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addAuth,
      @NonNull ListView authTempLv, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.addAuth = addAuth;
    this.authTempLv = authTempLv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempPswListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempPswListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout's root rather than
    // the parent, and bind uses that root.
    View root = inflater.inflate(R.layout.activity_temp_psw_list, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempPswListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name whichever ID failed. For example, if
    // authTemp_lv is absent, add_auth has already passed and the message names authTemp_lv.
    int id;
    missingId: {
      id = R.id.add_auth;
      LinearLayout addAuth = ViewBindings.findChildViewById(rootView, id);
      if (addAuth == null) {
        break missingId;
      }

      id = R.id.authTemp_lv;
      ListView authTempLv = ViewBindings.findChildViewById(rootView, id);
      if (authTempLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ActivityTempPswListBinding((LinearLayout) rootView, addAuth, authTempLv,
          navigationBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
