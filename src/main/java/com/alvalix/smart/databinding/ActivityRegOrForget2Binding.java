/*
 * Declares the views of the activity_reg_or_forget2 form as final fields for its concrete data
 * binding subclass. These include text entry fields, two ImageView toggles beside the password
 * fields, divider Views, a Guideline, a country code picker, and the action and mode TextViews and
 * Button. The static inflate and bind overloads pass the layout id to ViewDataBinding's helpers,
 * and the library builds the subclass that fills these fields. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;

public abstract class ActivityRegOrForget2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout accountLayout;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EditTextWithCompound codeRegEt;

  @NonNull
  public final EditTextWithCompound confirmPasswordEt;

  @NonNull
  public final ImageView confirmPasswordVisiBleIv;

  /**
   * dv1 to dv4 are plain Views, typed no more narrowly than View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View dv1;

  @NonNull
  public final View dv2;

  @NonNull
  public final View dv3;

  @NonNull
  public final View dv4;

  @NonNull
  public final TextView getCode;

  /**
   * A constraint Guideline. It positions other views and shows nothing itself.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivTerms;

  /**
   * Despite its name, this field holds a ConstraintLayout, and the subclass fills it with the
   * layout's root view.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  /**
   * The picker's type comes from an external library. Its behaviour is not defined here.
   */
  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final EditTextWithCompound passwordEt;

  @NonNull
  public final ImageView passwordVisiBleIv;

  @NonNull
  public final EditTextWithCompound phoneEt;

  @NonNull
  public final NavigationBar titleNav;

  @NonNull
  public final TextView tvChangeMode;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by the subclass, which supplies the mapped views in this parameter order.
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  protected ActivityRegOrForget2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout accountLayout, Button btnAction,
      EditTextWithCompound codeRegEt, EditTextWithCompound confirmPasswordEt,
      ImageView confirmPasswordVisiBleIv, View dv1, View dv2, View dv3, View dv4, TextView getCode,
      Guideline guideline4, ImageView ivTerms, ConstraintLayout linearLayout4,
      CountryCodePicker mccp, EditTextWithCompound passwordEt, ImageView passwordVisiBleIv,
      EditTextWithCompound phoneEt, NavigationBar titleNav, TextView tvChangeMode, TextView tvTerms,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.btnAction = btnAction;
    this.codeRegEt = codeRegEt;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordVisiBleIv = confirmPasswordVisiBleIv;
    this.dv1 = dv1;
    this.dv2 = dv2;
    this.dv3 = dv3;
    this.dv4 = dv4;
    this.getCode = getCode;
    this.guideline4 = guideline4;
    this.ivTerms = ivTerms;
    this.linearLayout4 = linearLayout4;
    this.mccp = mccp;
    this.passwordEt = passwordEt;
    this.passwordVisiBleIv = passwordVisiBleIv;
    this.phoneEt = phoneEt;
    this.titleNav = titleNav;
    this.tvChangeMode = tvChangeMode;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRegOrForget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegOrForget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the inflater, so root must be non-null when it is true.
    return ViewDataBinding.<ActivityRegOrForget2Binding>inflateInternal(inflater, R.layout.activity_reg_or_forget2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegOrForget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegOrForget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent.
    return ViewDataBinding.<ActivityRegOrForget2Binding>inflateInternal(inflater, R.layout.activity_reg_or_forget2, null, false, component);
  }

  public static ActivityRegOrForget2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegOrForget2Binding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the layout id. The cast assumes the result was built
    // for activity_reg_or_forget2.
    return (ActivityRegOrForget2Binding)bind(component, view, R.layout.activity_reg_or_forget2);
  }
}
