/*
 * Wraps the select-gateway layout: a LinearLayout root with a RecyclerView, a NavigationBar, a
 * Button and a nested LinearLayout. Both inflate forms end in bind, which must find all four
 * children under the root. It builds the holder only when every lookup succeeds; otherwise it
 * throws, naming the first missing id. The fields are final and public, so callers read the views
 * directly after a single bind.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySelectGateWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gatewayRv;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * Private, so instances only come from bind once all four lookups have returned non-null views.
   */
  private ActivitySelectGateWayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gatewayRv, @NonNull NavigationBar nav, @NonNull Button nextBtn,
      @NonNull LinearLayout searchLl) {
    this.rootView = rootView;
    this.gatewayRv = gatewayRv;
    this.nav = nav;
    this.nextBtn = nextBtn;
    this.searchLl = searchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGateWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGateWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always given attachToParent false and attaching happens in the next step, so with
    // a true flag the parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_gate_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGateWayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Views are checked in the order gateway_rv, nav, next_btn, search_ll. A missing next_btn
    // still fails even when search_ll is present, since all four are required.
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

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      return new ActivitySelectGateWayBinding((LinearLayout) rootView, gatewayRv, nav, nextBtn,
          searchLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
