/*
 * Binds the simple_video_view layout: a RelativeLayout root with a VideoView, a SeekBar, two time
 * TextViews, a control LinearLayout and four ImageViews. inflate creates the view tree and hands
 * it to bind, which looks up nine children in field order and throws NullPointerException naming
 * the first one it cannot find. videoRl is not looked up; it is the root itself, so it and getRoot
 * refer to one object. All fields are final and non-null once construction has succeeded.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class SimpleVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigPlayButton;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final ImageView fullScreenBtn;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final RelativeLayout videoRl;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView voiceIv;

  /**
   * Private, and reached only from bind after every lookup has succeeded; rootView and videoRl
   * receive the same instance.
   */
  private SimpleVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigPlayButton, @NonNull LinearLayout controlPanel,
      @NonNull ImageView fullScreenBtn, @NonNull ImageView playButton,
      @NonNull SeekBar progressBar, @NonNull TextView timeTv, @NonNull TextView totalTimeTv,
      @NonNull RelativeLayout videoRl, @NonNull VideoView videoView, @NonNull ImageView voiceIv) {
    this.rootView = rootView;
    this.bigPlayButton = bigPlayButton;
    this.controlPanel = controlPanel;
    this.fullScreenBtn = fullScreenBtn;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.timeTv = timeTv;
    this.totalTimeTv = totalTimeTv;
    this.videoRl = videoRl;
    this.videoView = videoView;
    this.voiceIv = voiceIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent supplies LayoutParams, and addView attaches only when asked. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.simple_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleVideoViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Nine lookups run in a fixed order, big_play_button first and voice_iv last; the first one to
    // fail stops the rest.
    missingId: {
      id = R.id.big_play_button;
      ImageView bigPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (bigPlayButton == null) {
        break missingId;
      }

      id = R.id.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.full_screen_btn;
      ImageView fullScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar must be a SeekBar; a view of another class with this id throws
      // ClassCastException as it is assigned.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.totalTime_tv;
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up, so it has no missing check. id keeps
      // totalTime_tv, and it is overwritten before the next lookup, so a later failure still
      // reports the right view.
      RelativeLayout videoRl = (RelativeLayout) rootView;

      id = R.id.video_view;
      // video_view must be found among the root's descendants; if it is missing, the message names
      // it.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for the rootView parameter; since videoRl's cast
      // above already succeeded, this one cannot fail.
      return new SimpleVideoViewBinding((RelativeLayout) rootView, bigPlayButton, controlPanel,
          fullScreenBtn, playButton, progressBar, timeTv, totalTimeTv, videoRl, videoView, voiceIv);
    }
    // The message carries the resource name in package:id/entry form for whichever lookup broke
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
