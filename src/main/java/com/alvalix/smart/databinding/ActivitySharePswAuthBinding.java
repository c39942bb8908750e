/*
 * Exposes the seventeen required children of the activity_share_psw_auth layout as final typed
 * fields, among them six separate TextViews (psw_tv1 to psw_tv6) and several LinearLayouts.
 * inflate turns the layout into a view tree and calls bind. bind finds each child beneath the root
 * in a fixed order and stops at the first one that is absent, throwing with its resource name.
 * Otherwise it builds the binding with the root cast to LinearLayout. Fields never change after
 * construction, so a binding always refers to the tree it was bound from.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivitySharePswAuthBinding implements ViewBinding {
  /**
   * Not the same view as contentView: this is the root passed to bind, while contentView is a
   * descendant found by R.id.content_view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final TextView passwordAtv;

  @NonNull
  public final LinearLayout pswCopyLl;

  @NonNull
  public final TextView pswEndTimeTv;

  @NonNull
  public final LinearLayout pswShareLl;

  @NonNull
  public final LinearLayout pswSmsLl;

  @NonNull
  public final TextView pswStartTimeTv;

  @NonNull
  public final TextView pswTip;

  /**
   * pswTv1 through pswTv6 are independent fields with nothing here grouping them, so callers
   * address each one by name.
   */
  @NonNull
  public final TextView pswTv1;

  @NonNull
  public final TextView pswTv2;

  @NonNull
  public final TextView pswTv3;

  @NonNull
  public final TextView pswTv4;

  @NonNull
  public final TextView pswTv5;

  @NonNull
  public final TextView pswTv6;

  @NonNull
  public final TextView pswUseTipTv;

  @NonNull
  public final LinearLayout sixPswLl;

  /**
   * Only bind calls this. Eleven of the parameters are TextViews and five are LinearLayouts, so
   * the argument order in bind must match this list exactly; a swap would compile silently.
   */
  private ActivitySharePswAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull NavigationBar nav,
      @NonNull TextView passwordAtv, @NonNull LinearLayout pswCopyLl,
      @NonNull TextView pswEndTimeTv, @NonNull LinearLayout pswShareLl,
      @NonNull LinearLayout pswSmsLl, @NonNull TextView pswStartTimeTv,
      @NonNull TextView pswTip, @NonNull TextView pswTv1, @NonNull TextView pswTv2,
      @NonNull TextView pswTv3, @NonNull TextView pswTv4, @NonNull TextView pswTv5,
      @NonNull TextView pswTv6, @NonNull TextView pswUseTipTv, @NonNull LinearLayout sixPswLl) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.nav = nav;
    this.passwordAtv = passwordAtv;
    this.pswCopyLl = pswCopyLl;
    this.pswEndTimeTv = pswEndTimeTv;
    this.pswShareLl = pswShareLl;
    this.pswSmsLl = pswSmsLl;
    this.pswStartTimeTv = pswStartTimeTv;
    this.pswTip = pswTip;
    this.pswTv1 = pswTv1;
    this.pswTv2 = pswTv2;
    this.pswTv3 = pswTv3;
    this.pswTv4 = pswTv4;
    this.pswTv5 = pswTv5;
    this.pswTv6 = pswTv6;
    this.pswUseTipTv = pswUseTipTv;
    this.sixPswLl = sixPswLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePswAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePswAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, if non-null, only provides layout params
    // for the inflated root.
    View root = inflater.inflate(R.layout.activity_share_psw_auth, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // must pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePswAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // For example, if psw_tv4 is absent, the lookups from content_view through psw_tv3 succeed and
    // id is R.id.psw_tv4 at the break. The lookups for psw_tv5, psw_tv6, psw_useTip_tv and
    // sixPsw_ll are skipped, so only psw_tv4 is reported even if those are missing too.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nav;
      // R.id.nav and R.id.content_view are also used by ActivityShareXcxAuthBinding; the search is
      // confined to this root, so the same IDs in another layout do not interfere.
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.password_atv;
      TextView passwordAtv = ViewBindings.findChildViewById(rootView, id);
      if (passwordAtv == null) {
        break missingId;
      }

      id = R.id.psw_copy_ll;
      LinearLayout pswCopyLl = ViewBindings.findChildViewById(rootView, id);
      if (pswCopyLl == null) {
        break missingId;
      }

      id = R.id.psw_endTime_tv;
      TextView pswEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pswEndTimeTv == null) {
        break missingId;
      }

      id = R.id.psw_share_ll;
      LinearLayout pswShareLl = ViewBindings.findChildViewById(rootView, id);
      if (pswShareLl == null) {
        break missingId;
      }

      id = R.id.psw_sms_ll;
      LinearLayout pswSmsLl = ViewBindings.findChildViewById(rootView, id);
      if (pswSmsLl == null) {
        break missingId;
      }

      id = R.id.psw_startTime_tv;
      TextView pswStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pswStartTimeTv == null) {
        break missingId;
      }

      id = R.id.psw_tip;
      TextView pswTip = ViewBindings.findChildViewById(rootView, id);
      if (pswTip == null) {
        break missingId;
      }

      id = R.id.psw_tv1;
      TextView pswTv1 = ViewBindings.findChildViewById(rootView, id);
      if (pswTv1 == null) {
        break missingId;
      }

      id = R.id.psw_tv2;
      TextView pswTv2 = ViewBindings.findChildViewById(rootView, id);
      if (pswTv2 == null) {
        break missingId;
      }

      id = R.id.psw_tv3;
      TextView pswTv3 = ViewBindings.findChildViewById(rootView, id);
      if (pswTv3 == null) {
        break missingId;
      }

      id = R.id.psw_tv4;
      TextView pswTv4 = ViewBindings.findChildViewById(rootView, id);
      if (pswTv4 == null) {
        break missingId;
      }

      id = R.id.psw_tv5;
      TextView pswTv5 = ViewBindings.findChildViewById(rootView, id);
      if (pswTv5 == null) {
        break missingId;
      }

      id = R.id.psw_tv6;
      TextView pswTv6 = ViewBindings.findChildViewById(rootView, id);
      if (pswTv6 == null) {
        break missingId;
      }

      id = R.id.psw_useTip_tv;
      TextView pswUseTipTv = ViewBindings.findChildViewById(rootView, id);
      if (pswUseTipTv == null) {
        break missingId;
      }

      id = R.id.sixPsw_ll;
      LinearLayout sixPswLl = ViewBindings.findChildViewById(rootView, id);
      if (sixPswLl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after every child was found.
      return new ActivitySharePswAuthBinding((LinearLayout) rootView, contentView, nav,
          passwordAtv, pswCopyLl, pswEndTimeTv, pswShareLl, pswSmsLl, pswStartTimeTv, pswTip,
          pswTv1, pswTv2, pswTv3, pswTv4, pswTv5, pswTv6, pswUseTipTv, sixPswLl);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
