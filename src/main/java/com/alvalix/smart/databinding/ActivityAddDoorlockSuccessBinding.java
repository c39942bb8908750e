/*
 * Ties the activity_add_doorlock_success layout to six final fields: two buttons, two images, an
 * EditTextWithCompound and a TagFlowLayout, under a LinearLayout root. inflate creates the tree
 * and passes its root to bind. bind resolves each id in a fixed order and builds the binding only
 * when all are present. The first absent id is reported by its resource name in a
 * NullPointerException.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddDoorlockSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindGatewayBtn;

  @NonNull
  public final ImageView closeIv;

  /**
   * Custom view classes are found by id like any other view. The layout's element under
   * deviceName_et must be an EditTextWithCompound, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditTextWithCompound deviceNameEt;

  @NonNull
  public final Button finishBtn;

  /**
   * TagFlowLayout comes from the com.zhy.view.flowlayout library, and the binding only stores the
   * reference to it.
   */
  @NonNull
  public final TagFlowLayout idFlowLock;

  @NonNull
  public final ImageView successIv;

  private ActivityAddDoorlockSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button bindGatewayBtn, @NonNull ImageView closeIv,
      @NonNull EditTextWithCompound deviceNameEt, @NonNull Button finishBtn,
      @NonNull TagFlowLayout idFlowLock, @NonNull ImageView successIv) {
    this.rootView = rootView;
    this.bindGatewayBtn = bindGatewayBtn;
    this.closeIv = closeIv;
    this.deviceNameEt = deviceNameEt;
    this.finishBtn = finishBtn;
    this.idFlowLock = idFlowLock;
    this.successIv = successIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDoorlockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDoorlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_add_doorlock_success, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDoorlockSuccessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in this order, so if both bind_gateway_btn and success_iv were missing, the
      // error would name bind_gateway_btn.
      id = R.id.bind_gateway_btn;
      Button bindGatewayBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindGatewayBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.deviceName_et;
      EditTextWithCompound deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.id_flow_lock;
      TagFlowLayout idFlowLock = ViewBindings.findChildViewById(rootView, id);
      if (idFlowLock == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The root cast fails with
      // ClassCastException unless the view is a LinearLayout.
      return new ActivityAddDoorlockSuccessBinding((LinearLayout) rootView, bindGatewayBtn, closeIv,
          deviceNameEt, finishBtn, idFlowLock, successIv);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
