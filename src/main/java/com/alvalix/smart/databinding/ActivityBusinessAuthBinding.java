/*
 * Binds the activity_business_auth layout, a LinearLayout root with a NavigationBar, two
 * EditTextWithCompound fields and the LinearLayout phone_ll. inflate builds the tree and passes it
 * to bind. bind resolves the four views by ID and throws NullPointerException naming the first one
 * it cannot find.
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

public final class ActivityBusinessAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final EditTextWithCompound phoneEt;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final EditTextWithCompound remarkEt;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ActivityBusinessAuthBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull EditTextWithCompound phoneEt,
      @NonNull LinearLayout phoneLl, @NonNull EditTextWithCompound remarkEt) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.phoneEt = phoneEt;
    this.phoneLl = phoneLl;
    this.remarkEt = remarkEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    // Attaching is done next, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_business_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order with id set before each one, so a break leaves id at the missing
    // view. If phone_et is absent, phone_ll and remark_et are never searched.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditTextWithCompound phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_ll;
      LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLl == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditTextWithCompound remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ActivityBusinessAuthBinding((LinearLayout) rootView, navigationBar2, phoneEt,
          phoneLl, remarkEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
