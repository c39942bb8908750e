/*
 * Binds the activity_business_set_temp_pwd layout, a LinearLayout root with a NavigationBar and a
 * single EditTextWithCompound input. Both inflate overloads build the tree and hand it to bind,
 * which looks up the two views by ID and builds the binding only if both are present.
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
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityBusinessSetTempPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final EditTextWithCompound tempPwdEt;

  /**
   * Private, so bind is the only source of instances.
   */
  private ActivityBusinessSetTempPwdBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull EditTextWithCompound tempPwdEt) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.tempPwdEt = tempPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSetTempPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSetTempPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind casts.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_business_set_temp_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSetTempPwdBinding bind(@NonNull View rootView) {
    int id;
    // If navigationBar_2 is missing, tempPwd_et is never searched and id still holds
    // navigationBar_2's ID, so the exception message names that view.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.tempPwd_et;
      EditTextWithCompound tempPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (tempPwdEt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBusinessSetTempPwdBinding((LinearLayout) rootView, navigationBar2,
          tempPwdEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
