/*
 * Binds the activity_lock_user_info layout, whose LinearLayout root holds a delete button, four
 * CommonItem rows, a navigation bar and a UserInfoItem. inflate creates the tree unattached and
 * optionally adds it to the parent, then calls bind. bind resolves every required view in a fixed
 * order before calling the private constructor. The first id it cannot find ends the lookup with a
 * NullPointerException naming that id. A returned binding always has all seven fields non-null,
 * and they never change.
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

public final class ActivityLockUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteFamilyMemberBtn;

  @NonNull
  public final CommonItem deviceActionSetCi;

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

  private ActivityLockUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteFamilyMemberBtn, @NonNull CommonItem deviceActionSetCi,
      @NonNull CommonItem deviceAuthorityCi, @NonNull CommonItem genderCi,
      @NonNull NavigationBar navigationBar2, @NonNull CommonItem remarkCi,
      @NonNull UserInfoItem userInfoItem) {
    this.rootView = rootView;
    this.deleteFamilyMemberBtn = deleteFamilyMemberBtn;
    this.deviceActionSetCi = deviceActionSetCi;
    this.deviceAuthorityCi = deviceAuthorityCi;
    this.genderCi = genderCi;
    this.navigationBar2 = navigationBar2;
    this.remarkCi = remarkCi;
    this.userInfoItem = userInfoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout passed in by bind, the same view the lookups searched under.
    return rootView;
  }

  @NonNull
  public static ActivityLockUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root that bind expects; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_lock_user_info, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockUserInfoBinding bind(@NonNull View rootView) {
    // Holds the last id tried; after a break it is the id that was not found.
    int id;
    // Every failed check breaks to the code after this block, so there is a single place where the
    // error is built.
    missingId: {
      // Lookups run in the order of the fields. For example, if gender_ci and remark_ci were both
      // missing, only gender_ci would be reported because it is checked first.
      id = R.id.deleteFamilyMember_btn;
      // The generic lookup returns the declared type directly; a widget of a different class under
      // this id would throw ClassCastException rather than being reported as missing.
      Button deleteFamilyMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteFamilyMemberBtn == null) {
        break missingId;
      }

      id = R.id.deviceActionSet_ci;
      CommonItem deviceActionSetCi = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionSetCi == null) {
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

      // This id has the same spelling as the field and the UserInfoItem type; it is the last check
      // before construction.
      id = R.id.userInfoItem;
      UserInfoItem userInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItem == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout.
      return new ActivityLockUserInfoBinding((LinearLayout) rootView, deleteFamilyMemberBtn,
          deviceActionSetCi, deviceAuthorityCi, genderCi, navigationBar2, remarkCi, userInfoItem);
    }
    // Runs only after a break; the message ends with the resource name of the id that failed, in
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
