/*
 * Builds a typed holder for the views of layout activity_tem_auth_xcx_detail. inflate creates the
 * tree from that layout and passes its root to bind. bind finds nine child views by ID in a fixed
 * order and, only when all are present, passes them with the root to the private constructor.
 * Nothing is cached, so each call yields a new holder over the tree it was given, and getRoot
 * returns that tree's root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithoutArrow;

/**
 * All nine view fields are final and non-null once built, since construction happens only after
 * every lookup in bind has succeeded.
 */
public final class ActivityTemAuthXcxDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItem xcxAllconfigCi;

  @NonNull
  public final CommonItemWithoutArrow xcxEndTimeCi;

  @NonNull
  public final LinearLayout xcxFreezeLl;

  @NonNull
  public final Button xcxKeyDelete;

  @NonNull
  public final CommonItem xcxRemarkCi;

  @NonNull
  public final LinearLayout xcxShareLl;

  @NonNull
  public final CommonItemWithoutArrow xcxStartTimeCi;

  @NonNull
  public final CommonItemWithoutArrow xcxStateCi;

  @NonNull
  public final CommonItemWithoutArrow xcxValidCountCi;

  /**
   * Stores references only. The argument order must match the call at the end of bind. Several
   * parameters share the CommonItemWithoutArrow type, so a swapped argument would still compile
   * and bind the wrong view.
   */
  private ActivityTemAuthXcxDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItem xcxAllconfigCi, @NonNull CommonItemWithoutArrow xcxEndTimeCi,
      @NonNull LinearLayout xcxFreezeLl, @NonNull Button xcxKeyDelete,
      @NonNull CommonItem xcxRemarkCi, @NonNull LinearLayout xcxShareLl,
      @NonNull CommonItemWithoutArrow xcxStartTimeCi, @NonNull CommonItemWithoutArrow xcxStateCi,
      @NonNull CommonItemWithoutArrow xcxValidCountCi) {
    this.rootView = rootView;
    this.xcxAllconfigCi = xcxAllconfigCi;
    this.xcxEndTimeCi = xcxEndTimeCi;
    this.xcxFreezeLl = xcxFreezeLl;
    this.xcxKeyDelete = xcxKeyDelete;
    this.xcxRemarkCi = xcxRemarkCi;
    this.xcxShareLl = xcxShareLl;
    this.xcxStartTimeCi = xcxStartTimeCi;
    this.xcxStateCi = xcxStateCi;
    this.xcxValidCountCi = xcxValidCountCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without parent layout params and
   * left unattached.
   */
  @NonNull
  public static ActivityTemAuthXcxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemAuthXcxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done by addView below, so the inflater
    // returns the layout's own root rather than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_tem_auth_xcx_detail, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemAuthXcxDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first view not found.
    int id;
    missingId: {
      id = R.id.xcx_allconfig_ci;
      CommonItem xcxAllconfigCi = ViewBindings.findChildViewById(rootView, id);
      if (xcxAllconfigCi == null) {
        break missingId;
      }

      id = R.id.xcx_endTime_ci;
      CommonItemWithoutArrow xcxEndTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (xcxEndTimeCi == null) {
        break missingId;
      }

      id = R.id.xcx_freeze_ll;
      LinearLayout xcxFreezeLl = ViewBindings.findChildViewById(rootView, id);
      if (xcxFreezeLl == null) {
        break missingId;
      }

      id = R.id.xcx_key_delete;
      Button xcxKeyDelete = ViewBindings.findChildViewById(rootView, id);
      if (xcxKeyDelete == null) {
        break missingId;
      }

      id = R.id.xcx_remark_ci;
      CommonItem xcxRemarkCi = ViewBindings.findChildViewById(rootView, id);
      if (xcxRemarkCi == null) {
        break missingId;
      }

      id = R.id.xcx_share_ll;
      LinearLayout xcxShareLl = ViewBindings.findChildViewById(rootView, id);
      if (xcxShareLl == null) {
        break missingId;
      }

      id = R.id.xcx_startTime_ci;
      CommonItemWithoutArrow xcxStartTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (xcxStartTimeCi == null) {
        break missingId;
      }

      id = R.id.xcx_state_ci;
      CommonItemWithoutArrow xcxStateCi = ViewBindings.findChildViewById(rootView, id);
      if (xcxStateCi == null) {
        break missingId;
      }

      id = R.id.xcx_validCount_ci;
      CommonItemWithoutArrow xcxValidCountCi = ViewBindings.findChildViewById(rootView, id);
      if (xcxValidCountCi == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here.
      return new ActivityTemAuthXcxDetailBinding((LinearLayout) rootView, xcxAllconfigCi, xcxEndTimeCi,
          xcxFreezeLl, xcxKeyDelete, xcxRemarkCi, xcxShareLl, xcxStartTimeCi, xcxStateCi,
          xcxValidCountCi);
    }
    // Reached only by a break. The message carries the resource name of the missing ID; for
    // example, it ends in xcx_validCount_ci if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
