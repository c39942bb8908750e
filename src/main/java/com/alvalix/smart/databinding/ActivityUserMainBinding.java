/*
 * Wraps the view tree of the activity_user_main layout, whose root must be a RelativeLayout, and
 * exposes nine of its children as typed final fields. Both inflate overloads build the tree and
 * hand it to bind. bind looks up every required id in a fixed order and only then calls the
 * private constructor, so a returned object never holds a null field. A caller that already has an
 * inflated tree can call bind directly, and getRoot returns that same root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.alvalix.smart.R;

public final class ActivityUserMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView contactSearchEt;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TabItem tabItem;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityUserMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView contactSearchEt, @NonNull ViewPager container, @NonNull ImageView iv,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlSearch,
      @NonNull TabItem tabItem, @NonNull TabItem tabItem2, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contactSearchEt = contactSearchEt;
    this.container = container;
    this.iv = iv;
    this.rlBack = rlBack;
    this.rlSearch = rlSearch;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root while it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the root itself comes back rather than the parent. The
    // parent only supplies layout params, and addView below does any attaching. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so leaving the block keeps the id that failed. For example, if
    // appbar is found but contact_search_et is not, the message names contact_search_et and no
    // later id is tried.
    missingId: {
      id = R.id.appbar;
      // findChildViewById is generic, so assigning to a typed local throws ClassCastException if
      // the view with this id is some other type.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contact_search_et;
      TextView contactSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchEt == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tabItem;
      TabItem tabItem = ViewBindings.findChildViewById(rootView, id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tabItem2;
      TabItem tabItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // all nine children are present.
      return new ActivityUserMainBinding((RelativeLayout) rootView, appbar, contactSearchEt,
          container, iv, rlBack, rlSearch, tabItem, tabItem2, tabs);
    }
    // getResourceName gives the package:type/entry form, so the text ends in something like
    // id/tabs. The exception is unchecked, and bind does not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
