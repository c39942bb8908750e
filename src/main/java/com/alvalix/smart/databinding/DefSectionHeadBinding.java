/*
 * Binds the def_section_head layout, a FrameLayout root containing a header TextView and a
 * FrameLayout named more. inflate creates the tree and calls bind, which looks up header and more
 * and returns a holder. Unlike the other fields, cardView is not searched for; it is the root
 * itself.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class DefSectionHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final TextView header;

  @NonNull
  public final FrameLayout more;

  /**
   * cardView and rootView receive the same object from bind, so getRoot and cardView always refer
   * to one view.
   */
  private DefSectionHeadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull TextView header, @NonNull FrameLayout more) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.header = header;
    this.more = more;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.def_section_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefSectionHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This root cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view NullPointerException.
      FrameLayout cardView = (FrameLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // If header was found but more is absent, id now holds R.id.more and the message names more.
      id = R.id.more;
      FrameLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      return new DefSectionHeadBinding((FrameLayout) rootView, cardView, header, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
