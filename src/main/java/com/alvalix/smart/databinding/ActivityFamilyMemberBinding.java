/*
 * Binds the activity_family_member layout to typed fields: a LinearLayout root holding a
 * LinearLayout, a CommonEmptyListView, a ListView and a NavigationBar. Both inflate overloads end
 * in bind, which looks up the four children in order and stops at the first one absent. The
 * private constructor runs only when all four are present, so every public field is non-null on a
 * built instance.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFamilyMemberLl;

  @NonNull
  public final CommonEmptyListView commonEmptyLv;

  @NonNull
  public final ListView familyMemberLv;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFamilyMemberLl, @NonNull CommonEmptyListView commonEmptyLv,
      @NonNull ListView familyMemberLv, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.addFamilyMemberLl = addFamilyMemberLl;
    this.commonEmptyLv = commonEmptyLv;
    this.familyMemberLv = familyMemberLv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The root has no container layout params, and the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached case go through bind, so a missing view fails the same
    // way in either.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for the error: if both commonEmpty_lv and familyMember_lv are absent,
      // commonEmpty_lv is the one named.
      id = R.id.addFamilyMember_ll;
      LinearLayout addFamilyMemberLl = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyMemberLl == null) {
        break missingId;
      }

      id = R.id.commonEmpty_lv;
      CommonEmptyListView commonEmptyLv = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyLv == null) {
        break missingId;
      }

      id = R.id.familyMember_lv;
      ListView familyMemberLv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      // The root is cast, never looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityFamilyMemberBinding((LinearLayout) rootView, addFamilyMemberLl,
          commonEmptyLv, familyMemberLv, navigationBar2);
    }
    // Runs only after a break, and id still holds the lookup that returned null; getResourceName
    // turns that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
