/*
 * Holds typed references to the activity_user_gender layout: two CommonSelectItem views,
 * female_csi and male_csi, and a NavigationBar under a LinearLayout root. Both inflate overloads
 * build the tree and hand its root to bind. bind looks up the three children by id in turn and
 * either throws, naming the first missing one, or calls the private constructor with all of them.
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
import com.alvalix.smart.view.CommonSelectItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityUserGenderBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means a root that is not a LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSelectItem femaleCsi;

  @NonNull
  public final CommonSelectItem maleCsi;

  @NonNull
  public final NavigationBar navigationBar2;

  private ActivityUserGenderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSelectItem femaleCsi, @NonNull CommonSelectItem maleCsi,
      @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.femaleCsi = femaleCsi;
    this.maleCsi = maleCsi;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. With attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order is female_csi, male_csi, navigationBar_2, and only the first missing id is
      // reported. For example, female_csi is named when all three are absent.
      id = R.id.female_csi;
      CommonSelectItem femaleCsi = ViewBindings.findChildViewById(rootView, R.id.female_csi);
      if (femaleCsi == null) {
        break missingId;
      }

      id = R.id.male_csi;
      CommonSelectItem maleCsi = ViewBindings.findChildViewById(rootView, R.id.male_csi);
      if (maleCsi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, R.id.navigationBar_2);
      if (navigationBar2 == null) {
        break missingId;
      }

      return new ActivityUserGenderBinding((LinearLayout) rootView, femaleCsi, maleCsi,
          navigationBar2);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
