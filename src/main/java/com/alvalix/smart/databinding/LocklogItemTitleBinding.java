/*
 * View binding for the locklog_item_title layout. inflate builds the view tree and bind looks up
 * its one TextView, title_str. Both return a holder whose root is the top LinearLayout, so callers
 * reach the text view without calling findViewById themselves.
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

public final class LocklogItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleStr;

  private LocklogItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleStr) {
    this.rootView = rootView;
    this.titleStr = titleStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocklogItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocklogItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the inflated
    // layout rather than the parent, which is the view bind needs; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.locklog_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocklogItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, and control falls through to the
    // exception.
    missingId: {
      id = R.id.title_str;
      TextView titleStr = ViewBindings.findChildViewById(rootView, id);
      if (titleStr == null) {
        break missingId;
      }

      return new LocklogItemTitleBinding((LinearLayout) rootView, titleStr);
    }
    // The id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
