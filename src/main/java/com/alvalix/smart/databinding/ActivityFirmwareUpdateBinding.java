/*
 * Binds the activity_firmware_update layout to typed fields: a LinearLayout root holding a
 * NavigationBar, two ProgressBars and a TextView. Both inflate overloads end in bind, which
 * fetches the four children in a fixed order and leaves at the first null. The private constructor
 * is called only once all four have been found, so every public field of a built binding is
 * non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * progressBar and recordLoadingPb1 share the ProgressBar type but are bound from separate ids,
   * progressBar and recordLoading_pb1.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar recordLoadingPb1;

  @NonNull
  public final TextView tv;

  private ActivityFirmwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar recordLoadingPb1, @NonNull TextView tv) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.progressBar = progressBar;
    this.recordLoadingPb1 = recordLoadingPb1;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root. The addView below does that when asked,
    // and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both branches, so attaching the root never skips the missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // With this order, if navigationBar_2 and progressBar are both absent, only navigationBar_2
      // is named, because the first null ends the block.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recordLoading_pb1;
      ProgressBar recordLoadingPb1 = ViewBindings.findChildViewById(rootView, id);
      if (recordLoadingPb1 == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all four required views exist.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast and not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityFirmwareUpdateBinding((LinearLayout) rootView, navigationBar2, progressBar,
          recordLoadingPb1, tv);
    }
    // Reached only after a break, with id set to the first lookup that returned null;
    // getResourceName turns it into a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
