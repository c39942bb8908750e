/*
 * View binding for the navigation_bar layout. The root RelativeLayout doubles as
 * barRelativeLayout, and four children are resolved by id: a FrameLayout centerTextContainer and
 * the center, left and right TextViews. bind casts the root first and then looks up the children
 * in a fixed order, failing at the first one that is absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout barRelativeLayout;

  @NonNull
  public final FrameLayout centerTextContainer;

  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

  private NavigationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout barRelativeLayout, @NonNull FrameLayout centerTextContainer,
      @NonNull TextView centerTextView, @NonNull TextView leftTextView,
      @NonNull TextView rightTextView) {
    this.rootView = rootView;
    this.barRelativeLayout = barRelativeLayout;
    this.centerTextContainer = centerTextContainer;
    this.centerTextView = centerTextView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true it is added to parent
    // afterwards, so bind still sees the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    // barRelativeLayout is the root itself, not a child lookup, so a root of another type throws
    // ClassCastException before any id is checked.
    RelativeLayout barRelativeLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Lookups go from centerTextContainer through rightTextView, and the first null leaves the
      // block with id set to that view's id.
      id = R.id.centerTextContainer;
      FrameLayout centerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerTextContainer == null) {
        break missingId;
      }

      id = R.id.centerTextView;
      // centerTextView is looked up from rootView, not from centerTextContainer, so it is found
      // anywhere below the root.
      TextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // rootView and barRelativeLayout are the same object, so getRoot and barRelativeLayout
      // return the same view.
      return new NavigationBarBinding((RelativeLayout) rootView, barRelativeLayout,
          centerTextContainer, centerTextView, leftTextView, rightTextView);
    }
    // Only ids of child views can reach this line, because the root view has no lookup that could
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
