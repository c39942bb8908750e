/*
 * Declares the data-binding base for the activity_phone_key_type layout, holding two CardView
 * entries and a navigation bar as final fields set through the protected constructor. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent().
 * ActivityPhoneKeyTypeBindingImpl extends this class and supplies the views.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public abstract class ActivityPhoneKeyTypeBinding extends ViewDataBinding {
  @NonNull
  public final CardView addAppKey;

  @NonNull
  public final CardView addWeixinKey;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks;
   * ActivityPhoneKeyTypeBindingImpl passes 0.
   */
  protected ActivityPhoneKeyTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addAppKey, CardView addWeixinKey, NavigationBar navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAppKey = addAppKey;
    this.addWeixinKey = addWeixinKey;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static ActivityPhoneKeyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneKeyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to the library, which handles attachment, unlike the
    // view-binding classes here that call addView themselves.
    return ViewDataBinding.<ActivityPhoneKeyTypeBinding>inflateInternal(inflater, R.layout.activity_phone_key_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneKeyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneKeyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneKeyTypeBinding>inflateInternal(inflater, R.layout.activity_phone_key_type, null, false, component);
  }

  public static ActivityPhoneKeyTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneKeyTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives this layout's id, so the result matches activity_phone_key_type; the cast
    // narrows it to this type.
    return (ActivityPhoneKeyTypeBinding)bind(component, view, R.layout.activity_phone_key_type);
  }
}
