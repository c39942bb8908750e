/*
 * Binds the activity_userinfo layout, with a LinearLayout root, to eleven children: project item
 * views (CommonItem, CommonItemWithoutArrow, UserInfoItem), a NavigationBar and two Buttons. Both
 * inflate overloads end in bind. bind looks up all eleven ids in a fixed order and calls the
 * private constructor only when none is missing, so every public field is non-null in a returned
 * instance. Otherwise it throws, naming the first missing id. getRoot returns the LinearLayout
 * that was bound.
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
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.UserInfoItem;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItemWithoutArrow accountCi;

  @NonNull
  public final CommonItem authMagageCi;

  @NonNull
  public final CommonItem deleteAccountCi;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final CommonItem genderCi;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final CommonItem modifyPasswordCi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem nicknameCi;

  @NonNull
  public final CommonItem serverAreaCi;

  @NonNull
  public final UserInfoItem userInfoItem;

  /**
   * Private, with the argument order matching the call at the end of bind. Reordering one side
   * without the other would swap same-typed views such as the CommonItem fields.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemWithoutArrow accountCi, @NonNull CommonItem authMagageCi,
      @NonNull CommonItem deleteAccountCi, @NonNull Button finishBtn,
      @NonNull CommonItem genderCi, @NonNull Button logoutBtn,
      @NonNull CommonItem modifyPasswordCi, @NonNull NavigationBar navigationBar2,
      @NonNull CommonItem nicknameCi, @NonNull CommonItem serverAreaCi,
      @NonNull UserInfoItem userInfoItem) {
    this.rootView = rootView;
    this.accountCi = accountCi;
    this.authMagageCi = authMagageCi;
    this.deleteAccountCi = deleteAccountCi;
    this.finishBtn = finishBtn;
    this.genderCi = genderCi;
    this.logoutBtn = logoutBtn;
    this.modifyPasswordCi = modifyPasswordCi;
    this.navigationBar2 = navigationBar2;
    this.nicknameCi = nicknameCi;
    this.serverAreaCi = serverAreaCi;
    this.userInfoItem = userInfoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the inflated root, not the parent, is what bind
    // receives. When attachToParent is true, addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order decides which id is reported when several are absent. If account_ci and
    // auth_magage_ci are found but delete_account_ci is not, id holds delete_account_ci at the
    // break, and the eight later ids are never tried.
    missingId: {
      id = R.id.account_ci;
      CommonItemWithoutArrow accountCi = ViewBindings.findChildViewById(rootView, id);
      if (accountCi == null) {
        break missingId;
      }

      id = R.id.auth_magage_ci;
      // Several fields share the CommonItem type, so only the id, not the type, tells them apart.
      // A view of the wrong type under an id throws ClassCastException at the typed assignment.
      CommonItem authMagageCi = ViewBindings.findChildViewById(rootView, id);
      if (authMagageCi == null) {
        break missingId;
      }

      id = R.id.delete_account_ci;
      CommonItem deleteAccountCi = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCi == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.gender_ci;
      CommonItem genderCi = ViewBindings.findChildViewById(rootView, id);
      if (genderCi == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.modifyPassword_ci;
      CommonItem modifyPasswordCi = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordCi == null) {
        break missingId;
      }

      // Uses the same id name as the navigation bar in the activity_user_push binding. Each
      // binding searches only its own root.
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

      id = R.id.server_area_ci;
      CommonItem serverAreaCi = ViewBindings.findChildViewById(rootView, id);
      if (serverAreaCi == null) {
        break missingId;
      }

      id = R.id.userInfoItem;
      UserInfoItem userInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even with all eleven children
      // present.
      return new ActivityUserinfoBinding((LinearLayout) rootView, accountCi, authMagageCi,
          deleteAccountCi, finishBtn, genderCi, logoutBtn, modifyPasswordCi, navigationBar2,
          nicknameCi, serverAreaCi, userInfoItem);
    }
    // The missing id is turned into its package:type/entry name for the text of the unchecked
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
