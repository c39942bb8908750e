/*
 * Holds typed references to the children of the activity_set_temp_password layout, so callers
 * reach each widget through a final field instead of looking it up by ID. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds all thirteen required children and
 * passes them to the private constructor, along with the root cast to LinearLayout. Every field is
 * set once there and never changes, so an instance exists only when every required child was
 * found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivitySetTempPasswordBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it typed as LinearLayout, which narrows the View
   * return type declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRandomPwd;

  @NonNull
  public final EditText etManage;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final TextView lastTempPswTv;

  @NonNull
  public final RadioButton mutilyAuthRb;

  @NonNull
  public final RadioButton onceAuthRb;

  @NonNull
  public final Button saveLockInfo;

  @NonNull
  public final LinearLayout selectDeadLine;

  @NonNull
  public final TextView subTitle4;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView titleManage;

  @NonNull
  public final TextView titlePwd;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the call in
   * bind: several parameters share a type (two EditTexts, two RadioButtons, five TextViews), so
   * swapping two of them would still compile but bind the wrong views.
   */
  private ActivitySetTempPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRandomPwd, @NonNull EditText etManage, @NonNull EditText etPwd,
      @NonNull ImageView iv4, @NonNull TextView lastTempPswTv, @NonNull RadioButton mutilyAuthRb,
      @NonNull RadioButton onceAuthRb, @NonNull Button saveLockInfo,
      @NonNull LinearLayout selectDeadLine, @NonNull TextView subTitle4, @NonNull TextView title4,
      @NonNull TextView titleManage, @NonNull TextView titlePwd) {
    this.rootView = rootView;
    this.buttonRandomPwd = buttonRandomPwd;
    this.etManage = etManage;
    this.etPwd = etPwd;
    this.iv4 = iv4;
    this.lastTempPswTv = lastTempPswTv;
    this.mutilyAuthRb = mutilyAuthRb;
    this.onceAuthRb = onceAuthRb;
    this.saveLockInfo = saveLockInfo;
    this.selectDeadLine = selectDeadLine;
    this.subTitle4 = subTitle4;
    this.title4 = title4;
    this.titleManage = titleManage;
    this.titlePwd = titlePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTempPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is detached and has no container to build its
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below; a non-null parent still supplies the
    // layout params that the inflated root receives.
    View root = inflater.inflate(R.layout.activity_set_temp_password, parent, false);
    // With attachToParent true, the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetTempPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // For example, if et_manage is absent, button_random_pwd is found, id becomes R.id.et_manage,
    // and the break skips the return and every later lookup. The thrown message then ends with the
    // resource name of et_manage, even if later children are also missing.
    missingId: {
      id = R.id.button_random_pwd;
      Button buttonRandomPwd = ViewBindings.findChildViewById(rootView, id);
      if (buttonRandomPwd == null) {
        break missingId;
      }

      id = R.id.et_manage;
      EditText etManage = ViewBindings.findChildViewById(rootView, id);
      if (etManage == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.lastTempPswTv;
      TextView lastTempPswTv = ViewBindings.findChildViewById(rootView, id);
      if (lastTempPswTv == null) {
        break missingId;
      }

      id = R.id.mutilyAuth_rb;
      RadioButton mutilyAuthRb = ViewBindings.findChildViewById(rootView, id);
      if (mutilyAuthRb == null) {
        break missingId;
      }

      id = R.id.onceAuth_rb;
      RadioButton onceAuthRb = ViewBindings.findChildViewById(rootView, id);
      if (onceAuthRb == null) {
        break missingId;
      }

      id = R.id.save_lock_info;
      Button saveLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveLockInfo == null) {
        break missingId;
      }

      id = R.id.select_dead_line;
      LinearLayout selectDeadLine = ViewBindings.findChildViewById(rootView, id);
      if (selectDeadLine == null) {
        break missingId;
      }

      id = R.id.sub_title4;
      TextView subTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle4 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title_manage;
      TextView titleManage = ViewBindings.findChildViewById(rootView, id);
      if (titleManage == null) {
        break missingId;
      }

      id = R.id.title_pwd;
      TextView titlePwd = ViewBindings.findChildViewById(rootView, id);
      if (titlePwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new ActivitySetTempPasswordBinding((LinearLayout) rootView, buttonRandomPwd, etManage,
          etPwd, iv4, lastTempPswTv, mutilyAuthRb, onceAuthRb, saveLockInfo, selectDeadLine,
          subTitle4, title4, titleManage, titlePwd);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
