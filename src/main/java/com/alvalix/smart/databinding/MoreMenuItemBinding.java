/*
 * View binding for the more_menu_item layout. Under a LinearLayout root it resolves a bubble View,
 * the menu_cl ConstraintLayout, the menu_res ImageView and the menu_title TextView. bind gives
 * back a full holder or throws naming the first id it could not find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class MoreMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bubble;

  @NonNull
  public final ConstraintLayout menuCl;

  @NonNull
  public final ImageView menuRes;

  @NonNull
  public final TextView menuTitle;

  private MoreMenuItemBinding(@NonNull LinearLayout rootView, @NonNull View bubble,
      @NonNull ConstraintLayout menuCl, @NonNull ImageView menuRes, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.menuCl = menuCl;
    this.menuRes = menuRes;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after an unattached inflate, so the value handed to bind
    // is the layout root.
    View root = inflater.inflate(R.layout.more_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a view is missing id names that view;
      // for example, with menu_res absent the exception names menu_res even though the later
      // menu_title is never checked.
      id = R.id.bubble;
      // bubble is typed as View, so the lookup accepts any widget under that id.
      View bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.menu_cl;
      ConstraintLayout menuCl = ViewBindings.findChildViewById(rootView, id);
      if (menuCl == null) {
        break missingId;
      }

      id = R.id.menu_res;
      ImageView menuRes = ViewBindings.findChildViewById(rootView, id);
      if (menuRes == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // All four children were found, so the holder's fields are non-null; the root must still be
      // a LinearLayout or the cast throws.
      return new MoreMenuItemBinding((LinearLayout) rootView, bubble, menuCl, menuRes, menuTitle);
    }
    // The failed id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
