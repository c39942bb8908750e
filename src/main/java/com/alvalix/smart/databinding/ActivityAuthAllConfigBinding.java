/*
 * Binds the views of the activity_auth_all_config layout to typed fields, so callers reach them
 * without their own id lookups. Either inflate or bind can create the binding, and both end in
 * bind. bind looks up every required child by id, in a fixed order, on the given root, and passes
 * them all to the private constructor. If any child is missing, bind throws instead of returning a
 * partial binding. All fields are final and set once, so a new layout tree needs a new binding.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.RoundAngleImageView;

public final class ActivityAuthAllConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the ten CommonItemWithoutArrow fields matches one key_*_ci id, and bind checks them in
   * the order they are declared here.
   */
  @NonNull
  public final CommonItemWithoutArrow keyAuthTypeCi;

  @NonNull
  public final CommonItemWithoutArrow keyEndTimeCi;

  @NonNull
  public final CommonItemWithoutArrow keyKeyIdCi;

  @NonNull
  public final CommonItemWithoutArrow keyKeyTypeCi;

  @NonNull
  public final CommonItemWithoutArrow keyLastUpdateTimeCi;

  @NonNull
  public final CommonItemWithoutArrow keyPhoneNoCi;

  @NonNull
  public final CommonItemWithoutArrow keyRemarkCi;

  @NonNull
  public final CommonItemWithoutArrow keyStartTimeCi;

  @NonNull
  public final CommonItemWithoutArrow keyStateCi;

  @NonNull
  public final CommonItemWithoutArrow keyValidCountCi;

  @NonNull
  public final RoundAngleImageView userIv;

  @NonNull
  public final TextView userTv;

  @NonNull
  public final TextView userUsernameTv;

  /**
   * Private, so every instance comes through bind, which has already rejected every null argument
   * before calling this.
   */
  private ActivityAuthAllConfigBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemWithoutArrow keyAuthTypeCi, @NonNull CommonItemWithoutArrow keyEndTimeCi,
      @NonNull CommonItemWithoutArrow keyKeyIdCi, @NonNull CommonItemWithoutArrow keyKeyTypeCi,
      @NonNull CommonItemWithoutArrow keyLastUpdateTimeCi,
      @NonNull CommonItemWithoutArrow keyPhoneNoCi, @NonNull CommonItemWithoutArrow keyRemarkCi,
      @NonNull CommonItemWithoutArrow keyStartTimeCi, @NonNull CommonItemWithoutArrow keyStateCi,
      @NonNull CommonItemWithoutArrow keyValidCountCi, @NonNull RoundAngleImageView userIv,
      @NonNull TextView userTv, @NonNull TextView userUsernameTv) {
    this.rootView = rootView;
    this.keyAuthTypeCi = keyAuthTypeCi;
    this.keyEndTimeCi = keyEndTimeCi;
    this.keyKeyIdCi = keyKeyIdCi;
    this.keyKeyTypeCi = keyKeyTypeCi;
    this.keyLastUpdateTimeCi = keyLastUpdateTimeCi;
    this.keyPhoneNoCi = keyPhoneNoCi;
    this.keyRemarkCi = keyRemarkCi;
    this.keyStartTimeCi = keyStartTimeCi;
    this.keyStateCi = keyStateCi;
    this.keyValidCountCi = keyValidCountCi;
    this.userIv = userIv;
    this.userTv = userTv;
    this.userUsernameTv = userUsernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthAllConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is attached to nothing and no container resolves
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthAllConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added below only on request. The
    // parent is therefore used only for layout params, and the binding wraps the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_auth_all_config, parent, false);
    // addView is called on parent directly, so true must come with a non-null container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthAllConfigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup is tested before the next one starts, so the id reported is the first missing
    // one in declaration order. For example, if key_authType_ci is found but key_endTime_ci is
    // not, id still holds key_endTime_ci when the break lands below.
    missingId: {
      id = R.id.key_authType_ci;
      CommonItemWithoutArrow keyAuthTypeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyAuthTypeCi == null) {
        break missingId;
      }

      id = R.id.key_endTime_ci;
      CommonItemWithoutArrow keyEndTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyEndTimeCi == null) {
        break missingId;
      }

      id = R.id.key_keyId_ci;
      CommonItemWithoutArrow keyKeyIdCi = ViewBindings.findChildViewById(rootView, id);
      if (keyKeyIdCi == null) {
        break missingId;
      }

      id = R.id.key_keyType_ci;
      CommonItemWithoutArrow keyKeyTypeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyKeyTypeCi == null) {
        break missingId;
      }

      id = R.id.key_lastUpdateTime_ci;
      CommonItemWithoutArrow keyLastUpdateTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyLastUpdateTimeCi == null) {
        break missingId;
      }

      id = R.id.key_phoneNo_ci;
      CommonItemWithoutArrow keyPhoneNoCi = ViewBindings.findChildViewById(rootView, id);
      if (keyPhoneNoCi == null) {
        break missingId;
      }

      id = R.id.key_remark_ci;
      CommonItemWithoutArrow keyRemarkCi = ViewBindings.findChildViewById(rootView, id);
      if (keyRemarkCi == null) {
        break missingId;
      }

      id = R.id.key_startTime_ci;
      CommonItemWithoutArrow keyStartTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (keyStartTimeCi == null) {
        break missingId;
      }

      id = R.id.key_state_ci;
      CommonItemWithoutArrow keyStateCi = ViewBindings.findChildViewById(rootView, id);
      if (keyStateCi == null) {
        break missingId;
      }

      id = R.id.key_validCount_ci;
      CommonItemWithoutArrow keyValidCountCi = ViewBindings.findChildViewById(rootView, id);
      if (keyValidCountCi == null) {
        break missingId;
      }

      id = R.id.user_iv;
      RoundAngleImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      id = R.id.user_username_tv;
      TextView userUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (userUsernameTv == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout. Any other root type throws
      // ClassCastException even when every child is present.
      return new ActivityAuthAllConfigBinding((LinearLayout) rootView, keyAuthTypeCi, keyEndTimeCi,
          keyKeyIdCi, keyKeyTypeCi, keyLastUpdateTimeCi, keyPhoneNoCi, keyRemarkCi, keyStartTimeCi,
          keyStateCi, keyValidCountCi, userIv, userTv, userUsernameTv);
    }
    // getResourceName gives the package:type/entry form, so the message ends with the entry name,
    // for example id/user_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
