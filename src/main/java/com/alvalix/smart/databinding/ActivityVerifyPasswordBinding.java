/*
 * Binds the activity_verify_password layout, with a LinearLayout root, to ten children. These are
 * TextViews, an ImageView, two nested LinearLayouts and a LockPatternView, in groups named finger,
 * gesture and loginAgain. The inflate overloads build the tree and pass it to bind. bind resolves
 * every id in order and constructs the binding only when all ten are found. The first missing id
 * ends the search and is reported in an unchecked exception.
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
import com.alvalix.smart.view.LockPatternView;

public final class ActivityVerifyPasswordBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot as a LinearLayout. It is distinct from the two
   * LinearLayout fields, which are children found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fingerTv;

  @NonNull
  public final ImageView fingerVerifyIv;

  @NonNull
  public final LinearLayout fingerVerifyLl;

  @NonNull
  public final TextView fingerVerifyTv;

  @NonNull
  public final TextView gestureTv;

  @NonNull
  public final LinearLayout gestureVerifyLl;

  @NonNull
  public final LockPatternView gestureVerifyLockPatternView;

  @NonNull
  public final TextView gestureVerifyTv;

  @NonNull
  public final TextView gestureVerifyTv2;

  @NonNull
  public final TextView loginAgainTv;

  /**
   * Reached only from bind, with arguments in the same order as that call. Many share the TextView
   * type, so swapping two compiles silently.
   */
  private ActivityVerifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView fingerTv,
      @NonNull ImageView fingerVerifyIv, @NonNull LinearLayout fingerVerifyLl,
      @NonNull TextView fingerVerifyTv, @NonNull TextView gestureTv,
      @NonNull LinearLayout gestureVerifyLl, @NonNull LockPatternView gestureVerifyLockPatternView,
      @NonNull TextView gestureVerifyTv, @NonNull TextView gestureVerifyTv2,
      @NonNull TextView loginAgainTv) {
    this.rootView = rootView;
    this.fingerTv = fingerTv;
    this.fingerVerifyIv = fingerVerifyIv;
    this.fingerVerifyLl = fingerVerifyLl;
    this.fingerVerifyTv = fingerVerifyTv;
    this.gestureTv = gestureTv;
    this.gestureVerifyLl = gestureVerifyLl;
    this.gestureVerifyLockPatternView = gestureVerifyLockPatternView;
    this.gestureVerifyTv = gestureVerifyTv;
    this.gestureVerifyTv2 = gestureVerifyTv2;
    this.loginAgainTv = loginAgainTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the root comes back directly. It is added to the parent only when
    // attachToParent is true, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_verify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is updated before every lookup, a missing view leaves its own id for the error.
    // If finger_tv, finger_verify_iv and finger_verify_ll exist but finger_verify_tv does not,
    // that id is reported and the gesture and loginAgain views are not looked up.
    missingId: {
      id = R.id.finger_tv;
      TextView fingerTv = ViewBindings.findChildViewById(rootView, id);
      if (fingerTv == null) {
        break missingId;
      }

      id = R.id.finger_verify_iv;
      ImageView fingerVerifyIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerVerifyIv == null) {
        break missingId;
      }

      id = R.id.finger_verify_ll;
      // The typed assignment throws ClassCastException if the view with this id is not a
      // LinearLayout.
      LinearLayout fingerVerifyLl = ViewBindings.findChildViewById(rootView, id);
      if (fingerVerifyLl == null) {
        break missingId;
      }

      id = R.id.finger_verify_tv;
      TextView fingerVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (fingerVerifyTv == null) {
        break missingId;
      }

      id = R.id.gesture_tv;
      TextView gestureTv = ViewBindings.findChildViewById(rootView, id);
      if (gestureTv == null) {
        break missingId;
      }

      id = R.id.gesture_verify_ll;
      LinearLayout gestureVerifyLl = ViewBindings.findChildViewById(rootView, id);
      if (gestureVerifyLl == null) {
        break missingId;
      }

      id = R.id.gesture_verify_lockPatternView;
      // Same check for the LockPatternView: a view of another type under this id fails at the
      // assignment, not with the missing-view message.
      LockPatternView gestureVerifyLockPatternView = ViewBindings.findChildViewById(rootView, id);
      if (gestureVerifyLockPatternView == null) {
        break missingId;
      }

      id = R.id.gesture_verify_tv;
      TextView gestureVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (gestureVerifyTv == null) {
        break missingId;
      }

      id = R.id.gesture_verify_tv2;
      TextView gestureVerifyTv2 = ViewBindings.findChildViewById(rootView, id);
      if (gestureVerifyTv2 == null) {
        break missingId;
      }

      id = R.id.loginAgain_tv;
      TextView loginAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (loginAgainTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityVerifyPasswordBinding((LinearLayout) rootView, fingerTv, fingerVerifyIv,
          fingerVerifyLl, fingerVerifyTv, gestureTv, gestureVerifyLl, gestureVerifyLockPatternView,
          gestureVerifyTv, gestureVerifyTv2, loginAgainTv);
    }
    // Looks up the resource name of the id that failed, so the exception text shows a name instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
