/*
 * Binds alarm_image_fragment, whose LinearLayout root holds one ImageView, and exposes it as
 * alarmImageIv. Either inflate overload creates the tree and delegates to bind, which looks the
 * image up once and fails fast if it is absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class AlarmImageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmImageIv;

  private AlarmImageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmImageIv) {
    this.rootView = rootView;
    this.alarmImageIv = alarmImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps parent-derived layout params, while the
    // flag decides whether addView runs; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.alarm_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarmImage_iv;
      ImageView alarmImageIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmImageIv == null) {
        break missingId;
      }

      return new AlarmImageFragmentBinding((LinearLayout) rootView, alarmImageIv);
    }
    // This line is reached only through the break, so id is R.id.alarmImage_iv and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
