/*
 * Holds typed references to the seventeen child views of the activity_transition_animation layout:
 * the add, cancel and tip views, two wave images, ll, and five left and five right dot views. The
 * inflate overloads build the tree and pass its root to bind. bind looks up every child by id in a
 * fixed order and stops at the first missing one, throwing with its resource name. Only when all
 * seventeen lookups succeed does it call the private constructor, whose final fields then never
 * change.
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

public final class ActivityTransitionAnimationBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. bind casts the passed view to LinearLayout,
   * so any other root type throws ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final TextView cancelTv;

  /**
   * The ten dot fields are typed as plain View, so any widget with these ids satisfies bind.
   * Callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View leftDot1;

  @NonNull
  public final View leftDot2;

  @NonNull
  public final View leftDot3;

  @NonNull
  public final View leftDot4;

  @NonNull
  public final View leftDot5;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View rightDot1;

  @NonNull
  public final View rightDot2;

  @NonNull
  public final View rightDot3;

  @NonNull
  public final View rightDot4;

  @NonNull
  public final View rightDot5;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ImageView waveBehindIv;

  @NonNull
  public final ImageView waveFrontIv;

  private ActivityTransitionAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addIv, @NonNull TextView addTv, @NonNull TextView cancelTv,
      @NonNull View leftDot1, @NonNull View leftDot2, @NonNull View leftDot3,
      @NonNull View leftDot4, @NonNull View leftDot5, @NonNull LinearLayout ll,
      @NonNull View rightDot1, @NonNull View rightDot2, @NonNull View rightDot3,
      @NonNull View rightDot4, @NonNull View rightDot5, @NonNull TextView tipTv,
      @NonNull ImageView waveBehindIv, @NonNull ImageView waveFrontIv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.addTv = addTv;
    this.cancelTv = cancelTv;
    this.leftDot1 = leftDot1;
    this.leftDot2 = leftDot2;
    this.leftDot3 = leftDot3;
    this.leftDot4 = leftDot4;
    this.leftDot5 = leftDot5;
    this.ll = ll;
    this.rightDot1 = rightDot1;
    this.rightDot2 = rightDot2;
    this.rightDot3 = rightDot3;
    this.rightDot4 = rightDot4;
    this.rightDot5 = rightDot5;
    this.tipTv = tipTv;
    this.waveBehindIv = waveBehindIv;
    this.waveFrontIv = waveFrontIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitionAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitionAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects. Attaching is done by addView afterwards, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transition_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitionAnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, and only the first missing
      // view in this order is named. For example, with add_iv and tip_tv both absent the message
      // names add_iv.
      id = R.id.add_iv;
      // findChildViewById is generic, so the cast to ImageView happens on assignment. A view of
      // another type under this id throws ClassCastException rather than taking the missingId
      // path.
      ImageView addIv = ViewBindings.findChildViewById(rootView, R.id.add_iv);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, R.id.add_tv);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      // The five left and five right dot ids are checked one by one in numeric order, left side
      // first.
      id = R.id.leftDot_1;
      View leftDot1 = ViewBindings.findChildViewById(rootView, R.id.leftDot_1);
      if (leftDot1 == null) {
        break missingId;
      }

      id = R.id.leftDot_2;
      View leftDot2 = ViewBindings.findChildViewById(rootView, R.id.leftDot_2);
      if (leftDot2 == null) {
        break missingId;
      }

      id = R.id.leftDot_3;
      View leftDot3 = ViewBindings.findChildViewById(rootView, R.id.leftDot_3);
      if (leftDot3 == null) {
        break missingId;
      }

      id = R.id.leftDot_4;
      View leftDot4 = ViewBindings.findChildViewById(rootView, R.id.leftDot_4);
      if (leftDot4 == null) {
        break missingId;
      }

      id = R.id.leftDot_5;
      View leftDot5 = ViewBindings.findChildViewById(rootView, R.id.leftDot_5);
      if (leftDot5 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rightDot_1;
      View rightDot1 = ViewBindings.findChildViewById(rootView, R.id.rightDot_1);
      if (rightDot1 == null) {
        break missingId;
      }

      id = R.id.rightDot_2;
      View rightDot2 = ViewBindings.findChildViewById(rootView, R.id.rightDot_2);
      if (rightDot2 == null) {
        break missingId;
      }

      id = R.id.rightDot_3;
      View rightDot3 = ViewBindings.findChildViewById(rootView, R.id.rightDot_3);
      if (rightDot3 == null) {
        break missingId;
      }

      id = R.id.rightDot_4;
      View rightDot4 = ViewBindings.findChildViewById(rootView, R.id.rightDot_4);
      if (rightDot4 == null) {
        break missingId;
      }

      id = R.id.rightDot_5;
      View rightDot5 = ViewBindings.findChildViewById(rootView, R.id.rightDot_5);
      if (rightDot5 == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, R.id.tip_tv);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.waveBehind_iv;
      ImageView waveBehindIv = ViewBindings.findChildViewById(rootView, R.id.waveBehind_iv);
      if (waveBehindIv == null) {
        break missingId;
      }

      id = R.id.waveFront_iv;
      ImageView waveFrontIv = ViewBindings.findChildViewById(rootView, R.id.waveFront_iv);
      if (waveFrontIv == null) {
        break missingId;
      }

      // Every local is non-null at this point, which upholds the @NonNull contract on each public
      // field.
      return new ActivityTransitionAnimationBinding((LinearLayout) rootView, addIv, addTv, cancelTv,
          leftDot1, leftDot2, leftDot3, leftDot4, leftDot5, ll, rightDot1, rightDot2, rightDot3,
          rightDot4, rightDot5, tipTv, waveBehindIv, waveFrontIv);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
