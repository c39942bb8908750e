/*
 * Binds the lock-user list layout. inflate creates the tree from R.layout.fragment_lockuser_list,
 * and bind resolves the RecyclerView, the SwipeRefreshLayout and three layouts by id. The root
 * RelativeLayout is also exposed as activityItemClick, so both names refer to one view object. An
 * instance exists only when every lookup succeeds; otherwise bind throws, naming the first missing
 * id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class FragmentLockuserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout activityItemClick;

  @NonNull
  public final LinearLayout addKey;

  /**
   * Distinct from addKey; each has its own id and its own lookup.
   */
  @NonNull
  public final LinearLayout addKeyLl;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rlSyncKeys;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentLockuserListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityItemClick, @NonNull LinearLayout addKey,
      @NonNull LinearLayout addKeyLl, @NonNull RecyclerView list,
      @NonNull RelativeLayout rlSyncKeys, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.activityItemClick = activityItemClick;
    this.addKey = addKey;
    this.addKeyLl = addKeyLl;
    this.list = list;
    this.rlSyncKeys = rlSyncKeys;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockuserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockuserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the root is added by addView below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lockuser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockuserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // activityItemClick is the root itself, taken by cast rather than looked up; a root that is
      // not a RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout activityItemClick = (RelativeLayout) rootView;

      // Lookups run in this order and id is updated before each one, so a break reports the first
      // missing child; e.g. a layout lacking both list and rl_sync_keys reports list.
      id = R.id.add_key;
      LinearLayout addKey = ViewBindings.findChildViewById(rootView, id);
      if (addKey == null) {
        break missingId;
      }

      id = R.id.add_key_ll;
      LinearLayout addKeyLl = ViewBindings.findChildViewById(rootView, id);
      if (addKeyLl == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_sync_keys;
      RelativeLayout rlSyncKeys = ViewBindings.findChildViewById(rootView, id);
      if (rlSyncKeys == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as activityItemClick.
      return new FragmentLockuserListBinding((RelativeLayout) rootView, activityItemClick, addKey,
          addKeyLl, list, rlSyncKeys, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
