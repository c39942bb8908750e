/*
 * Exposes the language-selection layout as a LinearLayout root plus a NavigationBar and five
 * TextViews numbered 1 to 5. The static inflate methods build the view tree from
 * activity_select_language and hand it to bind. bind looks up the six children by id and jumps to
 * a single error path on the first null. Otherwise it passes them to the private constructor in
 * the same order the fields are declared.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final TextView tvLanguageType1;

  @NonNull
  public final TextView tvLanguageType2;

  @NonNull
  public final TextView tvLanguageType3;

  @NonNull
  public final TextView tvLanguageType4;

  @NonNull
  public final TextView tvLanguageType5;

  /**
   * The five TextView parameters share one type, so their order here and in bind's constructor
   * call is what keeps tvLanguageType1 through tvLanguageType5 matched to ids tv_language_type1
   * through tv_language_type5.
   */
  private ActivitySelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull TextView tvLanguageType1,
      @NonNull TextView tvLanguageType2, @NonNull TextView tvLanguageType3,
      @NonNull TextView tvLanguageType4, @NonNull TextView tvLanguageType5) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.tvLanguageType1 = tvLanguageType1;
    this.tvLanguageType2 = tvLanguageType2;
    this.tvLanguageType3 = tvLanguageType3;
    this.tvLanguageType4 = tvLanguageType4;
    this.tvLanguageType5 = tvLanguageType5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it; the conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // If tv_language_type3 is absent, the navigation bar and the first two text views are found.
    // The break after the tv_language_type3 lookup exits with id set to it, and types 4 and 5 are
    // never searched.
    missingId: {
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.tv_language_type1;
      TextView tvLanguageType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageType1 == null) {
        break missingId;
      }

      id = R.id.tv_language_type2;
      TextView tvLanguageType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageType2 == null) {
        break missingId;
      }

      id = R.id.tv_language_type3;
      TextView tvLanguageType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageType3 == null) {
        break missingId;
      }

      id = R.id.tv_language_type4;
      TextView tvLanguageType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageType4 == null) {
        break missingId;
      }

      id = R.id.tv_language_type5;
      TextView tvLanguageType5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageType5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectLanguageBinding((LinearLayout) rootView, navigationBar2,
          tvLanguageType1, tvLanguageType2, tvLanguageType3, tvLanguageType4, tvLanguageType5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException instead of null, so a binding is either complete or never
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
