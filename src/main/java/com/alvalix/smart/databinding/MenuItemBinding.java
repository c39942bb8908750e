/*
 * View binding for the menu_item layout. It inflates the layout and resolves four child views
 * (bubble, menu_cl, menu_res and menu_title) under a LinearLayout root. bind checks the children
 * one by one, and the holder is built only when all four exist.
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

public final class MenuItemBinding implements ViewBinding {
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

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull View bubble,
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
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView keeps root pointing at the inflated layout, so bind
    // casts that layout and not the parent.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first missing view, so only one id is
      // reported: if bubble exists but menu_cl does not, id is R.id.menu_cl when the block is
      // left.
      id = R.id.bubble;
      // bubble is kept as a plain View, so any widget type under that id is accepted.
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

      // Reached only when all four lookups succeeded, so none of the fields can be null.
      return new MenuItemBinding((LinearLayout) rootView, bubble, menuCl, menuRes, menuTitle);
    }
    // The resource name of the failed id makes the exception name the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
