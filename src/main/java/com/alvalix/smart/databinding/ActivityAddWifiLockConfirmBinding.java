/*
 * Wraps the activity_add_wifi_lock_confirm layout, holding its root LinearLayout and five
 * descendants (two ImageViews, a LinearLayout, a Button and a TextView) in final fields. Callers
 * either inflate, which creates the view tree and passes its root to bind, or call bind on a tree
 * they already have. bind throws rather than return a partly filled binding.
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

/**
 * Instances come only from bind through the private constructor, and the fields never change
 * afterward.
 */
public final class ActivityAddWifiLockConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDoorLockIv;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final LinearLayout confirmLl;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView previewTv;

  private ActivityAddWifiLockConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDoorLockIv, @NonNull ImageView confirmIv,
      @NonNull LinearLayout confirmLl, @NonNull Button nextBtn, @NonNull TextView previewTv) {
    this.rootView = rootView;
    this.addDoorLockIv = addDoorLockIv;
    this.confirmIv = confirmIv;
    this.confirmLl = confirmLl;
    this.nextBtn = nextBtn;
    this.previewTv = previewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifiLockConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifiLockConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final false stops the inflater from attaching. Attachment is done below so that root
    // always names the inflated layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_add_wifi_lock_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifiLockConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    missingId: {
      // A root that itself carries this id does not count, because the lookup searches only the
      // root's children and their descendants.
      id = R.id.addDoorLock_iv;
      ImageView addDoorLockIv = ViewBindings.findChildViewById(rootView, id);
      if (addDoorLockIv == null) {
        break missingId;
      }

      id = R.id.confirm_iv;
      ImageView confirmIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.confirm_ll;
      LinearLayout confirmLl = ViewBindings.findChildViewById(rootView, id);
      if (confirmLl == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityAddWifiLockConfirmBinding((LinearLayout) rootView, addDoorLockIv, confirmIv,
          confirmLl, nextBtn, previewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name appended. For example, the message ends
    // in id/confirm_ll when that view is absent but both ImageViews were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
