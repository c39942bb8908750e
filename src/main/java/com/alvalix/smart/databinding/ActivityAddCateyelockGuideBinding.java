/*
 * Gives typed access to the seven required views of activity_add_cateyelock_guide, held under a
 * LinearLayout root: two buttons, an image view, a NavigationBar and three text views. Callers
 * either let inflate create the hierarchy or hand an existing root to bind. Both routes end with
 * bind resolving each id in turn and constructing the instance only when all seven resolve. The
 * fields are assigned once in the private constructor and never change.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddCateyelockGuideBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final Button btnNoQrCode;

  public final Button btnSeeQrCode;

  public final ImageView imgviewGuide;

  public final NavigationBar navigationBar;

  public final TextView tvTips1;

  public final TextView tvTips2;

  public final TextView tvTitle;

  private ActivityAddCateyelockGuideBinding(LinearLayout rootView, Button btnNoQrCode,
      Button btnSeeQrCode, ImageView imgviewGuide, NavigationBar navigationBar, TextView tvTips1,
      TextView tvTips2, TextView tvTitle) {
    this.rootView = rootView;
    this.btnNoQrCode = btnNoQrCode;
    this.btnSeeQrCode = btnSeeQrCode;
    this.imgviewGuide = imgviewGuide;
    this.navigationBar = navigationBar;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddCateyelockGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddCateyelockGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; passing the
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.activity_add_cateyelock_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddCateyelockGuideBinding bind(View rootView) {
    int id;
    // Only a break leaves this block early; its last statement returns, so the throw after it runs
    // only when a lookup failed.
    missingId: {
      id = R.id.btn_no_qr_code;
      Button btnNoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnNoQrCode == null) {
        break missingId;
      }

      id = R.id.btn_see_qr_code;
      Button btnSeeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeQrCode == null) {
        break missingId;
      }

      id = R.id.imgview_guide;
      ImageView imgviewGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgviewGuide == null) {
        break missingId;
      }

      // The id name navigation_bar is also used by activity_add_cateyelock_qr_code; each binding
      // looks it up only within its own root.
      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddCateyelockGuideBinding((LinearLayout) rootView, btnNoQrCode,
          btnSeeQrCode, imgviewGuide, navigationBar, tvTips1, tvTips2, tvTitle);
    }
    // Example: if tv_tips2 is absent, tv_tips1 and every earlier view were found, id equals
    // R.id.tv_tips2, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
