/*
 * Wraps the player dialog layout. inflate builds the view tree from
 * R.layout.dialog_cateyelock_player, may add it to a parent, and then hands the root to bind. bind
 * looks up twenty-eight required child views by id and stores them in final public fields. Callers
 * reach the GL surface, the playback controls, the seek bar, the time and speed labels and the
 * action buttons through those fields instead of repeated lookups, and use getRoot to place or
 * show the whole tree. bind throws at the first child it cannot find, so a binding object exists
 * only when every listed view is present.
 */
package com.alvalix.smart.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.AudioWaveView;
import com.alvalix.smart.view.NavigationBar;

/**
 * Every field is assigned once in the private constructor, and only bind creates instances, so all
 * references on one binding come from a single lookup pass over one tree.
 */
public final class DialogCateyelockPlayerBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout whose
   * root has any other type fails with ClassCastException before a binding is made.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final ImageView backword;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final Button btnDeny;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnScreenshot;

  @NonNull
  public final Button btnSpeak;

  @NonNull
  public final Button btnVoice;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final View controlsGap;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ConstraintLayout glContent;

  /**
   * Found inside the tree like every other view. This class only holds the reference and sets no
   * renderer or render mode on it.
   */
  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final RelativeLayout mediaControls;

  @NonNull
  public final TextView message;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView netSpeed;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView playCenter;

  @NonNull
  public final TextView realTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout topLine;

  @NonNull
  public final TextView totalDuration;

  /**
   * Only bind calls this. Seven ImageViews, five Buttons and five TextViews share types in this
   * list, so swapping two arguments of the same type still compiles but wires a field to the wrong
   * view.
   */
  private DialogCateyelockPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioWaveView audioWave, @NonNull ImageView backword,
      @NonNull LinearLayout bottomLine, @NonNull Button btnDeny, @NonNull Button btnOpen,
      @NonNull Button btnScreenshot, @NonNull Button btnSpeak, @NonNull Button btnVoice,
      @NonNull LinearLayout controls, @NonNull View controlsGap, @NonNull TextView duration,
      @NonNull ImageView forward, @NonNull ImageView fullScreen,
      @NonNull ConstraintLayout glContent, @NonNull GLSurfaceView glSurfaceView,
      @NonNull ImageView imgFail, @NonNull ProgressBar loading, @NonNull ImageView mask,
      @NonNull RelativeLayout mediaControls, @NonNull TextView message,
      @NonNull NavigationBar navigationBar, @NonNull TextView netSpeed, @NonNull ImageView play,
      @NonNull ImageView playCenter, @NonNull TextView realTime, @NonNull SeekBar seekBar,
      @NonNull ConstraintLayout topLine, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.backword = backword;
    this.bottomLine = bottomLine;
    this.btnDeny = btnDeny;
    this.btnOpen = btnOpen;
    this.btnScreenshot = btnScreenshot;
    this.btnSpeak = btnSpeak;
    this.btnVoice = btnVoice;
    this.controls = controls;
    this.controlsGap = controlsGap;
    this.duration = duration;
    this.forward = forward;
    this.fullScreen = fullScreen;
    this.glContent = glContent;
    this.glSurfaceView = glSurfaceView;
    this.imgFail = imgFail;
    this.loading = loading;
    this.mask = mask;
    this.mediaControls = mediaControls;
    this.message = message;
    this.navigationBar = navigationBar;
    this.netSpeed = netSpeed;
    this.play = play;
    this.playCenter = playCenter;
    this.realTime = realTime;
    this.seekBar = seekBar;
    this.topLine = topLine;
    this.totalDuration = totalDuration;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrowly so callers need no cast to
   * use RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no parent LayoutParams and stays
   * detached, and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DialogCateyelockPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCateyelockPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent only
    // supplies LayoutParams for the root, and the explicit addView below does the attaching, so
    // bind always receives the layout's own root rather than the parent the inflater would
    // otherwise return.
    View root = inflater.inflate(R.layout.dialog_cateyelock_player, parent, false);
    // When attachToParent is true, parent must be non-null here. The one-argument overload always
    // passes false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout that is missing a view has already been added to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that carries the expected ids, not only one produced by
   * inflate. Each lookup result is null-checked in turn, and the constructor is reached only when
   * all twenty-eight are non-null.
   */
  @NonNull
  public static DialogCateyelockPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, audio_wave first and total_duration last. If both
      // mask and seek_bar were absent, the failure would name mask, because it is checked first.
      id = R.id.audio_wave;
      AudioWaveView audioWave = ViewBindings.findChildViewById(rootView, id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.backword;
      ImageView backword = ViewBindings.findChildViewById(rootView, id);
      if (backword == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      Button btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_screenshot;
      Button btnScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenshot == null) {
        break missingId;
      }

      id = R.id.btn_speak;
      Button btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.controls_gap;
      View controlsGap = ViewBindings.findChildViewById(rootView, id);
      if (controlsGap == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.gl_content;
      ConstraintLayout glContent = ViewBindings.findChildViewById(rootView, id);
      if (glContent == null) {
        break missingId;
      }

      id = R.id.gl_surface_view;
      // A wrong view type under this id shows up as a ClassCastException at this assignment, not
      // as the missing-view error below.
      GLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.img_fail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.media_controls;
      RelativeLayout mediaControls = ViewBindings.findChildViewById(rootView, id);
      if (mediaControls == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.net_speed;
      TextView netSpeed = ViewBindings.findChildViewById(rootView, id);
      if (netSpeed == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_center;
      ImageView playCenter = ViewBindings.findChildViewById(rootView, id);
      if (playCenter == null) {
        break missingId;
      }

      id = R.id.real_time;
      TextView realTime = ViewBindings.findChildViewById(rootView, id);
      if (realTime == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_line;
      ConstraintLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // This cast is the only type check on the root. It happens after all children are found, so
      // a missing child is reported before a wrong root type.
      return new DialogCateyelockPlayerBinding((RelativeLayout) rootView, audioWave, backword,
          bottomLine, btnDeny, btnOpen, btnScreenshot, btnSpeak, btnVoice, controls, controlsGap,
          duration, forward, fullScreen, glContent, glSurfaceView, imgFail, loading, mask,
          mediaControls, message, navigationBar, netSpeed, play, playCenter, realTime, seekBar,
          topLine, totalDuration);
    }
    // Reached only through a break, while id still holds the failed lookup's id. getResourceName
    // turns that integer into the full package:type/entry name, so the message reads like an id
    // with entry seek_bar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never hold a partly bound object.
    // Nothing in this class catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
