/*
 * Holds typed references to the high_setting_pop_dialog layout: the root LinearLayout and two
 * LinearLayout children. The inflate overloads create the tree and pass it to bind, which looks up
 * ble_ll and remote_ll below the root and reuses the root itself as contentPop.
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

public final class HighSettingPopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bleLl;

  /**
   * Same object as rootView and getRoot(); it is never looked up as a child.
   */
  @NonNull
  public final LinearLayout contentPop;

  @NonNull
  public final LinearLayout remoteLl;

  private HighSettingPopDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bleLl,
      @NonNull LinearLayout contentPop, @NonNull LinearLayout remoteLl) {
    this.rootView = rootView;
    this.bleLl = bleLl;
    this.contentPop = contentPop;
    this.remoteLl = remoteLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighSettingPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighSettingPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the optional addView below does it, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.high_setting_pop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighSettingPopDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ble_ll;
      LinearLayout bleLl = ViewBindings.findChildViewById(rootView, id);
      if (bleLl == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot report a missing view; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      LinearLayout contentPop = (LinearLayout) rootView;

      // Runs after the root cast, so a root of the wrong type fails with ClassCastException before
      // a missing remote_ll would be reported.
      id = R.id.remote_ll;
      LinearLayout remoteLl = ViewBindings.findChildViewById(rootView, id);
      if (remoteLl == null) {
        break missingId;
      }

      return new HighSettingPopDialogBinding((LinearLayout) rootView, bleLl, contentPop, remoteLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
