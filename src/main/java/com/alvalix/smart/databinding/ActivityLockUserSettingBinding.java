/*
 * Binds the activity_lock_user_setting layout: a LinearLayout root holding a key-name EditText, a
 * navigation bar and a save button. inflate builds the tree unattached, optionally adds it to the
 * parent, and then calls bind. bind finds the three views in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityLockUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keyNameEt;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final Button saveLockInfo;

  private ActivityLockUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText keyNameEt, @NonNull NavigationBar navigationBar2,
      @NonNull Button saveLockInfo) {
    this.rootView = rootView;
    this.keyNameEt = keyNameEt;
    this.navigationBar2 = navigationBar2;
    this.saveLockInfo = saveLockInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed in by bind.
    return rootView;
  }

  @NonNull
  public static ActivityLockUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attach false, so the caller is responsible for adding getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as this layout's root; a true flag would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_lock_user_setting, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockUserSettingBinding bind(@NonNull View rootView) {
    // Remembers which id is being checked so the exception can name it after a break.
    int id;
    // Any missing view exits here to the shared throw; only the full set of three reaches the
    // constructor.
    missingId: {
      id = R.id.keyName_et;
      EditText keyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (keyNameEt == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.save_lock_info;
      Button saveLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveLockInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityLockUserSettingBinding((LinearLayout) rootView, keyNameEt, navigationBar2,
          saveLockInfo);
    }
    // Reached only by a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
