/*
 * Declares the data-binding type for the notifications layout. The abstract class holds one final
 * field per identified view and routes every inflate and bind overload to ViewDataBinding with
 * R.layout.fragment_notifications. The view references come in through the protected constructor,
 * which a subclass fills from its mapped view array. The overloads without a component all fall
 * through to the deprecated ones, using DataBindingUtil.getDefaultComponent().
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.RoundAngleImageView;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  /**
   * Fields are set once in the constructor and never reassigned, so each keeps the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final LinearLayout aboutLl;

  @NonNull
  public final LinearLayout appNotificationLl;

  @NonNull
  public final CommonItem ciAppNotification;

  /**
   * Holds the layout's root view, slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout feedBackLl;

  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing; it is still kept as a
   * field like the other views.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout headerNav;

  @NonNull
  public final RoundAngleImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final ImageView messagePoint;

  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final LinearLayout temallLl;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding; the rest are stored by
   * position, so a subclass must pass views in exactly this parameter order.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutLl, LinearLayout appNotificationLl, CommonItem ciAppNotification,
      LinearLayout container, LinearLayout feedBackLl, Guideline guideline5,
      ConstraintLayout header, LinearLayout headerNav, RoundAngleImageView imageView2,
      ImageView imageView3, LinearLayout linearLayout, ImageView messageIv,
      ImageView messagePoint, LinearLayout settingLl, LinearLayout temallLl, TextView textCount,
      TextView textViewName, ConstraintLayout userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLl = aboutLl;
    this.appNotificationLl = appNotificationLl;
    this.ciAppNotification = ciAppNotification;
    this.container = container;
    this.feedBackLl = feedBackLl;
    this.guideline5 = guideline5;
    this.header = header;
    this.headerNav = headerNav;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.messageIv = messageIv;
    this.messagePoint = messagePoint;
    this.settingLl = settingLl;
    this.temallLl = temallLl;
    this.textCount = textCount;
    this.textViewName = textViewName;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_notifications and returns the binding created for
    // it; attachToRoot goes straight to the inflater.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(@NonNull View view) {
    // Binds an already inflated view to this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from this layout.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
