/*
 * Gives an activity typed references to the add-key row, the key list and the navigation bar of
 * the activity_key_manage layout. inflate always passes the new root to bind. bind throws, naming
 * the first absent id, unless all three views are found, so the public fields are never null.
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

public final class ActivityKeyManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addKey;

  @NonNull
  public final ListView keyManageLv;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Only bind builds instances, and only after its three lookups succeed.
   */
  private ActivityKeyManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addKey,
      @NonNull ListView keyManageLv, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.addKey = addKey;
    this.keyManageLv = keyManageLv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, comes back for bind. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_key_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides what is reported. If add_key is present and keyManage_lv is
    // absent, the block is left while id is keyManage_lv.
    missingId: {
      id = R.id.add_key;
      LinearLayout addKey = ViewBindings.findChildViewById(rootView, id);
      if (addKey == null) {
        break missingId;
      }

      id = R.id.keyManage_lv;
      ListView keyManageLv = ViewBindings.findChildViewById(rootView, id);
      if (keyManageLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      return new ActivityKeyManageBinding((LinearLayout) rootView, addKey, keyManageLv,
          navigationBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
