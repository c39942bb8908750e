/*
 * Binds the ys_definition_pop layout, a LinearLayout holding the three texts definitionHigh,
 * definitionLow and definitionNormal. Inflation goes through inflate, which ends in bind, and bind
 * also accepts a root inflated elsewhere. Each text is looked up in the order high, low, normal,
 * and the first missing one stops the lookup with an exception.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class YsDefinitionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView definitionHigh;

  @NonNull
  public final TextView definitionLow;

  @NonNull
  public final TextView definitionNormal;

  private YsDefinitionPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView definitionHigh, @NonNull TextView definitionLow,
      @NonNull TextView definitionNormal) {
    this.rootView = rootView;
    this.definitionHigh = definitionHigh;
    this.definitionLow = definitionLow;
    this.definitionNormal = definitionNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsDefinitionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets it supply layout parameters without adding the root. The
   * root is added only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static YsDefinitionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ys_definition_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsDefinitionPopBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.definitionHigh;
      TextView definitionHigh = ViewBindings.findChildViewById(rootView, id);
      if (definitionHigh == null) {
        break missingId;
      }

      id = R.id.definitionLow;
      TextView definitionLow = ViewBindings.findChildViewById(rootView, id);
      if (definitionLow == null) {
        break missingId;
      }

      id = R.id.definitionNormal;
      TextView definitionNormal = ViewBindings.findChildViewById(rootView, id);
      if (definitionNormal == null) {
        break missingId;
      }

      return new YsDefinitionPopBinding((LinearLayout) rootView, definitionHigh, definitionLow,
          definitionNormal);
    }
    // Example: if definitionHigh is found but definitionLow is not, id still equals
    // R.id.definitionLow here. The message names that id, and definitionNormal is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
