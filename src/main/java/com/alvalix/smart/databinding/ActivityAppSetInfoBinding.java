/*
 * Gives typed access to the activity_app_set_info layout: a LinearLayout root with a CommonItem, a
 * NavigationBar and a SwitchItem. The inflate methods create the tree and defer to bind, which
 * finds the three children and throws with the missing id's resource name if any is absent.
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
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityAppSetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItem clMessageSet;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final SwitchItem siFingerSet;

  private ActivityAppSetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItem clMessageSet, @NonNull NavigationBar navigationBar2,
      @NonNull SwitchItem siFingerSet) {
    this.rootView = rootView;
    this.clMessageSet = clMessageSet;
    this.navigationBar2 = navigationBar2;
    this.siFingerSet = siFingerSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind received, so every field refers to a descendant
    // of it.
    return rootView;
  }

  @NonNull
  public static ActivityAppSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the tree is attached below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSetInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.cl_message_set;
      CommonItem clMessageSet = ViewBindings.findChildViewById(rootView, id);
      if (clMessageSet == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // This is the last required child. If it is the only one missing, the two earlier lookups
      // have already succeeded and the message names si_finger_set.
      id = R.id.si_finger_set;
      SwitchItem siFingerSet = ViewBindings.findChildViewById(rootView, id);
      if (siFingerSet == null) {
        break missingId;
      }

      return new ActivityAppSetInfoBinding((LinearLayout) rootView, clMessageSet, navigationBar2,
          siFingerSet);
    }
    // The cast on the success path and this lookup both assume rootView belongs to this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
