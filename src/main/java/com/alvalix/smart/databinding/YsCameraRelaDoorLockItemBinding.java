/*
 * Binds the ys_camera_rela_door_lock_item layout: a RelativeLayout root with two images,
 * commonSelectIv and iv, and the nameTv text. The inflate overloads create the tree and call bind.
 * bind checks commonSelect_iv, iv and name_tv in that order and throws for the first one absent,
 * so a binding never holds a null field.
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

public final class YsCameraRelaDoorLockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonSelectIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nameTv;

  private YsCameraRelaDoorLockItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonSelectIv, @NonNull ImageView iv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.commonSelectIv = commonSelectIv;
    this.iv = iv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsCameraRelaDoorLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent only informs the root's layout parameters and the caller
   * adds the root later. With true, the root is added at once, and parent must not be null.
   */
  @NonNull
  public static YsCameraRelaDoorLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ys_camera_rela_door_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsCameraRelaDoorLockItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.commonSelect_iv;
      ImageView commonSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (commonSelectIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, since the cast here throws ClassCastException
      // otherwise, even after all three children were found.
      return new YsCameraRelaDoorLockItemBinding((RelativeLayout) rootView, commonSelectIv, iv,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
