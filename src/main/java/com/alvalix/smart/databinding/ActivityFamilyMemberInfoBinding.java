/*
 * Binds the activity_family_member_info layout to typed fields: a LinearLayout root with a
 * RelativeLayout, an ImageView, a Button, a ListView, two CommonItems, a TextView, a NavigationBar
 * and a UserInfoItem below it. Inflation always ends in bind, which looks up the nine children by
 * id in a fixed order. The private constructor is reached only when all nine lookups succeed. A
 * built binding therefore never holds a null view, and a layout that lacks one of these ids fails
 * with an exception that names that id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.UserInfoItem;

/**
 * All view fields are final and set once in the constructor, so they always refer to the views
 * found by the bind call that created this instance.
 */
public final class ActivityFamilyMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addDeviceAuthorRl;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final Button deleteFamilyMemberBtn;

  @NonNull
  public final ListView doorLockUserRelaLv;

  /**
   * genderCi and remarkCi share the CommonItem type but come from separate ids, gender_ci and
   * remark_ci, so they are distinct views.
   */
  @NonNull
  public final CommonItem genderCi;

  @NonNull
  public final TextView headView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem remarkCi;

  @NonNull
  public final UserInfoItem userInfoItem;

  private ActivityFamilyMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addDeviceAuthorRl, @NonNull ImageView addIv,
      @NonNull Button deleteFamilyMemberBtn, @NonNull ListView doorLockUserRelaLv,
      @NonNull CommonItem genderCi, @NonNull TextView headView,
      @NonNull NavigationBar navigationBar2, @NonNull CommonItem remarkCi,
      @NonNull UserInfoItem userInfoItem) {
    this.rootView = rootView;
    this.addDeviceAuthorRl = addDeviceAuthorRl;
    this.addIv = addIv;
    this.deleteFamilyMemberBtn = deleteFamilyMemberBtn;
    this.doorLockUserRelaLv = doorLockUserRelaLv;
    this.genderCi = genderCi;
    this.headView = headView;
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
  public static ActivityFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root comes back detached, with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because false is passed. When attachToParent is
    // true, the addView below attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_family_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same bind step and the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The nine lookups run in this order. If, say, add_iv and remark_ci are both absent, add_iv
      // is found to be null first and is the one named.
      id = R.id.addDeviceAuthor_rl;
      RelativeLayout addDeviceAuthorRl = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceAuthorRl == null) {
        break missingId;
      }

      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.deleteFamilyMember_btn;
      Button deleteFamilyMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteFamilyMemberBtn == null) {
        break missingId;
      }

      id = R.id.doorLockUserRela_lv;
      ListView doorLockUserRelaLv = ViewBindings.findChildViewById(rootView, id);
      if (doorLockUserRelaLv == null) {
        break missingId;
      }

      id = R.id.gender_ci;
      CommonItem genderCi = ViewBindings.findChildViewById(rootView, id);
      if (genderCi == null) {
        break missingId;
      }

      // headView is fetched as a TextView; a view with this id of an incompatible type would fail
      // on the assignment rather than being reported as missing.
      id = R.id.headView;
      TextView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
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

      // This is the last lookup; passing it means every required view exists.
      id = R.id.userInfoItem;
      UserInfoItem userInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItem == null) {
        break missingId;
      }

      // The root is cast and not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view exception.
      return new ActivityFamilyMemberInfoBinding((LinearLayout) rootView, addDeviceAuthorRl, addIv,
          deleteFamilyMemberBtn, doorLockUserRelaLv, genderCi, headView, navigationBar2, remarkCi,
          userInfoItem);
    }
    // Reached only by break, with id left at the first lookup that returned null; getResourceName
    // converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
