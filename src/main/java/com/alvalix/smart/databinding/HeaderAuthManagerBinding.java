/*
 * Binds the header_auth_manager layout, whose LinearLayout root holds one required TextView.
 * inflate builds the tree and calls bind. bind either finds the auth_platform_tv child and builds
 * the instance, or throws naming that id.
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

public final class HeaderAuthManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authPlatformTv;

  private HeaderAuthManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authPlatformTv) {
    this.rootView = rootView;
    this.authPlatformTv = authPlatformTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAuthManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the header detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAuthManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater, so root is the LinearLayout itself. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_auth_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAuthManagerBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.auth_platform_tv;
      TextView authPlatformTv = ViewBindings.findChildViewById(rootView, id);
      if (authPlatformTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new HeaderAuthManagerBinding((LinearLayout) rootView, authPlatformTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, the message can only ever name auth_platform_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
