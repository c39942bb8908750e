/*
 * Wraps the wait_wakeup_dialog_fragment layout, whose RelativeLayout root contains the cancel
 * text, the lockPic image and the tv1 and tv2 texts, so callers use fields instead of doing their
 * own lookups. The inflate overloads build the view tree and pass it to bind, and bind can also be
 * given a tree inflated elsewhere. Children are looked up in the order cancel, lockPic, tv1, tv2,
 * and the first one absent ends bind with an exception.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class WaitWakeupDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView lockPic;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private WaitWakeupDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView lockPic, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.lockPic = lockPic;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitWakeupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. When attachToParent is true the
   * root is then added with addView, so parent must be non-null in that case.
   */
  @NonNull
  public static WaitWakeupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait_wakeup_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with cancel and lockPic present but tv1 absent, id is left at R.id.tv1, tv2 is never
   * searched, and the exception message ends with tv1's resource name in the package:type/entry
   * form.
   */
  @NonNull
  public static WaitWakeupDialogFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.lockPic;
      ImageView lockPic = ViewBindings.findChildViewById(rootView, id);
      if (lockPic == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new WaitWakeupDialogFragmentBinding((RelativeLayout) rootView, cancel, lockPic, tv1,
          tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
