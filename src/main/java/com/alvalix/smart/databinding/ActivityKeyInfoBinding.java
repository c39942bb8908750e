/*
 * Gives an activity typed references to the twelve views of the activity_key_info layout. These
 * are a delete button, the key icon container with its RoundAngleImageView and type image, the
 * CommonItem rows for name, number, user type, password and related user, the navigation bar, and
 * the xiechiAlarmKey switch and label. Both inflate overloads finish in bind, which also serves
 * roots inflated elsewhere. bind confirms every id before construction, so each public field is
 * non-null whenever an instance exists; otherwise a NullPointerException names the first missing
 * id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.RoundAngleImageView;
import com.alvalix.smart.view.SwitchItem;

public final class ActivityKeyInfoBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. getRoot returns it so the whole screen can be
   * set as content or attached.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final RelativeLayout keyInfoIconRl;

  /**
   * Must be a RoundAngleImageView. A plain ImageView under keyInfo_iv would fail the typed
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView keyInfoIv;

  @NonNull
  public final CommonItem keyNameCi;

  @NonNull
  public final CommonItem keyNumberCi;

  @NonNull
  public final ImageView keyTypeIv;

  @NonNull
  public final CommonItem keyUserTypeCi;

  @NonNull
  public final CommonItem modifyPasswordCi;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItem relaUserCi;

  @NonNull
  public final SwitchItem xiechiAlarmKeySi;

  @NonNull
  public final TextView xiechiAlarmKeyTv;

  private ActivityKeyInfoBinding(@NonNull LinearLayout rootView, @NonNull Button deleteBtn,
      @NonNull RelativeLayout keyInfoIconRl, @NonNull RoundAngleImageView keyInfoIv,
      @NonNull CommonItem keyNameCi, @NonNull CommonItem keyNumberCi,
      @NonNull ImageView keyTypeIv, @NonNull CommonItem keyUserTypeCi,
      @NonNull CommonItem modifyPasswordCi, @NonNull NavigationBar navigationBar2,
      @NonNull CommonItem relaUserCi, @NonNull SwitchItem xiechiAlarmKeySi,
      @NonNull TextView xiechiAlarmKeyTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.keyInfoIconRl = keyInfoIconRl;
    this.keyInfoIv = keyInfoIv;
    this.keyNameCi = keyNameCi;
    this.keyNumberCi = keyNumberCi;
    this.keyTypeIv = keyTypeIv;
    this.keyUserTypeCi = keyUserTypeCi;
    this.modifyPasswordCi = modifyPasswordCi;
    this.navigationBar2 = navigationBar2;
    this.relaUserCi = relaUserCi;
    this.xiechiAlarmKeySi = xiechiAlarmKeySi;
    this.xiechiAlarmKeyTv = xiechiAlarmKeyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no container layout parameters until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than the parent; the
    // manual addView then attaches it when asked. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_key_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom and exit at the first null. If modifyPassword_ci and
    // xiechiAlarmKey_tv are both absent, id equals modifyPassword_ci at the break, and only that
    // id is reported.
    missingId: {
      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.keyInfoIcon_rl;
      RelativeLayout keyInfoIconRl = ViewBindings.findChildViewById(rootView, id);
      if (keyInfoIconRl == null) {
        break missingId;
      }

      id = R.id.keyInfo_iv;
      RoundAngleImageView keyInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (keyInfoIv == null) {
        break missingId;
      }

      id = R.id.keyName_ci;
      CommonItem keyNameCi = ViewBindings.findChildViewById(rootView, id);
      if (keyNameCi == null) {
        break missingId;
      }

      id = R.id.keyNumber_ci;
      CommonItem keyNumberCi = ViewBindings.findChildViewById(rootView, id);
      if (keyNumberCi == null) {
        break missingId;
      }

      id = R.id.keyType_iv;
      ImageView keyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (keyTypeIv == null) {
        break missingId;
      }

      id = R.id.keyUserType_ci;
      CommonItem keyUserTypeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyUserTypeCi == null) {
        break missingId;
      }

      id = R.id.modifyPassword_ci;
      CommonItem modifyPasswordCi = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordCi == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.relaUser_ci;
      CommonItem relaUserCi = ViewBindings.findChildViewById(rootView, id);
      if (relaUserCi == null) {
        break missingId;
      }

      id = R.id.xiechiAlarmKey_si;
      SwitchItem xiechiAlarmKeySi = ViewBindings.findChildViewById(rootView, id);
      if (xiechiAlarmKeySi == null) {
        break missingId;
      }

      id = R.id.xiechiAlarmKey_tv;
      TextView xiechiAlarmKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (xiechiAlarmKeyTv == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new ActivityKeyInfoBinding((LinearLayout) rootView, deleteBtn, keyInfoIconRl,
          keyInfoIv, keyNameCi, keyNumberCi, keyTypeIv, keyUserTypeCi, modifyPasswordCi,
          navigationBar2, relaUserCi, xiechiAlarmKeySi, xiechiAlarmKeyTv);
    }
    // Converts the int id to its package:type/name string so the failure message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
