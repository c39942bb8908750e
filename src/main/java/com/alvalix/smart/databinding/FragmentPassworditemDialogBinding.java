/*
 * Binds the password-item dialog layout, a ConstraintLayout root with two LinearLayouts and three
 * TextViews, to typed fields. inflate builds R.layout.fragment_passworditem_dialog and calls bind.
 * bind looks up each child in order and constructs the binding only if all five exist; otherwise
 * it throws, naming the first missing id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class FragmentPassworditemDialogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShare1;

  @NonNull
  public final LinearLayout llShare2;

  /**
   * Holds only a reference to the TextView; any text it shows is set by callers.
   */
  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Called only from bind after all lookups succeed, so every field is non-null.
   */
  private FragmentPassworditemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShare1, @NonNull LinearLayout llShare2, @NonNull TextView tvPwd,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.llShare1 = llShare1;
    this.llShare2 = llShare2;
    this.tvPwd = tvPwd;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassworditemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassworditemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; attachToParent only controls the addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_passworditem_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassworditemDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; e.g. tv_pwd when
    // ll_share1 and ll_share2 are present but tv_pwd is not.
    missingId: {
      id = R.id.ll_share1;
      LinearLayout llShare1 = ViewBindings.findChildViewById(rootView, id);
      if (llShare1 == null) {
        break missingId;
      }

      id = R.id.ll_share2;
      LinearLayout llShare2 = ViewBindings.findChildViewById(rootView, id);
      if (llShare2 == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentPassworditemDialogBinding((ConstraintLayout) rootView, llShare1,
          llShare2, tvPwd, tvTips1, tvTips2);
    }
    // The message carries the full resource name of the first missing view, and the error surfaces
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
