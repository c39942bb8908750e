/*
 * Binds the item_auth_manager layout, a LinearLayout row with four text views. The inflate
 * overloads create the tree without attaching and hand it to bind, which resolves
 * delete_auth_item_tv, platform_name_item_tv, platform_remark_item_tv and platform_time_item_tv in
 * that order. A holder is returned only when all four are found; otherwise a NullPointerException
 * names the first one absent.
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

public final class ItemAuthManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteAuthItemTv;

  @NonNull
  public final TextView platformNameItemTv;

  @NonNull
  public final TextView platformRemarkItemTv;

  @NonNull
  public final TextView platformTimeItemTv;

  private ItemAuthManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteAuthItemTv, @NonNull TextView platformNameItemTv,
      @NonNull TextView platformRemarkItemTv, @NonNull TextView platformTimeItemTv) {
    this.rootView = rootView;
    this.deleteAuthItemTv = deleteAuthItemTv;
    this.platformNameItemTv = platformNameItemTv;
    this.platformRemarkItemTv = platformRemarkItemTv;
    this.platformTimeItemTv = platformTimeItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.item_auth_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // For example, if platform_remark_item_tv is absent, the first two lookups pass, id becomes
    // R.id.platform_remark_item_tv, the break skips the constructor, and platform_time_item_tv is
    // never searched.
    missingId: {
      id = R.id.delete_auth_item_tv;
      TextView deleteAuthItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAuthItemTv == null) {
        break missingId;
      }

      id = R.id.platform_name_item_tv;
      TextView platformNameItemTv = ViewBindings.findChildViewById(rootView, id);
      if (platformNameItemTv == null) {
        break missingId;
      }

      id = R.id.platform_remark_item_tv;
      TextView platformRemarkItemTv = ViewBindings.findChildViewById(rootView, id);
      if (platformRemarkItemTv == null) {
        break missingId;
      }

      id = R.id.platform_time_item_tv;
      TextView platformTimeItemTv = ViewBindings.findChildViewById(rootView, id);
      if (platformTimeItemTv == null) {
        break missingId;
      }

      // Reached only when every text view was found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemAuthManagerBinding((LinearLayout) rootView, deleteAuthItemTv,
          platformNameItemTv, platformRemarkItemTv, platformTimeItemTv);
    }
    // The message carries the resource name of the failed ID, so it points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
