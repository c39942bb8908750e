/*
 * Binds the activity_cat_eye_lock_upgrade layout, exposing a next button, a navigation bar and ten
 * TextViews named for a countdown, the current and latest version numbers, an ignore option and
 * two numbered steps. inflate produces the view tree, and bind resolves all twelve children by ID
 * before the private constructor stores them, so a constructed binding has no null fields. The
 * views are only referenced here, never filled or styled; the caller sets all text and listeners.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityCatEyeLockUpgradeBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurversionNum;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvLastversionNum;

  /**
   * Each step field's suffix follows its resource ID; for example, tvStepIcon1 is the view with
   * R.id.tv_step_icon_1. Nothing here ties one step's icon, title and message together beyond that
   * shared suffix.
   */
  @NonNull
  public final TextView tvStepIcon1;

  @NonNull
  public final TextView tvStepIcon2;

  @NonNull
  public final TextView tvStepMessage1;

  @NonNull
  public final TextView tvStepMessage2;

  @NonNull
  public final TextView tvStepTitle1;

  @NonNull
  public final TextView tvStepTitle2;

  /**
   * Takes the root plus twelve children in the order bind finds them. It copies the arguments
   * without checks and stays private, so only bind, after its null checks, can call it.
   */
  private ActivityCatEyeLockUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull NavigationBar navigationBar,
      @NonNull TextView tvCountdown, @NonNull TextView tvCurversionNum,
      @NonNull TextView tvIgnore, @NonNull TextView tvLastversionNum,
      @NonNull TextView tvStepIcon1, @NonNull TextView tvStepIcon2,
      @NonNull TextView tvStepMessage1, @NonNull TextView tvStepMessage2,
      @NonNull TextView tvStepTitle1, @NonNull TextView tvStepTitle2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.navigationBar = navigationBar;
    this.tvCountdown = tvCountdown;
    this.tvCurversionNum = tvCurversionNum;
    this.tvIgnore = tvIgnore;
    this.tvLastversionNum = tvLastversionNum;
    this.tvStepIcon1 = tvStepIcon1;
    this.tvStepIcon2 = tvStepIcon2;
    this.tvStepMessage1 = tvStepMessage1;
    this.tvStepMessage2 = tvStepMessage2;
    this.tvStepTitle1 = tvStepTitle1;
    this.tvStepTitle2 = tvStepTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatEyeLockUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatEyeLockUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so its return value is the layout root. When attachToParent is true,
    // the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_cat_eye_lock_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatEyeLockUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups follow, each setting id first, and the first null breaks out. For example,
    // with tv_countdown missing, btn_next and navigation_bar were found, id equals
    // R.id.tv_countdown, and the nine remaining searches are skipped.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches below rootView and has a generic return type. A view of another
      // type under this ID would throw ClassCastException at this assignment rather than return
      // null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_curversion_num;
      TextView tvCurversionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurversionNum == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_lastversion_num;
      TextView tvLastversionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLastversionNum == null) {
        break missingId;
      }

      id = R.id.tv_step_icon_1;
      TextView tvStepIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_step_icon_2;
      TextView tvStepIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_step_message_1;
      TextView tvStepMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_step_message_2;
      TextView tvStepMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_step_title_1;
      TextView tvStepTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_step_title_2;
      TextView tvStepTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a LinearLayout for the
      // cast to hold.
      return new ActivityCatEyeLockUpgradeBinding((LinearLayout) rootView, btnNext, navigationBar,
          tvCountdown, tvCurversionNum, tvIgnore, tvLastversionNum, tvStepIcon1, tvStepIcon2,
          tvStepMessage1, tvStepMessage2, tvStepTitle1, tvStepTitle2);
    }
    // Converts the id left by the break into its resource name so the exception names the view,
    // for example one ending in id/tv_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
