/*
 * Binds the activity_ys_camera_user_manage layout to four typed fields: the LinearLayout
 * addYsCameraUserLl, a CommonEmptyListView, a NavigationBar and the ListView ysCameraUserLv.
 * inflate builds the tree and passes its root to bind. bind returns an instance only when all four
 * are found; otherwise it throws, naming the first missing id.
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
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityYsCameraUserManageBinding implements ViewBinding {
  /**
   * The view given to bind, kept as LinearLayout so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addYsCameraUserLl;

  @NonNull
  public final CommonEmptyListView commonEmptyLv;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final ListView ysCameraUserLv;

  /**
   * Private: instances come only from bind, so all four public fields are non-null.
   */
  private ActivityYsCameraUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addYsCameraUserLl, @NonNull CommonEmptyListView commonEmptyLv,
      @NonNull NavigationBar navigationBar2, @NonNull ListView ysCameraUserLv) {
    this.rootView = rootView;
    this.addYsCameraUserLl = addYsCameraUserLl;
    this.commonEmptyLv = commonEmptyLv;
    this.navigationBar2 = navigationBar2;
    this.ysCameraUserLv = ysCameraUserLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsCameraUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsCameraUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root; the parent, when present, only
    // lends layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_ys_camera_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsCameraUserManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The four lookups run in field order and stop at the first null, breaking out with id
    // pointing at it.
    missingId: {
      id = R.id.addYsCameraUser_ll;
      LinearLayout addYsCameraUserLl = ViewBindings.findChildViewById(rootView, id);
      if (addYsCameraUserLl == null) {
        break missingId;
      }

      id = R.id.commonEmpty_lv;
      CommonEmptyListView commonEmptyLv = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.ysCameraUser_lv;
      ListView ysCameraUserLv = ViewBindings.findChildViewById(rootView, id);
      if (ysCameraUserLv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ActivityYsCameraUserManageBinding((LinearLayout) rootView, addYsCameraUserLl,
          commonEmptyLv, navigationBar2, ysCameraUserLv);
    }
    // For example, if addYsCameraUser_ll is found but commonEmpty_lv is not, id is commonEmpty_lv
    // and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
