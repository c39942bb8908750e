/*
 * Ties the activity_add_door_lock layout's LinearLayout root and its image, button and text
 * children to final fields. inflate builds the tree, and bind checks addDoorLock_iv,
 * addSmartLock_btn and preview_tv in that order. The first one missing causes a throw that names
 * it.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityAddDoorLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDoorLockIv;

  @NonNull
  public final Button addSmartLockBtn;

  @NonNull
  public final TextView previewTv;

  private ActivityAddDoorLockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDoorLockIv, @NonNull Button addSmartLockBtn,
      @NonNull TextView previewTv) {
    this.rootView = rootView;
    this.addDoorLockIv = addDoorLockIv;
    this.addSmartLockBtn = addSmartLockBtn;
    this.previewTv = previewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDoorLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDoorLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_add_door_lock, parent, false);
    // Attaching this way requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDoorLockBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.addDoorLock_iv;
      ImageView addDoorLockIv = ViewBindings.findChildViewById(rootView, id);
      if (addDoorLockIv == null) {
        break missingId;
      }

      id = R.id.addSmartLock_btn;
      Button addSmartLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSmartLockBtn == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's LinearLayout root.
      return new ActivityAddDoorLockBinding((LinearLayout) rootView, addDoorLockIv,
          addSmartLockBtn, previewTv);
    }
    // This runs only after a failed lookup and reports the id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
