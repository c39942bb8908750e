/*
 * Binds the view_dialog_select layout, a FrameLayout root holding a LinearLayout descriptionLl, a
 * RecyclerView dialogList, a Button and three TextViews. inflate hands the tree to bind. bind
 * finds the six children in a fixed order and builds the binding only if all exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ViewDialogSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout descriptionLl;

  /**
   * bind only checks that the list exists; it sets no adapter or layout manager, so callers must
   * set both before the list can show items.
   */
  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final Button mBtnCancel;

  @NonNull
  public final TextView mTvContant;

  @NonNull
  public final TextView mTvContant2;

  @NonNull
  public final TextView mTvTitle;

  private ViewDialogSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout descriptionLl, @NonNull RecyclerView dialogList,
      @NonNull Button mBtnCancel, @NonNull TextView mTvContant, @NonNull TextView mTvContant2,
      @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.descriptionLl = descriptionLl;
    this.dialogList = dialogList;
    this.mBtnCancel = mBtnCancel;
    this.mTvContant = mTvContant;
    this.mTvContant2 = mTvContant2;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSelectBinding bind(@NonNull View rootView) {
    int id;
    // The underscored mixed-case IDs map to the camelCase fields, for example mTv_Contant2 to
    // mTvContant2. Lookups run description_ll, dialog_list, mBtn_Cancel, mTv_Contant,
    // mTv_Contant2, mTv_Title, and id tracks the current one.
    missingId: {
      id = R.id.description_ll;
      LinearLayout descriptionLl = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLl == null) {
        break missingId;
      }

      id = R.id.dialog_list;
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.mBtn_Cancel;
      Button mBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mBtnCancel == null) {
        break missingId;
      }

      id = R.id.mTv_Contant;
      TextView mTvContant = ViewBindings.findChildViewById(rootView, id);
      if (mTvContant == null) {
        break missingId;
      }

      id = R.id.mTv_Contant2;
      TextView mTvContant2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvContant2 == null) {
        break missingId;
      }

      id = R.id.mTv_Title;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are found.
      return new ViewDialogSelectBinding((FrameLayout) rootView, descriptionLl, dialogList,
          mBtnCancel, mTvContant, mTvContant2, mTvTitle);
    }
    // For example, if mBtn_Cancel is absent, the lookups stop after dialog_list and the message
    // names mBtn_Cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
