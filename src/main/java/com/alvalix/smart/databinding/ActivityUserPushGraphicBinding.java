/*
 * Binds the activity_user_push_graphic layout, with a LinearLayout root, to four children: an
 * ImageView, two TextViews and a WebView. inflate creates the tree and forwards it to bind. bind
 * checks each id in order and builds the binding only when every view is found, so the public
 * fields are never null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivityUserPushGraphicBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final WebView webView;

  private ActivityUserPushGraphicBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView centerTextView, @NonNull TextView tv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.centerTextView = centerTextView;
    this.tv = tv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPushGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPushGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflated root is returned rather than the parent.
    // Attaching happens through addView only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_user_push_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPushGraphicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before the lookup. If back and centerTextView exist but tv does not,
    // the break keeps tv's id and webView is never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.centerTextView;
      TextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.webView;
      // The typed assignment throws ClassCastException if the view with this id is not a WebView.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityUserPushGraphicBinding((LinearLayout) rootView, back, centerTextView, tv,
          webView);
    }
    // The unchecked exception names the first missing id by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
