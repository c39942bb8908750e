/*
 * Keeps typed references to the root RelativeLayout and three TextViews of the item_unlock_record
 * layout, so a caller can fill record, time and user text without repeating lookups. Either
 * inflate overload builds the tree and hands it to bind, which resolves each child by id and is
 * the only path to the private constructor. bind also accepts a root inflated elsewhere. Children
 * are resolved in a fixed order, and the first one that is absent stops bind with an exception
 * naming its id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ItemUnlockRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView unLockRecordTv;

  @NonNull
  public final TextView unlockTimeTv;

  @NonNull
  public final TextView unlockUserTv;

  private ItemUnlockRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView unLockRecordTv, @NonNull TextView unlockTimeTv,
      @NonNull TextView unlockUserTv) {
    this.rootView = rootView;
    this.unLockRecordTv = unLockRecordTv;
    this.unlockTimeTv = unlockTimeTv;
    this.unlockUserTv = unlockUserTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached every time, so a given parent only supplies layout params. Attaching
    // happens by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_unlock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlockRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.unLockRecord_tv;
      TextView unLockRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (unLockRecordTv == null) {
        break missingId;
      }

      id = R.id.unlockTime_tv;
      TextView unlockTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTimeTv == null) {
        break missingId;
      }

      id = R.id.unlockUser_tv;
      TextView unlockUserTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockUserTv == null) {
        break missingId;
      }

      return new ItemUnlockRecordBinding((RelativeLayout) rootView, unLockRecordTv, unlockTimeTv,
          unlockUserTv);
    }
    // Reached only by a break. id still holds the failed lookup, for example unlockTime_tv if the
    // time view is absent, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
