/*
 * Wraps the activity_lock_user_detial_info layout, whose root must be a LinearLayout. inflate
 * builds the tree and then passes it to bind. bind looks up seven required child views by id and
 * stores them in final fields next to the root. Lookups run in a fixed order and stop at the first
 * missing id, throwing a NullPointerException that names that id. An instance therefore exists
 * only when every view was found. The fields never change afterward.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.RoundAngleImageView;

public final class ActivityLockUserDetialInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItem accountCi;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem nicknameCi;

  @NonNull
  public final RoundAngleImageView userInfoIv;

  @NonNull
  public final CommonItem userNameCi;

  private ActivityLockUserDetialInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItem accountCi, @NonNull LinearLayout headerLayout, @NonNull ImageView ivRight,
      @NonNull NavigationBar navigationBar2, @NonNull CommonItem nicknameCi,
      @NonNull RoundAngleImageView userInfoIv, @NonNull CommonItem userNameCi) {
    this.rootView = rootView;
    this.accountCi = accountCi;
    this.headerLayout = headerLayout;
    this.ivRight = ivRight;
    this.navigationBar2 = navigationBar2;
    this.nicknameCi = nicknameCi;
    this.userInfoIv = userInfoIv;
    this.userNameCi = userNameCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built from; callers add this to a parent or
    // set it as content.
    return rootView;
  }

  @NonNull
  public static ActivityLockUserDetialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with a null parent; the caller must place getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockUserDetialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root. With true,
    // LayoutInflater would return the parent instead, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_lock_user_detial_info, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockUserDetialInfoBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a break it names exactly the view that
    // failed.
    int id;
    // The labelled block lets every failed lookup jump to the single shared throw after it.
    missingId: {
      id = R.id.account_ci;
      // findChildViewById searches the descendants of rootView and returns the matching type, so
      // no cast is written here; a wrong widget type in the layout fails at this assignment.
      CommonItem accountCi = ViewBindings.findChildViewById(rootView, id);
      if (accountCi == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.nickname_ci;
      CommonItem nicknameCi = ViewBindings.findChildViewById(rootView, id);
      if (nicknameCi == null) {
        break missingId;
      }

      // For example, if userInfo_iv is absent, id is still R.id.userInfo_iv at the break, and the
      // message ends with the full resource name such as "<package>:id/userInfo_iv".
      id = R.id.userInfo_iv;
      RoundAngleImageView userInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoIv == null) {
        break missingId;
      }

      id = R.id.user_name_ci;
      CommonItem userNameCi = ViewBindings.findChildViewById(rootView, id);
      if (userNameCi == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLockUserDetialInfoBinding((LinearLayout) rootView, accountCi, headerLayout,
          ivRight, navigationBar2, nicknameCi, userInfoIv, userNameCi);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
