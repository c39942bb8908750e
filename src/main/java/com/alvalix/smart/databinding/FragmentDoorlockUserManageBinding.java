/*
 * Binds the user list of an older lock: the list and the row that adds a user.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentDoorlockUserManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDoorLockUserLl;

  @NonNull
  public final ListView doorLockUserLv;

  private FragmentDoorlockUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDoorLockUserLl, @NonNull ListView doorLockUserLv) {
    this.rootView = rootView;
    this.addDoorLockUserLl = addDoorLockUserLl;
    this.doorLockUserLv = doorLockUserLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorlockUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorlockUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doorlock_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorlockUserManageBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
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

      return new FragmentDoorlockUserManageBinding((LinearLayout) rootView, addDoorLockUserLl,
          doorLockUserLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
