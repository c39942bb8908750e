/*
 * Binds the twelve required children of the activity_share_xcx_auth layout to final fields: an
 * ImageView, a ProgressBar, the app's NavigationBar, TextViews and LinearLayouts. inflate creates
 * the view tree and delegates to bind. bind searches the root for each ID in order and throws an
 * exception naming the first absent one. Otherwise it hands all the children, together with the
 * LinearLayout root, to the private constructor.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityShareXcxAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names follow the IDs QRcode_iv and QrCode_pb, so they start with an upper-case
   * letter, unlike the other fields.
   */
  @NonNull
  public final ImageView QRcodeIv;

  @NonNull
  public final ProgressBar QrCodePb;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView lockNameTv;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final TextView reloadPicTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView validTimesTv;

  @NonNull
  public final LinearLayout xcxFreezeLl;

  @NonNull
  public final LinearLayout xcxShareLl;

  @NonNull
  public final LinearLayout xcxShareMsg;

  /**
   * Only bind calls this. Five parameters are TextViews and four are LinearLayouts, so the
   * argument order in bind must match this list, or views end up in the wrong fields without a
   * compile error.
   */
  private ActivityShareXcxAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView QRcodeIv,
      @NonNull ProgressBar QrCodePb, @NonNull LinearLayout contentView,
      @NonNull TextView endTimeTv, @NonNull TextView lockNameTv, @NonNull NavigationBar nav,
      @NonNull TextView reloadPicTv, @NonNull TextView startTimeTv,
      @NonNull TextView validTimesTv, @NonNull LinearLayout xcxFreezeLl,
      @NonNull LinearLayout xcxShareLl, @NonNull LinearLayout xcxShareMsg) {
    this.rootView = rootView;
    this.QRcodeIv = QRcodeIv;
    this.QrCodePb = QrCodePb;
    this.contentView = contentView;
    this.endTimeTv = endTimeTv;
    this.lockNameTv = lockNameTv;
    this.nav = nav;
    this.reloadPicTv = reloadPicTv;
    this.startTimeTv = startTimeTv;
    this.validTimesTv = validTimesTv;
    this.xcxFreezeLl = xcxFreezeLl;
    this.xcxShareLl = xcxShareLl;
    this.xcxShareMsg = xcxShareMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareXcxAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareXcxAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a non-null parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_share_xcx_auth, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareXcxAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookup order decides which ID is reported. If both QRcode_iv and QrCode_pb are absent, the
    // first check breaks with id set to R.id.QRcode_iv, and QrCode_pb is never searched.
    missingId: {
      id = R.id.QRcode_iv;
      ImageView QRcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (QRcodeIv == null) {
        break missingId;
      }

      id = R.id.QrCode_pb;
      ProgressBar QrCodePb = ViewBindings.findChildViewById(rootView, id);
      if (QrCodePb == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.endTime_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.lock_name_tv;
      TextView lockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lockNameTv == null) {
        break missingId;
      }

      // The same ID constant is used by ActivitySharePswAuthBinding; the lookup only searches
      // beneath this rootView.
      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.reloadPic_tv;
      TextView reloadPicTv = ViewBindings.findChildViewById(rootView, id);
      if (reloadPicTv == null) {
        break missingId;
      }

      id = R.id.startTime_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.validTimes_tv;
      TextView validTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (validTimesTv == null) {
        break missingId;
      }

      id = R.id.xcx_freeze_ll;
      LinearLayout xcxFreezeLl = ViewBindings.findChildViewById(rootView, id);
      if (xcxFreezeLl == null) {
        break missingId;
      }

      id = R.id.xcx_share_ll;
      LinearLayout xcxShareLl = ViewBindings.findChildViewById(rootView, id);
      if (xcxShareLl == null) {
        break missingId;
      }

      id = R.id.xcx_share_msg;
      LinearLayout xcxShareMsg = ViewBindings.findChildViewById(rootView, id);
      if (xcxShareMsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException at this point.
      return new ActivityShareXcxAuthBinding((LinearLayout) rootView, QRcodeIv, QrCodePb,
          contentView, endTimeTv, lockNameTv, nav, reloadPicTv, startTimeTv, validTimesTv,
          xcxFreezeLl, xcxShareLl, xcxShareMsg);
    }
    // Reached only when a lookup returned null; the message carries that ID's resource name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
