/*
 * Binds the lock-user layout, a RelativeLayout root holding image views, text views and layouts,
 * to one field per child. inflate creates the tree from R.layout.fragment_lockuser and passes it
 * to bind. bind finds all seventeen children by id in a fixed order and builds the instance only
 * if none is missing; otherwise it throws, naming the first missing id. The private constructor
 * only stores the views, so every instance has all fields non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public final class FragmentLockuserBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrow;

  /**
   * Typed as plain View, so bind accepts any widget class found under R.id.bottom_line.
   */
  @NonNull
  public final View bottomLine;

  /**
   * The six homeItemIv fields are separate ImageViews, each bound from its own id; they are not
   * held in a collection, so code that handles them together must name each one.
   */
  @NonNull
  public final ImageView homeItemIvApp;

  @NonNull
  public final ImageView homeItemIvCard;

  @NonNull
  public final ImageView homeItemIvFace;

  @NonNull
  public final ImageView homeItemIvFingger;

  @NonNull
  public final ImageView homeItemIvPassword;

  @NonNull
  public final ImageView homeItemIvRemote;

  @NonNull
  public final RoundAngleImageView iv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout ivGroup;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as the androidx ConstraintLayout, so the view under name_ll must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout nameLl;

  @NonNull
  public final TextView tvAppAccess;

  @NonNull
  public final TextView userUsernameTv;

  @NonNull
  public final TextView userUsernicknameTv;

  @NonNull
  public final TextView userlableTv;

  /**
   * Called only from bind after every child is found; it stores references and does no lookups or
   * null checks of its own.
   */
  private FragmentLockuserBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout arrow,
      @NonNull View bottomLine, @NonNull ImageView homeItemIvApp,
      @NonNull ImageView homeItemIvCard, @NonNull ImageView homeItemIvFace,
      @NonNull ImageView homeItemIvFingger, @NonNull ImageView homeItemIvPassword,
      @NonNull ImageView homeItemIvRemote, @NonNull RoundAngleImageView iv,
      @NonNull ImageView ivArrow, @NonNull LinearLayout ivGroup, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout nameLl, @NonNull TextView tvAppAccess,
      @NonNull TextView userUsernameTv, @NonNull TextView userUsernicknameTv,
      @NonNull TextView userlableTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomLine = bottomLine;
    this.homeItemIvApp = homeItemIvApp;
    this.homeItemIvCard = homeItemIvCard;
    this.homeItemIvFace = homeItemIvFace;
    this.homeItemIvFingger = homeItemIvFingger;
    this.homeItemIvPassword = homeItemIvPassword;
    this.homeItemIvRemote = homeItemIvRemote;
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.ivGroup = ivGroup;
    this.llTitle = llTitle;
    this.nameLl = nameLl;
    this.tvAppAccess = tvAppAccess;
    this.userUsernameTv = userUsernameTv;
    this.userUsernicknameTv = userUsernicknameTv;
    this.userlableTv = userlableTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to bind, for use as the fragment's content view.
    return rootView;
  }

  @NonNull
  public static FragmentLockuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root then has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the root is added through addView below
    // only when asked; parent still supplies layout params. If attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_lockuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockuserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is set before
    // each lookup, so it always holds the id that failed.
    missingId: {
      id = R.id.arrow;
      LinearLayout arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.home_item_iv_app;
      ImageView homeItemIvApp = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIvApp == null) {
        break missingId;
      }

      id = R.id.home_item_iv_card;
      ImageView homeItemIvCard = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIvCard == null) {
        break missingId;
      }

      id = R.id.home_item_iv_face;
      ImageView homeItemIvFace = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIvFace == null) {
        break missingId;
      }

      id = R.id.home_item_iv_fingger;
      ImageView homeItemIvFingger = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIvFingger == null) {
        break missingId;
      }

      id = R.id.home_item_iv_password;
      ImageView homeItemIvPassword = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIvPassword == null) {
        break missingId;
      }

      id = R.id.home_item_iv_remote;
      ImageView homeItemIvRemote = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIvRemote == null) {
        break missingId;
      }

      id = R.id.iv;
      // findChildViewById returns whatever view type the variable declares, so a child of another
      // class under this id fails at this assignment with ClassCastException rather than the
      // missing-view error.
      RoundAngleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_group;
      LinearLayout ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.name_ll;
      ConstraintLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.tv_app_access;
      TextView tvAppAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAccess == null) {
        break missingId;
      }

      id = R.id.user_username_tv;
      TextView userUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (userUsernameTv == null) {
        break missingId;
      }

      id = R.id.user_usernickname_tv;
      TextView userUsernicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (userUsernicknameTv == null) {
        break missingId;
      }

      id = R.id.userlable_tv;
      TextView userlableTv = ViewBindings.findChildViewById(rootView, id);
      if (userlableTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root cast needs the layout root to be
      // a RelativeLayout.
      return new FragmentLockuserBinding((RelativeLayout) rootView, arrow, bottomLine,
          homeItemIvApp, homeItemIvCard, homeItemIvFace, homeItemIvFingger, homeItemIvPassword,
          homeItemIvRemote, iv, ivArrow, ivGroup, llTitle, nameLl, tvAppAccess, userUsernameTv,
          userUsernicknameTv, userlableTv);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message; the exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
