/*
 * Builds a typed holder for layout activity_tmall_genie, exposing seventeen child views and the
 * LinearLayout root as final fields. inflate creates the tree from that layout and passes its root
 * to bind. bind looks the children up by ID in a fixed order and throws NullPointerException
 * naming the first one it cannot find. Only when all seventeen exist does bind call the private
 * constructor, so a built holder never has a null field. No other state is kept; each call
 * produces a new holder tied to the tree it was given.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

/**
 * Fields are declared and passed in the alphabetical order of their IDs. getRoot always returns
 * the same rootView instance given at construction.
 */
public final class ActivityTmallGenieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindDoorLock;

  @NonNull
  public final RelativeLayout bindDoorLockRl;

  /**
   * Typed as ImageView, so bind fails with ClassCastException if bind_door_lock_rl_next is some
   * other view class.
   */
  @NonNull
  public final ImageView bindDoorLockRlNext;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final LinearLayout frameContent;

  /**
   * Declared as FrameLayout, while the other containers here are LinearLayout or RelativeLayout.
   * The typed assignment in bind enforces that class.
   */
  @NonNull
  public final FrameLayout loadAndErrorFl;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final TextView reLoadTv;

  @NonNull
  public final TextView settingTmallMember;

  @NonNull
  public final RelativeLayout settingTmallMemberRl;

  @NonNull
  public final TextView tmallCurrentDoor;

  @NonNull
  public final TextView tmallInitTips;

  @NonNull
  public final LinearLayout tmallSetedLl;

  @NonNull
  public final Button tmallSetting;

  /**
   * Takes eighteen parameters, many of the same type: six TextView and four LinearLayout besides
   * the root. A reordered argument at the call in bind would still compile and silently swap
   * views.
   */
  private ActivityTmallGenieBinding(@NonNull LinearLayout rootView, @NonNull TextView bindDoorLock,
      @NonNull RelativeLayout bindDoorLockRl, @NonNull ImageView bindDoorLockRlNext,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout errorLl,
      @NonNull TextView errorMsgTv, @NonNull LinearLayout frameContent,
      @NonNull FrameLayout loadAndErrorFl, @NonNull ProgressBar loadingPb,
      @NonNull NavigationBar navigationBar2, @NonNull TextView reLoadTv,
      @NonNull TextView settingTmallMember, @NonNull RelativeLayout settingTmallMemberRl,
      @NonNull TextView tmallCurrentDoor, @NonNull TextView tmallInitTips,
      @NonNull LinearLayout tmallSetedLl, @NonNull Button tmallSetting) {
    this.rootView = rootView;
    this.bindDoorLock = bindDoorLock;
    this.bindDoorLockRl = bindDoorLockRl;
    this.bindDoorLockRlNext = bindDoorLockRlNext;
    this.contentLl = contentLl;
    this.errorLl = errorLl;
    this.errorMsgTv = errorMsgTv;
    this.frameContent = frameContent;
    this.loadAndErrorFl = loadAndErrorFl;
    this.loadingPb = loadingPb;
    this.navigationBar2 = navigationBar2;
    this.reLoadTv = reLoadTv;
    this.settingTmallMember = settingTmallMember;
    this.settingTmallMemberRl = settingTmallMemberRl;
    this.tmallCurrentDoor = tmallCurrentDoor;
    this.tmallInitTips = tmallInitTips;
    this.tmallSetedLl = tmallSetedLl;
    this.tmallSetting = tmallSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static ActivityTmallGenieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmallGenieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the new root;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_tmall_genie, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmallGenieBinding bind(@NonNull View rootView) {
    // Assigned before each of the seventeen lookups, so after a break it names the view that
    // failed.
    int id;
    // Checks stop at the first miss. For example, if error_ll and tmall_setting are both absent,
    // error_ll is reported and tmall_setting is never searched.
    missingId: {
      id = R.id.bind_door_lock;
      TextView bindDoorLock = ViewBindings.findChildViewById(rootView, id);
      if (bindDoorLock == null) {
        break missingId;
      }

      id = R.id.bind_door_lock_rl;
      RelativeLayout bindDoorLockRl = ViewBindings.findChildViewById(rootView, id);
      if (bindDoorLockRl == null) {
        break missingId;
      }

      id = R.id.bind_door_lock_rl_next;
      ImageView bindDoorLockRlNext = ViewBindings.findChildViewById(rootView, id);
      if (bindDoorLockRlNext == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.error_ll;
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.errorMsg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.frame_content;
      LinearLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.loadAndError_fl;
      FrameLayout loadAndErrorFl = ViewBindings.findChildViewById(rootView, id);
      if (loadAndErrorFl == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // navigationBar_2 resolves to the same R.id constant used by the other bindings in this
      // package.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.reLoad_tv;
      TextView reLoadTv = ViewBindings.findChildViewById(rootView, id);
      if (reLoadTv == null) {
        break missingId;
      }

      id = R.id.setting_tmall_member;
      TextView settingTmallMember = ViewBindings.findChildViewById(rootView, id);
      if (settingTmallMember == null) {
        break missingId;
      }

      id = R.id.setting_tmall_member_rl;
      RelativeLayout settingTmallMemberRl = ViewBindings.findChildViewById(rootView, id);
      if (settingTmallMemberRl == null) {
        break missingId;
      }

      id = R.id.tmall_current_door;
      TextView tmallCurrentDoor = ViewBindings.findChildViewById(rootView, id);
      if (tmallCurrentDoor == null) {
        break missingId;
      }

      id = R.id.tmall_init_tips;
      TextView tmallInitTips = ViewBindings.findChildViewById(rootView, id);
      if (tmallInitTips == null) {
        break missingId;
      }

      id = R.id.tmall_seted_ll;
      LinearLayout tmallSetedLl = ViewBindings.findChildViewById(rootView, id);
      if (tmallSetedLl == null) {
        break missingId;
      }

      id = R.id.tmall_setting;
      Button tmallSetting = ViewBindings.findChildViewById(rootView, id);
      if (tmallSetting == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Otherwise ClassCastException is
      // thrown here, even though every child was found.
      return new ActivityTmallGenieBinding((LinearLayout) rootView, bindDoorLock, bindDoorLockRl,
          bindDoorLockRlNext, contentLl, errorLl, errorMsgTv, frameContent, loadAndErrorFl,
          loadingPb, navigationBar2, reLoadTv, settingTmallMember, settingTmallMemberRl,
          tmallCurrentDoor, tmallInitTips, tmallSetedLl, tmallSetting);
    }
    // Reached only through a break, so id is always one of the seventeen IDs above.
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
