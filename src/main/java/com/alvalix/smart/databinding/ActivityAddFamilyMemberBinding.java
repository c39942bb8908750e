/*
 * Gives typed, non-null access to the views of the activity_add_family_member layout: a contact
 * ListView, two TextViews, a NavigationBar, an EditTextWithCompound search field and a SideBar.
 * Both inflate overloads end in bind, and bind can also be called on a root that was inflated
 * elsewhere. bind resolves every id once up front. The returned object then only holds references,
 * and a missing view fails at bind time rather than at first use.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.contact.SideBar;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;

@SuppressWarnings("unused")
public final class ActivityAddFamilyMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout whose root is
   * another type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contactLv;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final EditTextWithCompound searchEt;

  @NonNull
  public final TextView selectSortKeyTv;

  @NonNull
  public final SideBar sidrbar;

  private ActivityAddFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ListView contactLv, @NonNull TextView emptyView,
      @NonNull NavigationBar navigationBar2, @NonNull EditTextWithCompound searchEt,
      @NonNull TextView selectSortKeyTv, @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.contactLv = contactLv;
    this.emptyView = emptyView;
    this.navigationBar2 = navigationBar2;
    this.searchEt = searchEt;
    this.selectSortKeyTv = selectSortKeyTv;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then attaches by hand.
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves the failing id in place; the lookup order
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.contact_lv;
      ListView contactLv = ViewBindings.findChildViewById(rootView, id);
      if (contactLv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditTextWithCompound searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.selectSortKey_tv;
      TextView selectSortKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (selectSortKeyTv == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view.
      return new ActivityAddFamilyMemberBinding((LinearLayout) rootView, contactLv, emptyView,
          navigationBar2, searchEt, selectSortKeyTv, sidrbar);
    }
    // Example: if contact_lv is found but emptyView is not, id still holds R.id.emptyView and the
    // message ends with its name in package:id/emptyView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
