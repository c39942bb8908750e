/*
 * Binds the item_key_manage layout, whose root is a RelativeLayout holding two TextViews, key_name
 * and user_role, and an ImageView, key_type_iv. bind resolves them in that order and constructs
 * the binding only when all three exist; the inflate overloads just produce the root for bind.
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

/**
 * A view Binding object can inflate xml layout file into java object in Activity/Fragment/Adapter, etc.
 * <p>
 * Generated from the "item_key_manage.xml" layout file. The generated class name for this view binding
 * is coming from the xml file name + the "Binding" suffix.
 */
public final class ItemKeyManageBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so both getRoot and the cast in bind use that type; a view
   * tree whose root is another class fails at the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final ImageView keyTypeIv;

  @NonNull
  public final TextView userRole;

  private ItemKeyManageBinding(@NonNull RelativeLayout rootView, @NonNull TextView keyName,
      @NonNull ImageView keyTypeIv, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.keyName = keyName;
    this.keyTypeIv = keyTypeIv;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach: the result is detached and the caller can add it to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_key_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyManageBinding bind(@NonNull View rootView) {
    // Jumps out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.key_name;
      TextView keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      // Reached only when key_name was found; id is reassigned first, so a null here reports
      // key_type_iv rather than key_name.
      id = R.id.key_type_iv;
      ImageView keyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (keyTypeIv == null) {
        break missingId;
      }

      id = R.id.user_role;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      return new ItemKeyManageBinding((RelativeLayout) rootView, keyName, keyTypeIv, userRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
