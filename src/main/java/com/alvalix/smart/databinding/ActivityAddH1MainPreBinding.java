/*
 * Gives typed access to the views of the activity_add_h1_main_pre layout: an ImageView, a
 * NavigationBar, a Button and a TextView. inflate builds the tree and passes its root to bind.
 * bind looks up add_gateway_pre_iv, navigationBar_2, next_btn and text_link in that order, and
 * builds the binding only when all four are present.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

@SuppressWarnings("unused")
public final class ActivityAddH1MainPreBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so the layout must have a LinearLayout root or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addGatewayPreIv;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView textLink;

  private ActivityAddH1MainPreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addGatewayPreIv, @NonNull NavigationBar navigationBar2,
      @NonNull Button nextBtn, @NonNull TextView textLink) {
    this.rootView = rootView;
    this.addGatewayPreIv = addGatewayPreIv;
    this.navigationBar2 = navigationBar2;
    this.nextBtn = nextBtn;
    this.textLink = textLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddH1MainPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added with addView only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ActivityAddH1MainPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_h1_main_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddH1MainPreBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // A missing view ends the block at once and later ids are not looked up, so only the first
    // missing one reaches the message.
    missingId: {
      id = R.id.add_gateway_pre_iv;
      ImageView addGatewayPreIv = ViewBindings.findChildViewById(rootView, id);
      if (addGatewayPreIv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.text_link;
      TextView textLink = ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      return new ActivityAddH1MainPreBinding((LinearLayout) rootView, addGatewayPreIv,
          navigationBar2, nextBtn, textLink);
    }
    // Example: with next_btn absent, the message ends in package:id/next_btn, even if text_link is
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
