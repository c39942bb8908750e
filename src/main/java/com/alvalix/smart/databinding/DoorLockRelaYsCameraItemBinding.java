/*
 * Binds the door_lock_rela_ys_camera_item layout, whose RelativeLayout root holds a selection
 * ImageView, a second ImageView and a name TextView. Inflating goes through the three-argument
 * inflate, which passes the new root to bind. bind resolves the three children in a fixed order
 * and returns a binding only when all of them are found.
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

public final class DoorLockRelaYsCameraItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonSelectIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nameTv;

  private DoorLockRelaYsCameraItemBinding(@NonNull RelativeLayout rootView,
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
  public static DoorLockRelaYsCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorLockRelaYsCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, when given, only shapes the layout
    // parameters. The explicit addView then attaches the root, so it is added exactly once.
    View root = inflater.inflate(R.layout.door_lock_rela_ys_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorLockRelaYsCameraItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order commonSelect_iv, iv, name_tv and stop at the first miss. With both
    // images present but no name_tv, id ends as R.id.name_tv.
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

      // The root is cast to RelativeLayout; a layout whose root is another type fails here with a
      // ClassCastException.
      return new DoorLockRelaYsCameraItemBinding((RelativeLayout) rootView, commonSelectIv, iv,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
