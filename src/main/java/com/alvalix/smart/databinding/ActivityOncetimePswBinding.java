/*
 * Binds the activity_oncetime_psw layout, whose LinearLayout root holds a create Button, six
 * TickerView cells and three TextViews. TickerView comes from the Robinhood Ticker library and
 * animates changes to its text. inflate builds the tree, and bind resolves all ten children by id
 * before constructing the immutable holder, so callers update each view through its public field
 * without further lookups. The six cells are separate fields, not an array, so code that fills
 * them position by position must address each one by name.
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
import com.robinhood.ticker.TickerView;

public final class ActivityOncetimePswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button oncePswCreate;

  /**
   * This is the first of six TickerView cells; tv1 through tv6 are bound in numeric order, and
   * each number matches the view's id.
   */
  @NonNull
  public final TickerView oncePswTv1;

  @NonNull
  public final TickerView oncePswTv2;

  @NonNull
  public final TickerView oncePswTv3;

  @NonNull
  public final TickerView oncePswTv4;

  @NonNull
  public final TickerView oncePswTv5;

  @NonNull
  public final TickerView oncePswTv6;

  @NonNull
  public final TextView onceTimeTipSubTv;

  @NonNull
  public final TextView onceTimeTipTv;

  @NonNull
  public final TextView tvContent;

  private ActivityOncetimePswBinding(@NonNull LinearLayout rootView, @NonNull Button oncePswCreate,
      @NonNull TickerView oncePswTv1, @NonNull TickerView oncePswTv2,
      @NonNull TickerView oncePswTv3, @NonNull TickerView oncePswTv4,
      @NonNull TickerView oncePswTv5, @NonNull TickerView oncePswTv6,
      @NonNull TextView onceTimeTipSubTv, @NonNull TextView onceTimeTipTv,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.oncePswCreate = oncePswCreate;
    this.oncePswTv1 = oncePswTv1;
    this.oncePswTv2 = oncePswTv2;
    this.oncePswTv3 = oncePswTv3;
    this.oncePswTv4 = oncePswTv4;
    this.oncePswTv5 = oncePswTv5;
    this.oncePswTv6 = oncePswTv6;
    this.onceTimeTipSubTv = onceTimeTipSubTv;
    this.onceTimeTipTv = onceTimeTipTv;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOncetimePswBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOncetimePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind always receives the layout root. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_oncetime_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOncetimePswBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The ten lookups run in declaration order; the first null jumps past the return to the error
    // path, leaving id set to that view's id.
    missingId: {
      id = R.id.oncePsw_create;
      Button oncePswCreate = ViewBindings.findChildViewById(rootView, id);
      if (oncePswCreate == null) {
        break missingId;
      }

      // Each cell is looked up by its own id. If oncePsw_tv4 is absent, for example, tv1 to tv3
      // are found and then discarded, and the error names oncePsw_tv4.
      id = R.id.oncePsw_tv1;
      TickerView oncePswTv1 = ViewBindings.findChildViewById(rootView, id);
      if (oncePswTv1 == null) {
        break missingId;
      }

      id = R.id.oncePsw_tv2;
      TickerView oncePswTv2 = ViewBindings.findChildViewById(rootView, id);
      if (oncePswTv2 == null) {
        break missingId;
      }

      id = R.id.oncePsw_tv3;
      TickerView oncePswTv3 = ViewBindings.findChildViewById(rootView, id);
      if (oncePswTv3 == null) {
        break missingId;
      }

      id = R.id.oncePsw_tv4;
      TickerView oncePswTv4 = ViewBindings.findChildViewById(rootView, id);
      if (oncePswTv4 == null) {
        break missingId;
      }

      id = R.id.oncePsw_tv5;
      TickerView oncePswTv5 = ViewBindings.findChildViewById(rootView, id);
      if (oncePswTv5 == null) {
        break missingId;
      }

      id = R.id.oncePsw_tv6;
      TickerView oncePswTv6 = ViewBindings.findChildViewById(rootView, id);
      if (oncePswTv6 == null) {
        break missingId;
      }

      id = R.id.onceTimeTip_sub_tv;
      TextView onceTimeTipSubTv = ViewBindings.findChildViewById(rootView, id);
      if (onceTimeTipSubTv == null) {
        break missingId;
      }

      id = R.id.onceTimeTip_tv;
      TextView onceTimeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (onceTimeTipTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityOncetimePswBinding((LinearLayout) rootView, oncePswCreate, oncePswTv1,
          oncePswTv2, oncePswTv3, oncePswTv4, oncePswTv5, oncePswTv6, onceTimeTipSubTv, onceTimeTipTv,
          tvContent);
    }
    // Reached only when a lookup failed; the name is resolved through the resources of the same
    // root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
