/*
 * Gives typed access to every view the key_add_another_fragment layout needs: a LinearLayout root
 * plus text fields, buttons, image views, nested LinearLayouts and a Switch. inflate builds the
 * tree and passes it to bind. bind checks eighteen child ids in a fixed order, takes the root
 * itself as keyctrl, and only then calls the private constructor, so a built instance never holds
 * a null view. The first absent id stops bind with a NullPointerException naming that id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class KeyAddAnotherFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addLockUserLl;

  @NonNull
  public final TextView addLockUserTv;

  @NonNull
  public final TextView appActitle;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button buttonTitle2;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPasswordName;

  @NonNull
  public final TextView editPasswordTitle;

  @NonNull
  public final EditText editSubAppacTitle;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by a lookup, so
   * keyctrl and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout keyctrl;

  @NonNull
  public final LinearLayout llUserDetail3;

  @NonNull
  public final TextView passwordName;

  @NonNull
  public final TextView shotgunTitle;

  /**
   * This is the framework android.widget.Switch, unlike the SwitchCompat in KeyAddFragmentBinding.
   * The view under shotgun_title_switch must be a Switch or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Switch shotgunTitleSwitch;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView tvShotgunTips;

  @NonNull
  public final Button userSetting;

  private KeyAddAnotherFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addLockUserLl, @NonNull TextView addLockUserTv,
      @NonNull TextView appActitle, @NonNull ImageView arrow, @NonNull Button buttonTitle2,
      @NonNull ImageView contentImg, @NonNull EditText editPassword,
      @NonNull EditText editPasswordName, @NonNull TextView editPasswordTitle,
      @NonNull EditText editSubAppacTitle, @NonNull LinearLayout keyctrl,
      @NonNull LinearLayout llUserDetail3, @NonNull TextView passwordName,
      @NonNull TextView shotgunTitle, @NonNull Switch shotgunTitleSwitch,
      @NonNull TextView titleTv1, @NonNull TextView titleTv2, @NonNull TextView tvShotgunTips,
      @NonNull Button userSetting) {
    this.rootView = rootView;
    this.addLockUserLl = addLockUserLl;
    this.addLockUserTv = addLockUserTv;
    this.appActitle = appActitle;
    this.arrow = arrow;
    this.buttonTitle2 = buttonTitle2;
    this.contentImg = contentImg;
    this.editPassword = editPassword;
    this.editPasswordName = editPasswordName;
    this.editPasswordTitle = editPasswordTitle;
    this.editSubAppacTitle = editSubAppacTitle;
    this.keyctrl = keyctrl;
    this.llUserDetail3 = llUserDetail3;
    this.passwordName = passwordName;
    this.shotgunTitle = shotgunTitle;
    this.shotgunTitleSwitch = shotgunTitleSwitch;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.tvShotgunTips = tvShotgunTips;
    this.userSetting = userSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyAddAnotherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyAddAnotherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only supplies layout params. Because of the
    // manual addView below, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.key_add_another_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyAddAnotherFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so whichever break fires, the code after the block
      // still knows which view was missing.
      id = R.id.add_lock_user_ll;
      LinearLayout addLockUserLl = ViewBindings.findChildViewById(rootView, id);
      if (addLockUserLl == null) {
        break missingId;
      }

      id = R.id.add_lock_user_tv;
      TextView addLockUserTv = ViewBindings.findChildViewById(rootView, id);
      if (addLockUserTv == null) {
        break missingId;
      }

      id = R.id.app_actitle;
      TextView appActitle = ViewBindings.findChildViewById(rootView, id);
      if (appActitle == null) {
        break missingId;
      }

      id = R.id.arrow;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another type with this id throws ClassCastException instead of breaking out.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button_title2;
      Button buttonTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle2 == null) {
        break missingId;
      }

      id = R.id.content_img;
      ImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_name;
      EditText editPasswordName = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordName == null) {
        break missingId;
      }

      id = R.id.edit_password_title;
      TextView editPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordTitle == null) {
        break missingId;
      }

      id = R.id.edit_sub_appac_title;
      EditText editSubAppacTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSubAppacTitle == null) {
        break missingId;
      }

      // keyctrl needs no lookup because it is the root itself. id is not updated, since this cast
      // cannot miss, though it throws ClassCastException when the root is not a LinearLayout.
      LinearLayout keyctrl = (LinearLayout) rootView;

      id = R.id.ll_user_detail_3;
      LinearLayout llUserDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (llUserDetail3 == null) {
        break missingId;
      }

      id = R.id.password_name;
      TextView passwordName = ViewBindings.findChildViewById(rootView, id);
      if (passwordName == null) {
        break missingId;
      }

      id = R.id.shotgun_title;
      TextView shotgunTitle = ViewBindings.findChildViewById(rootView, id);
      if (shotgunTitle == null) {
        break missingId;
      }

      id = R.id.shotgun_title_switch;
      Switch shotgunTitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shotgunTitleSwitch == null) {
        break missingId;
      }

      // Example of the fixed order: if both title_tv_1 and user_setting are absent, the break here
      // fires first and the exception names title_tv_1.
      id = R.id.title_tv_1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv_2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.tv_shotgun_tips;
      TextView tvShotgunTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShotgunTips == null) {
        break missingId;
      }

      id = R.id.user_setting;
      Button userSetting = ViewBindings.findChildViewById(rootView, id);
      if (userSetting == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same reference already held
      // in keyctrl.
      return new KeyAddAnotherFragmentBinding((LinearLayout) rootView, addLockUserLl, addLockUserTv,
          appActitle, arrow, buttonTitle2, contentImg, editPassword, editPasswordName,
          editPasswordTitle, editSubAppacTitle, keyctrl, llUserDetail3, passwordName, shotgunTitle,
          shotgunTitleSwitch, titleTv1, titleTv2, tvShotgunTips, userSetting);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
