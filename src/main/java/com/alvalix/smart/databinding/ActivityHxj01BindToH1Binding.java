/*
 * Binds the activity_hxj01_bind_to_h1 layout, exposing its LinearLayout root and eight required
 * children, including a RecyclerView, an ImageView, three LinearLayout containers, a
 * NavigationBar, a Button and a TextView. Both inflate overloads route through bind, which looks
 * each child up by id and either returns a fully populated binding or throws, so no field is ever
 * null. The RecyclerView is only exposed here; no adapter or layout manager is set on it in this
 * class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityHxj01BindToH1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addH1ErrorLink;

  @NonNull
  public final Button addNewBtn;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final LinearLayout newGatewayContent;

  @NonNull
  public final ImageView newGatewayImg;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final LinearLayout selectGatewayContent;

  @NonNull
  public final RecyclerView selectGatewayRv;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check.
   */
  private ActivityHxj01BindToH1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addH1ErrorLink, @NonNull Button addNewBtn,
      @NonNull NavigationBar navigationBar2, @NonNull LinearLayout newGatewayContent,
      @NonNull ImageView newGatewayImg, @NonNull LinearLayout searchLl,
      @NonNull LinearLayout selectGatewayContent, @NonNull RecyclerView selectGatewayRv) {
    this.rootView = rootView;
    this.addH1ErrorLink = addH1ErrorLink;
    this.addNewBtn = addNewBtn;
    this.navigationBar2 = navigationBar2;
    this.newGatewayContent = newGatewayContent;
    this.newGatewayImg = newGatewayImg;
    this.searchLl = searchLl;
    this.selectGatewayContent = selectGatewayContent;
    this.selectGatewayRv = selectGatewayRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHxj01BindToH1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the NullPointerException of the
    // three-argument form cannot occur.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHxj01BindToH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below so that bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_hxj01_bind_to_h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHxj01BindToH1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to that lookup's id,
    // skipping the constructor. Lookups follow field order, so if both search_ll and
    // select_gateway_rv are absent, only search_ll is reported.
    missingId: {
      id = R.id.add_h1_error_link;
      TextView addH1ErrorLink = ViewBindings.findChildViewById(rootView, id);
      if (addH1ErrorLink == null) {
        break missingId;
      }

      id = R.id.add_new_btn;
      Button addNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewBtn == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.new_gateway_content;
      LinearLayout newGatewayContent = ViewBindings.findChildViewById(rootView, id);
      if (newGatewayContent == null) {
        break missingId;
      }

      id = R.id.new_gateway_img;
      ImageView newGatewayImg = ViewBindings.findChildViewById(rootView, id);
      if (newGatewayImg == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.select_gateway_content;
      LinearLayout selectGatewayContent = ViewBindings.findChildViewById(rootView, id);
      if (selectGatewayContent == null) {
        break missingId;
      }

      id = R.id.select_gateway_rv;
      RecyclerView selectGatewayRv = ViewBindings.findChildViewById(rootView, id);
      if (selectGatewayRv == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityHxj01BindToH1Binding((LinearLayout) rootView, addH1ErrorLink, addNewBtn,
          navigationBar2, newGatewayContent, newGatewayImg, searchLl, selectGatewayContent,
          selectGatewayRv);
    }
    // Converts the failed id to its resource name for the message, and reports the absent required
    // view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
