/*
 * Binds the views of the activity_common_add_device layout to typed final fields, so callers reach
 * them without repeated lookups. Construction runs one way. inflate turns the layout resource into
 * a view tree and hands its root to bind. bind must find all fourteen required children by id
 * before it calls the private constructor. Nothing can change after that, so each instance stays
 * tied to one view tree, and calling bind again on the same root builds a second object over the
 * same views.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityCommonAddDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddDeviceCircleProgress addCircleProgress;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final BindDeviceProgressItem item1;

  @NonNull
  public final BindDeviceProgressItem item2;

  @NonNull
  public final BindDeviceProgressItem item3;

  @NonNull
  public final BindDeviceProgressItem item4;

  @NonNull
  public final LinearLayout llErrorContent;

  @NonNull
  public final LinearLayout llItemsContent;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorLink;

  @NonNull
  public final TextView tvTitle;

  private ActivityCommonAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AddDeviceCircleProgress addCircleProgress, @NonNull Button btnRetry,
      @NonNull Button btnSuccess, @NonNull FrameLayout flContent,
      @NonNull BindDeviceProgressItem item1, @NonNull BindDeviceProgressItem item2,
      @NonNull BindDeviceProgressItem item3, @NonNull BindDeviceProgressItem item4,
      @NonNull LinearLayout llErrorContent, @NonNull LinearLayout llItemsContent,
      @NonNull NavigationBar navigationBar, @NonNull TextView tvError,
      @NonNull TextView tvErrorLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addCircleProgress = addCircleProgress;
    this.btnRetry = btnRetry;
    this.btnSuccess = btnSuccess;
    this.flContent = flContent;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.llErrorContent = llErrorContent;
    this.llItemsContent = llItemsContent;
    this.navigationBar = navigationBar;
    this.tvError = tvError;
    this.tvErrorLink = tvErrorLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is built without parent-derived layout
    // params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. A non-null
    // parent only supplies layout params here, and attaching is done once by addView below. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_common_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a view is missing, a root that was just attached stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommonAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out to the code after it. id is assigned before
    // each lookup, so when control lands there id still holds the resource id that came back null.
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // btn_retry and tv_title were both absent, the message names btn_retry and tv_title is never
    // looked up.
    missingId: {
      id = R.id.add_circle_progress;
      // findChildViewById returns null instead of throwing when no child carries the id, which is
      // why every lookup is followed by a null check.
      AddDeviceCircleProgress addCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (addCircleProgress == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_success;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.item_1;
      BindDeviceProgressItem item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      BindDeviceProgressItem item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      BindDeviceProgressItem item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      BindDeviceProgressItem item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.ll_error_content;
      LinearLayout llErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContent == null) {
        break missingId;
      }

      id = R.id.ll_items_content;
      LinearLayout llItemsContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemsContent == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_link;
      TextView tvErrorLink = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the bound root is a
      // LinearLayout and throws ClassCastException for any other root view.
      return new ActivityCommonAddDeviceBinding((LinearLayout) rootView, addCircleProgress,
          btnRetry, btnSuccess, flContent, item1, item2, item3, item4, llErrorContent,
          llItemsContent, navigationBar, tvError, tvErrorLink, tvTitle);
    }
    // Turns the integer id into its package-qualified resource name, so the message reads as a
    // name like tv_title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a hard error, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
