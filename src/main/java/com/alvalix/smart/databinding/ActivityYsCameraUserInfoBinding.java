/*
 * Binds the activity_ys_camera_user_info layout to six typed views: a delete Button, three
 * CommonItem rows, a NavigationBar and a UserInfoItem. inflate creates the view tree and sends its
 * root to bind, which must find every child by id before the private constructor runs, so an
 * instance never holds a null view.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.UserInfoItem;

public final class ActivityYsCameraUserInfoBinding implements ViewBinding {
  /**
   * The root handed to bind, narrowed to LinearLayout by bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteYsCameraUserBtn;

  @NonNull
  public final CommonItem deviceAuthorityCi;

  @NonNull
  public final CommonItem genderCi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem remarkCi;

  @NonNull
  public final UserInfoItem userInfoItem;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityYsCameraUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteYsCameraUserBtn, @NonNull CommonItem deviceAuthorityCi,
      @NonNull CommonItem genderCi, @NonNull NavigationBar navigationBar2,
      @NonNull CommonItem remarkCi, @NonNull UserInfoItem userInfoItem) {
    this.rootView = rootView;
    this.deleteYsCameraUserBtn = deleteYsCameraUserBtn;
    this.deviceAuthorityCi = deviceAuthorityCi;
    this.genderCi = genderCi;
    this.navigationBar2 = navigationBar2;
    this.remarkCi = remarkCi;
    this.userInfoItem = userInfoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYsCameraUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYsCameraUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout's root; when attachToParent is true the
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_ys_camera_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYsCameraUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order; a null at any step leaves id set to that step's id and jumps
    // past the return.
    missingId: {
      id = R.id.deleteYsCameraUser_btn;
      Button deleteYsCameraUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteYsCameraUserBtn == null) {
        break missingId;
      }

      id = R.id.deviceAuthority_ci;
      CommonItem deviceAuthorityCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceAuthorityCi == null) {
        break missingId;
      }

      id = R.id.gender_ci;
      CommonItem genderCi = ViewBindings.findChildViewById(rootView, id);
      if (genderCi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.remark_ci;
      CommonItem remarkCi = ViewBindings.findChildViewById(rootView, id);
      if (remarkCi == null) {
        break missingId;
      }

      id = R.id.userInfoItem;
      UserInfoItem userInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItem == null) {
        break missingId;
      }

      // Reached only when all six children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityYsCameraUserInfoBinding((LinearLayout) rootView, deleteYsCameraUserBtn,
          deviceAuthorityCi, genderCi, navigationBar2, remarkCi, userInfoItem);
    }
    // Runs only after a break: for example, if every view up to remark_ci exists but userInfoItem
    // does not, the message names userInfoItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
