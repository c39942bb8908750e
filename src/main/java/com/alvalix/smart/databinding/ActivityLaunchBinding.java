/*
 * Gives an activity typed references to the advertize_ll container, the advertizeView view and the
 * launcher_ll container of the activity_launch layout. inflate passes the new root to bind. bind
 * throws with the first missing id's name unless all three are found, so the public fields are
 * never null.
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

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advertizeLl;

  /**
   * Typed as a plain View, so any view class under the advertizeView id is accepted, unlike the
   * two LinearLayout fields.
   */
  @NonNull
  public final View advertizeView;

  @NonNull
  public final LinearLayout launcherLl;

  private ActivityLaunchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advertizeLl, @NonNull View advertizeView,
      @NonNull LinearLayout launcherLl) {
    this.rootView = rootView;
    this.advertizeLl = advertizeLl;
    this.advertizeView = advertizeView;
    this.launcherLl = launcherLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root. The later addView throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advertize_ll;
      LinearLayout advertizeLl = ViewBindings.findChildViewById(rootView, id);
      if (advertizeLl == null) {
        break missingId;
      }

      id = R.id.advertizeView;
      View advertizeView = ViewBindings.findChildViewById(rootView, id);
      if (advertizeView == null) {
        break missingId;
      }

      id = R.id.launcher_ll;
      LinearLayout launcherLl = ViewBindings.findChildViewById(rootView, id);
      if (launcherLl == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityLaunchBinding((LinearLayout) rootView, advertizeLl, advertizeView,
          launcherLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
