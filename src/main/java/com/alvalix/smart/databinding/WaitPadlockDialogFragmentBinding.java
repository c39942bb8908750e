/*
 * Gives typed access to the views of the wait_padlock_dialog_fragment layout: its LinearLayout
 * root, the cancel text, the lockPic image and the tv1 and tv2 texts. Both inflate overloads
 * inflate that layout and end in bind, and bind can also wrap a root that was inflated elsewhere.
 * bind looks up each child under the root in a fixed order and throws on the first one missing, so
 * a returned binding never holds a null field.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class WaitPadlockDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView lockPic;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private WaitPadlockDialogFragmentBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitPadlockDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attach as false, so parent only supplies the root's layout parameters.
   * The root is added by addView afterwards only when attachToParent is true, and that path needs
   * a non-null parent.
   */
  @NonNull
  public static WaitPadlockDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait_padlock_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitPadlockDialogFragmentBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all four children were found.
      return new WaitPadlockDialogFragmentBinding((LinearLayout) rootView, cancel, lockPic, tv1,
          tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
