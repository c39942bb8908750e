/*
 * Binds the activity_password_save layout: a LinearLayout root holding a platform Switch, a
 * FrameLayout and a RelativeLayout with related ids, two SwitchItem rows, a CommonItem row and a
 * navigation bar. inflate creates the tree, and bind resolves all seven children by id and stores
 * them in a final holder. Screen code then reads or changes them through the public fields. The
 * Switch and the two containers are separate fields, so code can act on a container while reading
 * state from the Switch itself.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityPasswordSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the platform android.widget.Switch, not the project's SwitchItem type used by the rows
   * below, so its checked state goes through the standard Switch API.
   */
  @NonNull
  public final Switch fingerOnOff;

  @NonNull
  public final FrameLayout fingerOnOffFl;

  @NonNull
  public final RelativeLayout fingerUnlockRl;

  @NonNull
  public final SwitchItem gesturePasswordSi;

  @NonNull
  public final SwitchItem gestureVisiableSi;

  @NonNull
  public final CommonItem modifyGestureCi;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityPasswordSaveBinding(@NonNull LinearLayout rootView, @NonNull Switch fingerOnOff,
      @NonNull FrameLayout fingerOnOffFl, @NonNull RelativeLayout fingerUnlockRl,
      @NonNull SwitchItem gesturePasswordSi, @NonNull SwitchItem gestureVisiableSi,
      @NonNull CommonItem modifyGestureCi, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.fingerOnOff = fingerOnOff;
    this.fingerOnOffFl = fingerOnOffFl;
    this.fingerUnlockRl = fingerUnlockRl;
    this.gesturePasswordSi = gesturePasswordSi;
    this.gestureVisiableSi = gestureVisiableSi;
    this.modifyGestureCi = modifyGestureCi;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually only on request; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_password_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSaveBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Seven required views are checked in order; any missing one aborts with that view's id, and
    // no partial binding is ever returned.
    missingId: {
      id = R.id.fingerOnOff;
      Switch fingerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (fingerOnOff == null) {
        break missingId;
      }

      id = R.id.fingerOnOff_fl;
      FrameLayout fingerOnOffFl = ViewBindings.findChildViewById(rootView, id);
      if (fingerOnOffFl == null) {
        break missingId;
      }

      id = R.id.fingerUnlock_rl;
      RelativeLayout fingerUnlockRl = ViewBindings.findChildViewById(rootView, id);
      if (fingerUnlockRl == null) {
        break missingId;
      }

      id = R.id.gesturePassword_si;
      SwitchItem gesturePasswordSi = ViewBindings.findChildViewById(rootView, id);
      if (gesturePasswordSi == null) {
        break missingId;
      }

      id = R.id.gestureVisiable_si;
      SwitchItem gestureVisiableSi = ViewBindings.findChildViewById(rootView, id);
      if (gestureVisiableSi == null) {
        break missingId;
      }

      id = R.id.modifyGesture_ci;
      CommonItem modifyGestureCi = ViewBindings.findChildViewById(rootView, id);
      if (modifyGestureCi == null) {
        break missingId;
      }

      // The same id navigationBar_2 also appears in ActivityOldTempKeySingleBinding. The lookup
      // searches only this rootView, so it finds only this tree's bar.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout's top element.
      return new ActivityPasswordSaveBinding((LinearLayout) rootView, fingerOnOff, fingerOnOffFl,
          fingerUnlockRl, gesturePasswordSi, gestureVisiableSi, modifyGestureCi, navigationBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
