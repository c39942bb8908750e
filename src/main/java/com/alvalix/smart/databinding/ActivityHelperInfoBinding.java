/*
 * Holds typed references to the LinearLayout root and three required child views of the
 * activity_helper_info layout. Both inflate overloads end in bind, which looks each child up by id
 * and returns a holder whose final fields never change afterwards. A bind that returns normally
 * always leaves every field non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityHelperInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItem hotLineCi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem userGuideCi;

  private ActivityHelperInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonItem hotLineCi,
      @NonNull NavigationBar navigationBar2, @NonNull CommonItem userGuideCi) {
    this.rootView = rootView;
    this.hotLineCi = hotLineCi;
    this.navigationBar2 = navigationBar2;
    this.userGuideCi = userGuideCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so this form cannot hit the null-parent failure of the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new view rather than the parent,
    // and the parent only supplies layout params. Attaching is done separately below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_helper_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelperInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // first missing view. Lookups run in field order, which decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.hotLine_ci;
      CommonItem hotLineCi = ViewBindings.findChildViewById(rootView, id);
      if (hotLineCi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.userGuide_ci;
      CommonItem userGuideCi = ViewBindings.findChildViewById(rootView, id);
      if (userGuideCi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityHelperInfoBinding((LinearLayout) rootView, hotLineCi, navigationBar2,
          userGuideCi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
