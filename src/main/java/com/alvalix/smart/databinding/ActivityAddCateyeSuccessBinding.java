/*
 * Collects the views of activity_add_cateye_success, two image views, two buttons and an
 * EditTextWithCompound, into a binding whose fields are never null once built. Control runs from
 * inflate to bind to the private constructor. bind is the single place that checks the layout, so
 * every path into an instance passes the same checks. A missing view stops construction with a
 * NullPointerException that carries the resource name of the first id not found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;

public final class ActivityAddCateyeSuccessBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final ImageView closeIv;

  public final EditTextWithCompound deviceNameEt;

  public final Button finishBtn;

  public final Button relateLockBtn;

  public final ImageView successIv;

  private ActivityAddCateyeSuccessBinding(LinearLayout rootView, ImageView closeIv,
      EditTextWithCompound deviceNameEt, Button finishBtn, Button relateLockBtn,
      ImageView successIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.deviceNameEt = deviceNameEt;
    this.finishBtn = finishBtn;
    this.relateLockBtn = relateLockBtn;
    this.successIv = successIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddCateyeSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddCateyeSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_cateye_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddCateyeSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.deviceName_et;
      // The generic findChildViewById result is assigned to EditTextWithCompound, so a view with
      // this id of an unrelated type fails here with ClassCastException rather than at a null
      // check.
      EditTextWithCompound deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.relate_lock_btn;
      Button relateLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (relateLockBtn == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout to match getRoot's return type.
      return new ActivityAddCateyeSuccessBinding((LinearLayout) rootView, closeIv, deviceNameEt,
          finishBtn, relateLockBtn, successIv);
    }
    // Worked case: with close_iv and deviceName_et present but finish_btn absent, the block breaks
    // at the third check and the message reports finish_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
