/*
 * View binding for the locklog_item_warn layout. It inflates the layout and keeps both the root
 * LinearLayout and the child LinearLayout found under R.id.warn_ll. The bind step fails fast with
 * a NullPointerException if that child is absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class LocklogItemWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout warnLl;

  private LocklogItemWarnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout warnLl) {
    this.rootView = rootView;
    this.warnLl = warnLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocklogItemWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocklogItemWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching by hand afterwards means bind receives
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.locklog_item_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocklogItemWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.warn_ll;
      // findChildViewById searches below rootView, and a null result means the layout has no
      // warn_ll, so the code jumps past the return.
      LinearLayout warnLl = ViewBindings.findChildViewById(rootView, id);
      if (warnLl == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new LocklogItemWarnBinding((LinearLayout) rootView, warnLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
