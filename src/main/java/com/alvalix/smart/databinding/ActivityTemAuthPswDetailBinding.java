/*
 * Builds a typed holder for the views of layout activity_tem_auth_psw_detail. inflate turns the
 * layout into a view tree and hands its root to bind. bind looks up twelve child views by ID and
 * passes them, with the root, to the private constructor. A caller with an already inflated tree
 * can call bind directly. The holder keeps no state beyond these final references, so inflating
 * again yields a new holder over new views.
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
import com.alvalix.smart.view.CommonItemWithoutArrow;

/**
 * Every view field is final and set once in the constructor. Each is non-null, because bind throws
 * before construction if any lookup fails.
 */
public final class ActivityTemAuthPswDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, and getRoot returns this same
   * instance every time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout passwordRl;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final CommonItem pswAllconfigCi;

  @NonNull
  public final CommonItemWithoutArrow pswCreateTypeCi;

  @NonNull
  public final CommonItemWithoutArrow pswEndTimeCi;

  @NonNull
  public final LinearLayout pswFreezeLl;

  @NonNull
  public final Button pswKeyDelete;

  @NonNull
  public final CommonItem pswRemarkCi;

  @NonNull
  public final LinearLayout pswShareLl;

  @NonNull
  public final CommonItemWithoutArrow pswStartTimeCi;

  @NonNull
  public final CommonItemWithoutArrow pswStateCi;

  @NonNull
  public final ImageView showPswIv;

  /**
   * Only bind calls this constructor, after every argument has passed its null check. It only
   * stores references.
   */
  private ActivityTemAuthPswDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout passwordRl, @NonNull TextView passwordTv,
      @NonNull CommonItem pswAllconfigCi, @NonNull CommonItemWithoutArrow pswCreateTypeCi,
      @NonNull CommonItemWithoutArrow pswEndTimeCi, @NonNull LinearLayout pswFreezeLl,
      @NonNull Button pswKeyDelete, @NonNull CommonItem pswRemarkCi,
      @NonNull LinearLayout pswShareLl, @NonNull CommonItemWithoutArrow pswStartTimeCi,
      @NonNull CommonItemWithoutArrow pswStateCi, @NonNull ImageView showPswIv) {
    this.rootView = rootView;
    this.passwordRl = passwordRl;
    this.passwordTv = passwordTv;
    this.pswAllconfigCi = pswAllconfigCi;
    this.pswCreateTypeCi = pswCreateTypeCi;
    this.pswEndTimeCi = pswEndTimeCi;
    this.pswFreezeLl = pswFreezeLl;
    this.pswKeyDelete = pswKeyDelete;
    this.pswRemarkCi = pswRemarkCi;
    this.pswShareLl = pswShareLl;
    this.pswStartTimeCi = pswStartTimeCi;
    this.pswStateCi = pswStateCi;
    this.showPswIv = showPswIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTemAuthPswDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemAuthPswDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so it returns the new root rather than the
    // parent, and bind always receives the layout's own root. A non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_tem_auth_psw_detail, parent, false);
    // If attachToParent is true and parent is null, this reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemAuthPswDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup. When a lookup returns
    // null and breaks out, id still holds the ID of the view that was missing.
    int id;
    // The lookups run in a fixed order and stop at the first null, so only the first missing ID is
    // reported. For example, if both password_tv and showPsw_iv are absent, the message names
    // password_tv.
    missingId: {
      id = R.id.password_rl;
      // The assignment casts the found view to the variable's type. A view with the right ID but a
      // different class throws ClassCastException.
      RelativeLayout passwordRl = ViewBindings.findChildViewById(rootView, id);
      if (passwordRl == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.psw_allconfig_ci;
      CommonItem pswAllconfigCi = ViewBindings.findChildViewById(rootView, id);
      if (pswAllconfigCi == null) {
        break missingId;
      }

      id = R.id.psw_createType_ci;
      CommonItemWithoutArrow pswCreateTypeCi = ViewBindings.findChildViewById(rootView, id);
      if (pswCreateTypeCi == null) {
        break missingId;
      }

      id = R.id.psw_endTime_ci;
      CommonItemWithoutArrow pswEndTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (pswEndTimeCi == null) {
        break missingId;
      }

      id = R.id.psw_freeze_ll;
      LinearLayout pswFreezeLl = ViewBindings.findChildViewById(rootView, id);
      if (pswFreezeLl == null) {
        break missingId;
      }

      id = R.id.psw_key_delete;
      Button pswKeyDelete = ViewBindings.findChildViewById(rootView, id);
      if (pswKeyDelete == null) {
        break missingId;
      }

      id = R.id.psw_remark_ci;
      CommonItem pswRemarkCi = ViewBindings.findChildViewById(rootView, id);
      if (pswRemarkCi == null) {
        break missingId;
      }

      id = R.id.psw_share_ll;
      LinearLayout pswShareLl = ViewBindings.findChildViewById(rootView, id);
      if (pswShareLl == null) {
        break missingId;
      }

      id = R.id.psw_startTime_ci;
      CommonItemWithoutArrow pswStartTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (pswStartTimeCi == null) {
        break missingId;
      }

      id = R.id.psw_state_ci;
      CommonItemWithoutArrow pswStateCi = ViewBindings.findChildViewById(rootView, id);
      if (pswStateCi == null) {
        break missingId;
      }

      id = R.id.showPsw_iv;
      ImageView showPswIv = ViewBindings.findChildViewById(rootView, id);
      if (showPswIv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a tree whose
      // root is another type, even after every child was found.
      return new ActivityTemAuthPswDetailBinding((LinearLayout) rootView, passwordRl, passwordTv,
          pswAllconfigCi, pswCreateTypeCi, pswEndTimeCi, pswFreezeLl, pswKeyDelete, pswRemarkCi,
          pswShareLl, pswStartTimeCi, pswStateCi, showPswIv);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
