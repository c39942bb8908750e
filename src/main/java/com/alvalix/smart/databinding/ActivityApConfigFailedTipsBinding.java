/*
 * Gives typed access to the activity_ap_config_failed_tips layout: a LinearLayout root holding a
 * NavigationBar and a platform WebView. inflate creates the tree and passes it to bind, which
 * requires both children and throws NullPointerException naming the first one it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityApConfigFailedTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Like every field here, this is set once by the constructor and is never null once bind has
   * returned.
   */
  @NonNull
  public final WebView webView;

  private ActivityApConfigFailedTipsBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApConfigFailedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApConfigFailedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ap_config_failed_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApConfigFailedTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and returns null when none carries the
      // id, and that null is what triggers the break.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityApConfigFailedTipsBinding((LinearLayout) rootView, navigationBar2,
          webView);
    }
    // This is reached only through a break, so id names navigationBar_2 or webView, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
