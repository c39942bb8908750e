/*
 * Wraps the activity_add_cateye_qrcode_ui layout, exposing two image views, a text view and a
 * button as final fields once all are found under the LinearLayout root. inflate always inflates
 * unattached, then calls bind, and attaches to the parent only on request. bind checks ids in the
 * order QrCode_iv, close_iv, look_diagram_tv, next_btn and stops at the first one that is absent.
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

public final class ActivityAddCateyeQrcodeUiBinding implements ViewBinding 
{
  private final LinearLayout rootView;

  public final ImageView QrCodeIv;

  public final ImageView closeIv;

  public final TextView lookDiagramTv;

  public final Button nextBtn;

  private ActivityAddCateyeQrcodeUiBinding(LinearLayout rootView, ImageView QrCodeIv,
      ImageView closeIv, TextView lookDiagramTv, Button nextBtn) {
    this.rootView = rootView;
    this.QrCodeIv = QrCodeIv;
    this.closeIv = closeIv;
    this.lookDiagramTv = lookDiagramTv;
    this.nextBtn = nextBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddCateyeQrcodeUiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddCateyeQrcodeUiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_cateye_qrcode_ui, parent, false);
    // addView on a null parent throws, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddCateyeQrcodeUiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.QrCode_iv;
      ImageView QrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (QrCodeIv == null) {
        break missingId;
      }

      // close_iv is also used by other layouts, but this lookup searches only under this rootView,
      // so it finds this layout's view.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.look_diagram_tv;
      TextView lookDiagramTv = ViewBindings.findChildViewById(rootView, id);
      if (lookDiagramTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new ActivityAddCateyeQrcodeUiBinding((LinearLayout) rootView, QrCodeIv, closeIv,
          lookDiagramTv, nextBtn);
    }
    // If next_btn alone is missing, the three earlier lookups succeed, id ends as R.id.next_btn,
    // and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
