/*
 * Binds the message settings screen: the switches for lock messages and online messages.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityMessageCtrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchItem mainMessageCtrl;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final SwitchItem onlineMessageCtrl;

  private ActivityMessageCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItem mainMessageCtrl, @NonNull NavigationBar navigationBar2,
      @NonNull SwitchItem onlineMessageCtrl) {
    this.rootView = rootView;
    this.mainMessageCtrl = mainMessageCtrl;
    this.navigationBar2 = navigationBar2;
    this.onlineMessageCtrl = onlineMessageCtrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCtrlBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      id = R.id.main_message_ctrl;
      SwitchItem mainMessageCtrl = ViewBindings.findChildViewById(rootView, id);
      if (mainMessageCtrl == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.online_message_ctrl;
      SwitchItem onlineMessageCtrl = ViewBindings.findChildViewById(rootView, id);
      if (onlineMessageCtrl == null) {
        break missingId;
      }

      return new ActivityMessageCtrlBinding((LinearLayout) rootView, mainMessageCtrl,
          navigationBar2, onlineMessageCtrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
