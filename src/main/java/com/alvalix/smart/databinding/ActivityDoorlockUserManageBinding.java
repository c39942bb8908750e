/*
 * Binds the activity_doorlock_user_manage layout to typed fields: a LinearLayout root with a
 * LinearLayout, a ListView and a NavigationBar below it. Inflation goes through bind, which looks
 * up the three children in a fixed order and stops at the first one absent. A binding is built
 * only when all three are present, so callers can use every public field without null checks.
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

public final class ActivityDoorlockUserManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDoorLockUserLl;

  @NonNull
  public final ListView doorLockUserLv;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityDoorlockUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDoorLockUserLl, @NonNull ListView doorLockUserLv,
      @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.addDoorLockUserLl = addDoorLockUserLl;
    this.doorLockUserLv = doorLockUserLv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorlockUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorlockUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches the root. When attachToParent is true, the
    // addView below attaches it instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_doorlock_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both branches, so an attached and a detached root get the
    // same lookups and the same failure on a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityDoorlockUserManageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first one,
      // addDoorLockUser_ll, is reported.
      id = R.id.addDoorLockUser_ll;
      LinearLayout addDoorLockUserLl = ViewBindings.findChildViewById(rootView, id);
      if (addDoorLockUserLl == null) {
        break missingId;
      }

      id = R.id.doorLockUser_lv;
      ListView doorLockUserLv = ViewBindings.findChildViewById(rootView, id);
      if (doorLockUserLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout throws
      // ClassCastException at this point.
      return new ActivityDoorlockUserManageBinding((LinearLayout) rootView, addDoorLockUserLl,
          doorLockUserLv, navigationBar2);
    }
    // getResourceName turns the int id left by the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
