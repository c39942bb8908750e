/*
 * Gives typed access to the sixteen views of the activity_login layout, through the data binding
 * library rather than view lookups. The views include phone and password fields, the login button,
 * the register and set-password texts, and the alternative-login area. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those pass R.layout.activity_login to ViewDataBinding's inflateInternal or bind, which return a
 * concrete subclass of this abstract class. Every field is final and assigned once in the
 * constructor.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLog;

  @NonNull
  public final EditTextWithCompound etPhone;

  @NonNull
  public final EditTextWithCompound etPwd;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivQqlog;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialCardView maskedCardView;

  @NonNull
  public final ConstraintLayout otherLogin;

  @NonNull
  public final ImageView passwordVisiBleIv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Only subclasses call this; the positional arguments map one to one onto the fields, so the
   * argument order must match the parameter list exactly.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLog, EditTextWithCompound etPhone, EditTextWithCompound etPwd, ImageView imageView4,
      ImageView ivQqlog, LinearLayout linearLayout2, LinearLayout linearLayout3,
      MaterialCardView maskedCardView, ConstraintLayout otherLogin, ImageView passwordVisiBleIv,
      TextView textView10, TextView tvRegister, TextView tvSetPwd, TextView tvTitle, View view,
      View view2) {
    // ViewDataBinding receives the binding component, the root view and the local field count
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLog = btnLog;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.imageView4 = imageView4;
    this.ivQqlog = ivQqlog;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.maskedCardView = maskedCardView;
    this.otherLogin = otherLogin;
    this.passwordVisiBleIv = passwordVisiBleIv;
    this.textView10 = textView10;
    this.tvRegister = tvRegister;
    this.tvSetPwd = tvSetPwd;
    this.tvTitle = tvTitle;
    // view and view2 are typed as plain View, so callers get only base View methods on them
    // without a cast.
    this.view = view;
    this.view2 = view2;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id is what makes inflateInternal build the login binding rather than some
    // other one.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_login tree for the binding to be built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
