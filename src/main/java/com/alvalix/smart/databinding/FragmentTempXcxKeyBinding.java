/*
 * Wraps the fragment_temp_xcx_key layout, exposing two LinearLayouts, a RecyclerView and a
 * SwipeRefreshLayout as final fields beside the RelativeLayout root. inflate builds the tree and
 * hands it to bind. bind checks each child and then either constructs the binding or throws, so
 * any returned object is complete.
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

public final class FragmentTempXcxKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addTempKey;

  @NonNull
  public final LinearLayout addTempKeyLL;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTempXcxKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addTempKey, @NonNull LinearLayout addTempKeyLL,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addTempKey = addTempKey;
    this.addTempKeyLL = addTempKeyLL;
    this.rv = rv;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempXcxKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempXcxKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches inside the inflater, which keeps the return value the layout root.
    // If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_temp_xcx_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempXcxKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks to the code after this block; only a full set of children reaches
    // the return inside it.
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTempXcxKeyBinding((RelativeLayout) rootView, addTempKey, addTempKeyLL, rv,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent child surfaces as a NullPointerException carrying the resource name. The layout
    // file and this class must therefore agree on every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
