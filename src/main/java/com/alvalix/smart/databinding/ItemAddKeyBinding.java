/*
 * Binds the item_add_key layout, a RelativeLayout row with one image and one text view. bind finds
 * key_type_iv and then key_type_tv below the root; the holder exists only when both are present,
 * otherwise a NullPointerException names the first one absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ItemAddKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView keyTypeIv;

  @NonNull
  public final TextView keyTypeTv;

  private ItemAddKeyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView keyTypeIv,
      @NonNull TextView keyTypeTv) {
    this.rootView = rootView;
    this.keyTypeIv = keyTypeIv;
    this.keyTypeTv = keyTypeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attachToParent is handled by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_add_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // When key_type_iv is absent the block is left at once with id set to its ID, so key_type_tv
    // is not checked and the message names key_type_iv even if both are missing.
    missingId: {
      id = R.id.key_type_iv;
      ImageView keyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (keyTypeIv == null) {
        break missingId;
      }

      id = R.id.key_type_tv;
      TextView keyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTypeTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException
      // after both lookups succeeded.
      return new ItemAddKeyBinding((RelativeLayout) rootView, keyTypeIv, keyTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
