/*
 * Binds dialog_fragment_third_party_auth, whose FrameLayout root holds a title, a content text and
 * agree and disagree buttons. inflate builds the tree and may attach it; bind resolves the four
 * children by id. The binding is constructed only when all four are present, otherwise bind throws
 * with the missing id's name.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

/**
 * All references are final and set once from bind, so a binding always reflects the tree it was
 * built from. Binding a different tree needs a new call to bind.
 */
public final class DialogFragmentThirdPartyAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeThirdAuthBtn;

  @NonNull
  public final TextView contentThirdAuthTv;

  @NonNull
  public final Button disagreeThirdAuthBtn;

  @NonNull
  public final TextView titleThirdAuthTv;

  private DialogFragmentThirdPartyAuthBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreeThirdAuthBtn, @NonNull TextView contentThirdAuthTv,
      @NonNull Button disagreeThirdAuthBtn, @NonNull TextView titleThirdAuthTv) {
    this.rootView = rootView;
    this.agreeThirdAuthBtn = agreeThirdAuthBtn;
    this.contentThirdAuthTv = contentThirdAuthTv;
    this.disagreeThirdAuthBtn = disagreeThirdAuthBtn;
    this.titleThirdAuthTv = titleThirdAuthTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent LayoutParams on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root, which bind then casts.
    // Passing true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_third_party_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentThirdPartyAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order agree, content, disagree, title decides which view is reported when more than
      // one is absent.
      id = R.id.agree_third_auth_btn;
      Button agreeThirdAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeThirdAuthBtn == null) {
        break missingId;
      }

      id = R.id.content_third_auth_tv;
      TextView contentThirdAuthTv = ViewBindings.findChildViewById(rootView, id);
      if (contentThirdAuthTv == null) {
        break missingId;
      }

      id = R.id.disagree_third_auth_btn;
      Button disagreeThirdAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (disagreeThirdAuthBtn == null) {
        break missingId;
      }

      id = R.id.title_third_auth_tv;
      TextView titleThirdAuthTv = ViewBindings.findChildViewById(rootView, id);
      if (titleThirdAuthTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new DialogFragmentThirdPartyAuthBinding((FrameLayout) rootView, agreeThirdAuthBtn,
          contentThirdAuthTv, disagreeThirdAuthBtn, titleThirdAuthTv);
    }
    // id still holds the failed lookup, so the message names exactly the view that stopped the
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
