/*
 * Holds typed references to the views of the activity_transfer_gateway layout, whose root must be
 * a LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up four child views by id and throws, naming the first one that is absent. Otherwise it passes
 * all four and the root to the private constructor, whose final fields never change afterwards.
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

public final class ActivityTransferGatewayBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the given view to LinearLayout, so a
   * root of another type fails with ClassCastException.
   */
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

  private ActivityTransferGatewayBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTransferGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout root and not the parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferGatewayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addFamilyMember_ll;
      LinearLayout addFamilyMemberLl = ViewBindings.findChildViewById(rootView, R.id.addFamilyMember_ll);
      if (addFamilyMemberLl == null) {
        break missingId;
      }

      id = R.id.commonEmpty_lv;
      CommonEmptyListView commonEmptyLv = ViewBindings.findChildViewById(rootView, R.id.commonEmpty_lv);
      if (commonEmptyLv == null) {
        break missingId;
      }

      id = R.id.familyMember_lv;
      ListView familyMemberLv = ViewBindings.findChildViewById(rootView, R.id.familyMember_lv);
      if (familyMemberLv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, R.id.navigationBar_2);
      if (navigationBar2 == null) {
        break missingId;
      }

      return new ActivityTransferGatewayBinding((LinearLayout) rootView, addFamilyMemberLl,
          commonEmptyLv, familyMemberLv, navigationBar2);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
