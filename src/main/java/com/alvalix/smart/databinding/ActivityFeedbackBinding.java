/*
 * Binds the activity_feedback layout to typed fields: a LinearLayout root holding two EditTexts
 * and a NavigationBar. Both inflate overloads lead to bind. It finds the three children in order
 * and builds the binding only when none is missing, so the public fields are never null on a built
 * instance.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final EditText phoneNumber;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText description,
      @NonNull NavigationBar navigationBar2, @NonNull EditText phoneNumber) {
    this.rootView = rootView;
    this.description = description;
    this.navigationBar2 = navigationBar2;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached; the caller places getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attachment is done by the addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches pass the root through bind, so the attached and detached cases get the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // If description and phoneNumber are both absent, description comes first in this order and
      // is the one reported.
      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The root is cast rather than found, so a non-LinearLayout root throws ClassCastException
      // here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, description, navigationBar2,
          phoneNumber);
    }
    // Only reached through break. For example, if description and navigationBar_2 are found but
    // phoneNumber is not, id holds phoneNumber and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
