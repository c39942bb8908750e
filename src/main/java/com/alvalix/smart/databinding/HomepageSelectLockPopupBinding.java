/*
 * Binds the homepage_select_lock_popup layout: a LinearLayout root holding an empty-state view, an
 * image, an inner LinearLayout and a RecyclerView. The inflate overloads build the tree and pass
 * it to bind, which resolves the four children in order and either returns a holder with all of
 * them or throws for the first one absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class HomepageSelectLockPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.emptyView satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView homepagePutAway;

  @NonNull
  public final LinearLayout ll;

  /**
   * Only the reference is held; this holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private HomepageSelectLockPopupBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull ImageView homepagePutAway, @NonNull LinearLayout ll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.homepagePutAway = homepagePutAway;
    this.ll = ll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageSelectLockPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageSelectLockPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the addView below does it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.homepage_select_lock_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageSelectLockPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // With R.id.ll missing, emptyView and homepage_put_away are found, id becomes R.id.ll, and
    // recyclerView is never looked up.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.homepage_put_away;
      ImageView homepagePutAway = ViewBindings.findChildViewById(rootView, id);
      if (homepagePutAway == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a LinearLayout or the cast
      // throws.
      return new HomepageSelectLockPopupBinding((LinearLayout) rootView, emptyView,
          homepagePutAway, ll, recyclerView);
    }
    // The exception names the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
