/*
 * Binds the key-management layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_key_manage and hands it to bind. bind looks up each required child by id,
 * wraps the included empty view in its own EmptyKeyManageBinding, and builds an instance only when
 * all three children are found. Callers use getRoot as the content view and the public fields to
 * reach children without further lookups.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class FragmentKeyManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addKey;

  @NonNull
  public final EmptyKeyManageBinding emptyView;

  @NonNull
  public final ListView keyManageLv;

  private FragmentKeyManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addKey,
      @NonNull EmptyKeyManageBinding emptyView, @NonNull ListView keyManageLv) {
    this.rootView = rootView;
    this.addKey = addKey;
    this.emptyView = emptyView;
    this.keyManageLv = keyManageLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the parent is passed only
    // so the root gets layout params from it. Attaching is done below by addView, so a true
    // attachToParent with a null parent throws from parent.addView.
    View root = inflater.inflate(R.layout.fragment_key_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // first missing view; e.g. if add_key is found but empty_view is not, the message reports
    // empty_view's resource name.
    missingId: {
      id = R.id.add_key;
      LinearLayout addKey = ViewBindings.findChildViewById(rootView, id);
      if (addKey == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyKeyManageBinding binding_emptyView = EmptyKeyManageBinding.bind(emptyView);

      id = R.id.keyManage_lv;
      ListView keyManageLv = ViewBindings.findChildViewById(rootView, id);
      if (keyManageLv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentKeyManageBinding((LinearLayout) rootView, addKey, binding_emptyView,
          keyManageLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
