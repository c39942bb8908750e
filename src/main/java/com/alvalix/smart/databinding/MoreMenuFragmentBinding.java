/*
 * Abstract data binding base for more_menu_fragment. It holds six view references that the
 * constructor sets once and that never change. Its static factories delegate to ViewDataBinding's
 * inflateInternal and bind, which create the concrete binding for the layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), and the overloads that take one
 * are deprecated.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public abstract class MoreMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout moremenu;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final RecyclerView recyclerMenu2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewLinkcamera;

  /**
   * _localFieldCount is handed to ViewDataBinding; the subclass passes 0 because it observes no
   * fields.
   */
  protected MoreMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout moremenu, NavigationBar navigationBar2, RecyclerView recyclerMenu,
      RecyclerView recyclerMenu2, TextView textView2, TextView textViewLinkcamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moremenu = moremenu;
    this.navigationBar2 = navigationBar2;
    this.recyclerMenu = recyclerMenu;
    this.recyclerMenu2 = recyclerMenu2;
    this.textView2 = textView2;
    this.textViewLinkcamera = textViewLinkcamera;
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is filled in so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view bindings, attachToParent is passed straight to the inflate call rather
    // than applied afterwards with addView.
    return ViewDataBinding.<MoreMenuFragmentBinding>inflateInternal(inflater, R.layout.more_menu_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the tree is inflated standalone and the caller adds it to a
    // container itself.
    return ViewDataBinding.<MoreMenuFragmentBinding>inflateInternal(inflater, R.layout.more_menu_fragment, null, false, component);
  }

  @NonNull
  public static MoreMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the view to more_menu_fragment, and the ViewDataBinding returned is cast
    // to this type.
    return (MoreMenuFragmentBinding)bind(component, view, R.layout.more_menu_fragment);
  }
}
