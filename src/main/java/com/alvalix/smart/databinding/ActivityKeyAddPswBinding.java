/*
 * Gives an activity typed, non-null references to the views of the key-add-password layout: the
 * tip text, the two send buttons, the password field and icon, the remark and user items, and the
 * navigation bar. Both inflate overloads end in bind, and bind also accepts a root that was
 * inflated elsewhere. bind checks every required id before the private constructor runs. A layout
 * missing any of these views therefore fails at once with an exception that names the absent id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithEdit;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityKeyAddPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNbPswTip;

  @NonNull
  public final Button bleSendBtn;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final Button netSendBtn;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final ImageView passwordIv;

  @NonNull
  public final CommonItemWithEdit remarkCe;

  @NonNull
  public final CommonItem selectUserCi;

  /**
   * Private, so every instance comes from bind, and only after each child view was found.
   */
  private ActivityKeyAddPswBinding(@NonNull LinearLayout rootView, @NonNull TextView addNbPswTip,
      @NonNull Button bleSendBtn, @NonNull NavigationBar navigationBar2,
      @NonNull Button netSendBtn, @NonNull EditText passwordEt, @NonNull ImageView passwordIv,
      @NonNull CommonItemWithEdit remarkCe, @NonNull CommonItem selectUserCi) {
    this.rootView = rootView;
    this.addNbPswTip = addNbPswTip;
    this.bleSendBtn = bleSendBtn;
    this.navigationBar2 = navigationBar2;
    this.netSendBtn = netSendBtn;
    this.passwordEt = passwordEt;
    this.passwordIv = passwordIv;
    this.remarkCe = remarkCe;
    this.selectUserCi = selectUserCi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyAddPswBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container,
    // and the view stays detached until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyAddPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs. The parent still supplies layout parameters.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_key_add_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyAddPswBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null. If ble_send_btn and password_et are
    // both absent, the message names only ble_send_btn.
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

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.net_send_btn;
      Button netSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (netSendBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_iv;
      ImageView passwordIv = ViewBindings.findChildViewById(rootView, id);
      if (passwordIv == null) {
        break missingId;
      }

      id = R.id.remark_ce;
      CommonItemWithEdit remarkCe = ViewBindings.findChildViewById(rootView, id);
      if (remarkCe == null) {
        break missingId;
      }

      id = R.id.select_user_ci;
      CommonItem selectUserCi = ViewBindings.findChildViewById(rootView, id);
      if (selectUserCi == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityKeyAddPswBinding((LinearLayout) rootView, addNbPswTip, bleSendBtn,
          navigationBar2, netSendBtn, passwordEt, passwordIv, remarkCe, selectUserCi);
    }
    // The numeric id is turned into its package:type/name resource name so the message says which
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
