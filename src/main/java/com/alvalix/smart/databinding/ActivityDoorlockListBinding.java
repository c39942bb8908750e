/*
 * Binds the activity_doorlock_list layout to typed fields: a LinearLayout root that holds a
 * ListView and a NavigationBar. Both inflate overloads end in bind. The private constructor runs
 * only after every lookup in bind has succeeded, so every field of a built instance is non-null.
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

public final class ActivityDoorlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView doorlockLv;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityDoorlockListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView doorlockLv, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.doorlockLv = doorlockLv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_doorlock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorlockListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.doorlock_lv;
      ListView doorlockLv = ViewBindings.findChildViewById(rootView, id);
      if (doorlockLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, not with the missing-view exception.
      return new ActivityDoorlockListBinding((LinearLayout) rootView, doorlockLv, navigationBar2);
    }
    // Reached only through break. For example, if doorlock_lv is found but navigationBar_2 is not,
    // id still holds navigationBar_2 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
