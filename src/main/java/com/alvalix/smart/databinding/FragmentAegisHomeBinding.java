/*
 * Binds the fragment_aegis_home layout: a ConstraintLayout root with thirteen required children.
 * These include text labels, three anim image views, a FrameLayout, a CardView and a NavigationBar
 * from the app's view package. Both inflate overloads build the view tree and hand its root to
 * bind, which resolves every child by ID in declaration order. A binding is returned only when all
 * thirteen are found, so callers can use any field without null checks.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class FragmentAegisHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addApp;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView addButtonText;

  @NonNull
  public final ImageView anim1;

  @NonNull
  public final ImageView anim2;

  @NonNull
  public final ImageView anim3;

  @NonNull
  public final TextView battery;

  @NonNull
  public final FrameLayout buttonLine;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView keyManagement;

  @NonNull
  public final TextView more;

  /**
   * Custom view type from com.alvalix.smart.view. The lookup result is assigned to this type,
   * so a view with this ID but of a different class would fail with a ClassCastException.
   */
  @NonNull
  public final NavigationBar nav;

  private FragmentAegisHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addApp,
      @NonNull ImageView addButton, @NonNull TextView addButtonText, @NonNull ImageView anim1,
      @NonNull ImageView anim2, @NonNull ImageView anim3, @NonNull TextView battery,
      @NonNull FrameLayout buttonLine, @NonNull CardView cardView, @NonNull TextView centerText,
      @NonNull TextView keyManagement, @NonNull TextView more, @NonNull NavigationBar nav) {
    this.rootView = rootView;
    this.addApp = addApp;
    this.addButton = addButton;
    this.addButtonText = addButtonText;
    this.anim1 = anim1;
    this.anim2 = anim2;
    this.anim3 = anim3;
    this.battery = battery;
    this.buttonLine = buttonLine;
    this.cardView = cardView;
    this.centerText = centerText;
    this.keyManagement = keyManagement;
    this.more = more;
    this.nav = nav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAegisHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAegisHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach set to false, so the parent, if given, only supplies layout
    // parameters for the ConstraintLayout root. addView does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_aegis_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAegisHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the thirteen lookups sets id first and breaks on null. For example, if every view
    // through card_view is found but center_text is absent, id is R.id.center_text. Only that ID
    // is reported, even if later views are missing too.
    missingId: {
      id = R.id.add_app;
      TextView addApp = ViewBindings.findChildViewById(rootView, id);
      if (addApp == null) {
        break missingId;
      }

      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_button_text;
      TextView addButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addButtonText == null) {
        break missingId;
      }

      id = R.id.anim_1;
      ImageView anim1 = ViewBindings.findChildViewById(rootView, id);
      if (anim1 == null) {
        break missingId;
      }

      id = R.id.anim_2;
      ImageView anim2 = ViewBindings.findChildViewById(rootView, id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.anim_3;
      ImageView anim3 = ViewBindings.findChildViewById(rootView, id);
      if (anim3 == null) {
        break missingId;
      }

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.button_line;
      FrameLayout buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.key_management;
      TextView keyManagement = ViewBindings.findChildViewById(rootView, id);
      if (keyManagement == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // nav is the last lookup, so reaching the constructor call means every child was found.
      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Views are passed in the same order as the constructor parameters. The root is cast to
      // ConstraintLayout, which fails with a ClassCastException for any other root type.
      return new FragmentAegisHomeBinding((ConstraintLayout) rootView, addApp, addButton,
          addButtonText, anim1, anim2, anim3, battery, buttonLine, cardView, centerText,
          keyManagement, more, nav);
    }
    // The numeric id is mapped to its resource name, so the message names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
