/*
 * Wraps the search-gateway screen layout in an object that holds direct references to its root
 * LinearLayout and four child views, so callers read fields instead of repeating id lookups. Both
 * inflate overloads lead into bind, which finds every child by id in a fixed order. It either
 * builds the immutable holder or throws on the first view it cannot find. Fields are set once in
 * the private constructor, so a binding only ever comes from inflate or bind.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySearchGateWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gatewayRv;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final EditText searchGwText;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivitySearchGateWayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gatewayRv, @NonNull NavigationBar nav, @NonNull EditText searchGwText,
      @NonNull LinearLayout searchLl) {
    this.rootView = rootView;
    this.gatewayRv = gatewayRv;
    this.nav = nav;
    this.searchGwText = searchGwText;
    this.searchLl = searchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGateWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGateWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root's layout params are built for it, but
    // attaching is done separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_gate_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGateWayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.gateway_rv;
      RecyclerView gatewayRv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayRv == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.search_gw_text;
      EditText searchGwText = ViewBindings.findChildViewById(rootView, id);
      if (searchGwText == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      return new ActivitySearchGateWayBinding((LinearLayout) rootView, gatewayRv, nav,
          searchGwText, searchLl);
    }
    // getResourceName gives the package:type/entry form; for example, a missing nav produces
    // "Missing required view with ID: <package>:id/nav".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
