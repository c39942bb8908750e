/*
 * Declares the views of the key-type screen as final fields shared with its concrete data binding
 * subclass: four CardView entries, two TextViews and a NavigationBar. The static inflate and bind
 * overloads are the entry points. Each one passes the activity_pwd_key_type layout id to
 * ViewDataBinding's helpers, and the library then builds the subclass that fills these fields.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public abstract class ActivityPwdKeyTypeBinding extends ViewDataBinding {
  @NonNull
  public final CardView addCycleKey;

  @NonNull
  public final CardView addDynamicPassword;

  @NonNull
  public final CardView addOneTimePwd;

  @NonNull
  public final CardView addUserPwdKey;

  @NonNull
  public final TextView dynamicPwdTv;

  @NonNull
  public final TextView dynamicSubTv;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Called only by the subclass, which supplies the views it has already mapped. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ActivityPwdKeyTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addCycleKey, CardView addDynamicPassword, CardView addOneTimePwd,
      CardView addUserPwdKey, TextView dynamicPwdTv, TextView dynamicSubTv,
      NavigationBar navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCycleKey = addCycleKey;
    this.addDynamicPassword = addDynamicPassword;
    this.addOneTimePwd = addOneTimePwd;
    this.addUserPwdKey = addUserPwdKey;
    this.dynamicPwdTv = dynamicPwdTv;
    this.dynamicSubTv = dynamicSubTv;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static ActivityPwdKeyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdKeyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view binding classes, attaching is left to the inflater here, so root must
    // be non-null when attachToRoot is true.
    return ViewDataBinding.<ActivityPwdKeyTypeBinding>inflateInternal(inflater, R.layout.activity_pwd_key_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPwdKeyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdKeyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent.
    return ViewDataBinding.<ActivityPwdKeyTypeBinding>inflateInternal(inflater, R.layout.activity_pwd_key_type, null, false, component);
  }

  public static ActivityPwdKeyTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPwdKeyTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the layout id. The cast assumes the result was built
    // for activity_pwd_key_type.
    return (ActivityPwdKeyTypeBinding)bind(component, view, R.layout.activity_pwd_key_type);
  }
}
