/*
 * Gives typed access to the views of the activity_apartment_lock_key_details layout: a
 * LinearLayout root with a NavigationBar, three CommonItem rows and a deleteKey Button. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and then calls bind. bind
 * resolves the five child ids in order and constructs the binding only when all of them exist;
 * otherwise it throws with the resource name of the first gap.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityApartmentLockKeyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteKey;

  @NonNull
  public final CommonItem keyState;

  @NonNull
  public final CommonItem lockKeyId;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CommonItem remarkName;

  /**
   * The three CommonItem parameters are positional and share a type, so swapping keyState,
   * lockKeyId or remarkName in the call from bind would still compile.
   */
  private ActivityApartmentLockKeyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteKey, @NonNull CommonItem keyState, @NonNull CommonItem lockKeyId,
      @NonNull NavigationBar navigationBar, @NonNull CommonItem remarkName) {
    this.rootView = rootView;
    this.deleteKey = deleteKey;
    this.keyState = keyState;
    this.lockKeyId = lockKeyId;
    this.navigationBar = navigationBar;
    this.remarkName = remarkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApartmentLockKeyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApartmentLockKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means root is always this layout's LinearLayout,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_apartment_lock_key_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApartmentLockKeyDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the exception after the block can name exactly
      // the view that failed.
      id = R.id.deleteKey;
      Button deleteKey = ViewBindings.findChildViewById(rootView, id);
      if (deleteKey == null) {
        break missingId;
      }

      id = R.id.keyState;
      CommonItem keyState = ViewBindings.findChildViewById(rootView, id);
      if (keyState == null) {
        break missingId;
      }

      id = R.id.lockKeyId;
      CommonItem lockKeyId = ViewBindings.findChildViewById(rootView, id);
      if (lockKeyId == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.remarkName;
      CommonItem remarkName = ViewBindings.findChildViewById(rootView, id);
      if (remarkName == null) {
        break missingId;
      }

      return new ActivityApartmentLockKeyDetailsBinding((LinearLayout) rootView, deleteKey, keyState,
          lockKeyId, navigationBar, remarkName);
    }
    // For example, with deleteKey, keyState and lockKeyId present but no navigationBar, the
    // message ends in id/navigationBar and remarkName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
