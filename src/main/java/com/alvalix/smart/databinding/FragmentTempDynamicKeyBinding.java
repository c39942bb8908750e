/*
 * Gives typed access to the views of the fragment_temp_dynamic_key layout through final fields, so
 * callers skip repeated findViewById calls. Both inflate overloads create the view tree and pass
 * it to bind. bind resolves the five required children and is the only caller of the private
 * constructor, so a returned instance never holds a null field. getRoot then returns the outer
 * RelativeLayout.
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

public final class FragmentTempDynamicKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addTempKey;

  @NonNull
  public final LinearLayout addTempKeyLL;

  @NonNull
  public final LinearLayout addTempKeyOne;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTempDynamicKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addTempKey, @NonNull LinearLayout addTempKeyLL,
      @NonNull LinearLayout addTempKeyOne, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addTempKey = addTempKey;
    this.addTempKeyLL = addTempKeyLL;
    this.addTempKeyOne = addTempKeyOne;
    this.rv = rv;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempDynamicKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the new root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempDynamicKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching happens by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_temp_dynamic_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempDynamicKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the lookup that failed. For example, a
    // missing rv leaves id at R.id.rv.
    missingId: {
      id = R.id.add_temp_key;
      LinearLayout addTempKey = ViewBindings.findChildViewById(rootView, id);
      if (addTempKey == null) {
        break missingId;
      }

      id = R.id.add_temp_key_LL;
      LinearLayout addTempKeyLL = ViewBindings.findChildViewById(rootView, id);
      if (addTempKeyLL == null) {
        break missingId;
      }

      id = R.id.add_temp_key_one;
      LinearLayout addTempKeyOne = ViewBindings.findChildViewById(rootView, id);
      if (addTempKeyOne == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentTempDynamicKeyBinding((RelativeLayout) rootView, addTempKey, addTempKeyLL,
          addTempKeyOne, rv, swipeRefresh);
    }
    // getResourceName turns the numeric id into its full "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
