/*
 * Binds the activity_enter_wifi_name_password layout to typed fields: a ConstraintLayout root with
 * nested ConstraintLayouts, two EditTexts, a Button, four ImageViews, a NavigationBar and four
 * TextViews. Both inflate overloads end in bind, which fetches thirteen children by id in a fixed
 * order. The private constructor is called only after all of them are found. The root itself is
 * exposed twice, as getRoot() and as clPage, and both hold the same object.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

/**
 * Every field is final and set once by the constructor, so a binding holds exactly the views found
 * by the bind call that created it.
 */
public final class ActivityEnterWifiNamePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartAdd;

  /**
   * Not found by a lookup. It is the same ConstraintLayout as rootView, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clSsid;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView imgLockIcon;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final ImageView imgWifiIcon;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarninTips;

  private ActivityEnterWifiNamePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartAdd, @NonNull ConstraintLayout clPage,
      @NonNull ConstraintLayout clPassword, @NonNull ConstraintLayout clSsid,
      @NonNull EditText etPassword, @NonNull EditText etSsid, @NonNull ImageView imgEye,
      @NonNull ImageView imgLockIcon, @NonNull ImageView imgTips, @NonNull ImageView imgWifiIcon,
      @NonNull NavigationBar navigationBar, @NonNull TextView tvSubTitle, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvWarninTips) {
    this.rootView = rootView;
    this.btnStartAdd = btnStartAdd;
    this.clPage = clPage;
    this.clPassword = clPassword;
    this.clSsid = clSsid;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.imgEye = imgEye;
    this.imgLockIcon = imgLockIcon;
    this.imgTips = imgTips;
    this.imgWifiIcon = imgWifiIcon;
    this.navigationBar = navigationBar;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWarninTips = tvWarninTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterWifiNamePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the root is returned detached, and the caller adds it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterWifiNamePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root while it still uses the parent for layout
    // params. Attaching is done by the addView below, which fails with a null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enter_wifi_name_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterWifiNamePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order starting here; when several views are missing, the exception
      // names only the first one that returned null.
      id = R.id.btn_start_add;
      Button btnStartAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAdd == null) {
        break missingId;
      }

      // The AndroidX findChildViewById helper searches only the root's descendants, so the root
      // cannot be found that way and is cast directly. There is no null check here, and a root
      // that is not a ConstraintLayout throws ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout clPage = (ConstraintLayout) rootView;

      id = R.id.cl_password;
      // A null from any lookup breaks out of the labelled block at once, leaving id set to the
      // view that failed, and skips all later lookups.
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_ssid;
      ConstraintLayout clSsid = ViewBindings.findChildViewById(rootView, id);
      if (clSsid == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.img_lock_icon;
      ImageView imgLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLockIcon == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.img_wifi_icon;
      ImageView imgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWifiIcon == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warnin_tips;
      TextView tvWarninTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarninTips == null) {
        break missingId;
      }

      // rootView is cast again here, so the constructor gets the same object both as the root and
      // as clPage.
      return new ActivityEnterWifiNamePasswordBinding((ConstraintLayout) rootView, btnStartAdd,
          clPage, clPassword, clSsid, etPassword, etSsid, imgEye, imgLockIcon, imgTips,
          imgWifiIcon, navigationBar, tvSubTitle, tvTips, tvTitle, tvWarninTips);
    }
    // Reached only by break. For example, if every view up to img_tips is found but img_wifi_icon
    // is not, id holds img_wifi_icon and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
