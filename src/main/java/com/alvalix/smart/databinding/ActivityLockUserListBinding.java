/*
 * Binds the activity_lock_user_list layout, whose root is a RelativeLayout. It exposes an add-user
 * container, a search text view and its row, an image, a navigation bar and a RecyclerView.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and then runs
 * bind. bind resolves the six child ids in order. It throws a NullPointerException naming the
 * first id it cannot find, so every field of a returned binding is non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityLockUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addNewUserBtn;

  @NonNull
  public final TextView contactSearchEt;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rv;

  private ActivityLockUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addNewUserBtn, @NonNull TextView contactSearchEt, @NonNull ImageView iv,
      @NonNull NavigationBar navigationBar2, @NonNull RelativeLayout rlSearch,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.addNewUserBtn = addNewUserBtn;
    this.contactSearchEt = contactSearchEt;
    this.iv = iv;
    this.navigationBar2 = navigationBar2;
    this.rlSearch = rlSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received and searched.
    return rootView;
  }

  @NonNull
  public static ActivityLockUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is this layout's root, not the parent, which
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_lock_user_list, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockUserListBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up so the error after the block can name it.
    int id;
    // Any missing view breaks straight to the throw below; the return inside the block runs only
    // when all six lookups succeeded.
    missingId: {
      // The add-user element is typed as a LinearLayout, so the view under this id must be one, or
      // the assignment throws ClassCastException.
      id = R.id.add_new_user_btn;
      LinearLayout addNewUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewUserBtn == null) {
        break missingId;
      }

      id = R.id.contact_search_et;
      TextView contactSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchEt == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // For example, if rv were absent but all earlier ids were present, id would equal R.id.rv at
      // the break and the error would name rv.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityLockUserListBinding((RelativeLayout) rootView, addNewUserBtn,
          contactSearchEt, iv, navigationBar2, rlSearch, rv);
    }
    // Converts the numeric id into its "package:id/name" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
