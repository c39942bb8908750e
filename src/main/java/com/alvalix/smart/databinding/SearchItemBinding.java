/*
 * Binds the search_item layout, whose root is a RelativeLayout, to eight typed child fields, among
 * them a RoundAngleImageView and a plain View. inflate creates the views and always finishes
 * through bind, which resolves each id in the order the fields are declared. A missing child stops
 * construction with a NullPointerException that names that child, so an instance never exists with
 * a null field. The references are final, and nothing here changes them after construction.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrow;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RoundAngleImageView iv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView searchResultName;

  @NonNull
  public final TextView tvAppAccess;

  @NonNull
  public final TextView userUsernicknameTv;

  @NonNull
  public final TextView userlableTv;

  private SearchItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout arrow,
      @NonNull View bottomLine, @NonNull RoundAngleImageView iv, @NonNull ImageView ivArrow,
      @NonNull TextView searchResultName, @NonNull TextView tvAppAccess,
      @NonNull TextView userUsernicknameTv, @NonNull TextView userlableTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomLine = bottomLine;
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.searchResultName = searchResultName;
    this.tvAppAccess = tvAppAccess;
    this.userUsernicknameTv = userUsernicknameTv;
    this.userlableTv = userlableTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent, so the root's layout_ attributes are not applied
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent is used only to build LayoutParams, and addView
    // below attaches when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, arrow first and userlable_tv last, and the first one that
    // fails decides the reported id.
    missingId: {
      id = R.id.arrow;
      LinearLayout arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      // bottomLine is typed as plain View, so a widget of any class with this id passes the
      // lookup.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv;
      // The view found for iv is cast to RoundAngleImageView as it is assigned; a view of another
      // class here throws ClassCastException, not the missing-view error.
      RoundAngleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      id = R.id.tv_app_access;
      TextView tvAppAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAccess == null) {
        break missingId;
      }

      id = R.id.user_usernickname_tv;
      TextView userUsernicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (userUsernicknameTv == null) {
        break missingId;
      }

      id = R.id.userlable_tv;
      TextView userlableTv = ViewBindings.findChildViewById(rootView, id);
      if (userlableTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eight lookups have succeeded.
      return new SearchItemBinding((RelativeLayout) rootView, arrow, bottomLine, iv, ivArrow,
          searchResultName, tvAppAccess, userUsernicknameTv, userlableTv);
    }
    // The resource name, in package:id/entry form, makes the message name the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
