/*
 * Binds the user_push_deal layout, whose root is a LinearLayout, and exposes its four TextViews as
 * final fields. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child by ID in a fixed order. bind calls the private constructor only after every lookup
 * succeeds, so an instance never holds a partial set of views.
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

public final class UserPushDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private UserPushDealBinding(@NonNull LinearLayout rootView, @NonNull TextView clickTv,
      @NonNull TextView contentTv, @NonNull TextView createTimeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clickTv = clickTv;
    this.contentTv = contentTv;
    this.createTimeTv = createTimeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPushDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPushDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it; adding is done separately just below.
    View root = inflater.inflate(R.layout.user_push_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPushDealBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried, so a break leaves it on the first missing view; if
    // click_tv and content_tv are found but createTime_tv is not, the error names createTime_tv
    // and title_tv is never looked up.
    missingId: {
      id = R.id.click_tv;
      TextView clickTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.createTime_tv;
      TextView createTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new UserPushDealBinding((LinearLayout) rootView, clickTv, contentTv, createTimeTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
