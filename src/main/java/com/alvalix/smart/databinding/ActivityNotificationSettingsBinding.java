/*
 * Binds the notification settings layout to typed fields. The inflate overloads build the view
 * tree from R.layout.activity_notification_settings and pass its root to bind. bind looks up six
 * required child views by id and stores them in one immutable holder. Callers use getRoot as the
 * screen's content view and reach the four JQCommonItem rows, the navigation bar and the tips text
 * through the public fields. All lookups happen once inside bind, so a missing view fails there
 * rather than later, when a field is used.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.JQCommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind; it is held privately and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JQCommonItem ciAlarm;

  @NonNull
  public final JQCommonItem ciCallbell;

  @NonNull
  public final JQCommonItem ciMainSwitch;

  @NonNull
  public final JQCommonItem ciOther;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView tips;

  private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull JQCommonItem ciAlarm, @NonNull JQCommonItem ciCallbell,
      @NonNull JQCommonItem ciMainSwitch, @NonNull JQCommonItem ciOther,
      @NonNull NavigationBar navigationBar, @NonNull TextView tips) {
    this.rootView = rootView;
    this.ciAlarm = ciAlarm;
    this.ciCallbell = ciCallbell;
    this.ciMainSwitch = ciMainSwitch;
    this.ciOther = ciOther;
    this.navigationBar = navigationBar;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and attaches by hand afterwards, so root is the
    // inflated view rather than the parent. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so only the earliest
    // missing id is reported even if several views are absent.
    missingId: {
      id = R.id.ci_alarm;
      JQCommonItem ciAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ciAlarm == null) {
        break missingId;
      }

      id = R.id.ci_callbell;
      JQCommonItem ciCallbell = ViewBindings.findChildViewById(rootView, id);
      if (ciCallbell == null) {
        break missingId;
      }

      id = R.id.ci_main_switch;
      JQCommonItem ciMainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ciMainSwitch == null) {
        break missingId;
      }

      id = R.id.ci_other;
      JQCommonItem ciOther = ViewBindings.findChildViewById(rootView, id);
      if (ciOther == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; binding any other view
      // throws ClassCastException here.
      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, ciAlarm,
          ciCallbell, ciMainSwitch, ciOther, navigationBar, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
