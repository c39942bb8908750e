/*
 * Binds the screen that changes a key password: the new password field, its tip and the buttons
 * that send it over Bluetooth or over the network.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;

public final class ActivityModifyKeyPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNbPswTip;

  @NonNull
  public final Button bleSendBtn;

  @NonNull
  public final EditTextWithCompound etNewPass;

  @NonNull
  public final Button netSendBtn;

  private ActivityModifyKeyPassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNbPswTip, @NonNull Button bleSendBtn,
      @NonNull EditTextWithCompound etNewPass, @NonNull Button netSendBtn) {
    this.rootView = rootView;
    this.addNbPswTip = addNbPswTip;
    this.bleSendBtn = bleSendBtn;
    this.etNewPass = etNewPass;
    this.netSendBtn = netSendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyKeyPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyKeyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_key_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyKeyPassBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    missingId: {
      id = R.id.add_nb_psw_tip;
      TextView addNbPswTip = ViewBindings.findChildViewById(rootView, id);
      if (addNbPswTip == null) {
        break missingId;
      }

      id = R.id.ble_send_btn;
      Button bleSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (bleSendBtn == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      EditTextWithCompound etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.net_send_btn;
      Button netSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (netSendBtn == null) {
        break missingId;
      }

      return new ActivityModifyKeyPassBinding((LinearLayout) rootView, addNbPswTip, bleSendBtn,
          etNewPass, netSendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
