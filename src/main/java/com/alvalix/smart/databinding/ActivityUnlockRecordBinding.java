/*
 * Holds typed references to the activity_unlock_record layout. It has a navigation bar, a
 * RelativeLayout content area, launcher and loading LinearLayouts, two progress bars, two text
 * views, an empty-state view and a PullToRefreshListView. The inflate overloads create the tree
 * and pass its root to bind, which checks the ten child ids in turn and throws, naming the first
 * absent one. Only then does it build the binding through the private constructor, whose final
 * fields keep the references tied to that one tree.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityUnlockRecordBinding implements ViewBinding {
  /**
   * Root of the tree and the result of getRoot. bind casts the passed view to LinearLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RelativeLayout recordContentLl;

  @NonNull
  public final LinearLayout recordLauncherLl;

  @NonNull
  public final TextView recordLoadTv;

  @NonNull
  public final LinearLayout recordLoadingLl;

  /**
   * Two separate ProgressBar fields back recordLoading_pb1 and recordLoading_pb2, and bind
   * requires both ids to be present.
   */
  @NonNull
  public final ProgressBar recordLoadingPb1;

  @NonNull
  public final ProgressBar recordLoadingPb2;

  @NonNull
  public final TextView recordLoadingTv;

  @NonNull
  public final CommonEmptyListView unlockRecordEmptyView;

  /**
   * PullToRefreshListView comes from the com.handmark pulltorefresh library. It is found by id
   * like the platform widgets, and a different view type under unlockRecord_lv throws
   * ClassCastException in bind.
   */
  @NonNull
  public final PullToRefreshListView unlockRecordLv;

  private ActivityUnlockRecordBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar2, @NonNull RelativeLayout recordContentLl,
      @NonNull LinearLayout recordLauncherLl, @NonNull TextView recordLoadTv,
      @NonNull LinearLayout recordLoadingLl, @NonNull ProgressBar recordLoadingPb1,
      @NonNull ProgressBar recordLoadingPb2, @NonNull TextView recordLoadingTv,
      @NonNull CommonEmptyListView unlockRecordEmptyView,
      @NonNull PullToRefreshListView unlockRecordLv) {
    this.rootView = rootView;
    this.navigationBar2 = navigationBar2;
    this.recordContentLl = recordContentLl;
    this.recordLauncherLl = recordLauncherLl;
    this.recordLoadTv = recordLoadTv;
    this.recordLoadingLl = recordLoadingLl;
    this.recordLoadingPb1 = recordLoadingPb1;
    this.recordLoadingPb2 = recordLoadingPb2;
    this.recordLoadingTv = recordLoadingTv;
    this.unlockRecordEmptyView = unlockRecordEmptyView;
    this.unlockRecordLv = unlockRecordLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. With attachToParent true
    // the root is then added by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_unlock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // navigationBar_2 is checked first, and if several ids are missing only the earliest in this
      // order is named. For example, when both are absent the message names recordLoad_tv rather
      // than unlockRecord_lv.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, R.id.navigationBar_2);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.recordContent_ll;
      RelativeLayout recordContentLl = ViewBindings.findChildViewById(rootView, R.id.recordContent_ll);
      if (recordContentLl == null) {
        break missingId;
      }

      id = R.id.recordLauncher_ll;
      LinearLayout recordLauncherLl = ViewBindings.findChildViewById(rootView, R.id.recordLauncher_ll);
      if (recordLauncherLl == null) {
        break missingId;
      }

      id = R.id.recordLoad_tv;
      TextView recordLoadTv = ViewBindings.findChildViewById(rootView, R.id.recordLoad_tv);
      if (recordLoadTv == null) {
        break missingId;
      }

      id = R.id.recordLoading_ll;
      LinearLayout recordLoadingLl = ViewBindings.findChildViewById(rootView, R.id.recordLoading_ll);
      if (recordLoadingLl == null) {
        break missingId;
      }

      id = R.id.recordLoading_pb1;
      ProgressBar recordLoadingPb1 = ViewBindings.findChildViewById(rootView, R.id.recordLoading_pb1);
      if (recordLoadingPb1 == null) {
        break missingId;
      }

      id = R.id.recordLoading_pb2;
      ProgressBar recordLoadingPb2 = ViewBindings.findChildViewById(rootView, R.id.recordLoading_pb2);
      if (recordLoadingPb2 == null) {
        break missingId;
      }

      id = R.id.recordLoading_tv;
      TextView recordLoadingTv = ViewBindings.findChildViewById(rootView, R.id.recordLoading_tv);
      if (recordLoadingTv == null) {
        break missingId;
      }

      id = R.id.unlockRecord_emptyView;
      CommonEmptyListView unlockRecordEmptyView = ViewBindings.findChildViewById(rootView, R.id.unlockRecord_emptyView);
      if (unlockRecordEmptyView == null) {
        break missingId;
      }

      id = R.id.unlockRecord_lv;
      PullToRefreshListView unlockRecordLv = ViewBindings.findChildViewById(rootView, R.id.unlockRecord_lv);
      if (unlockRecordLv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, so the @NonNull fields hold.
      return new ActivityUnlockRecordBinding((LinearLayout) rootView, navigationBar2,
          recordContentLl, recordLauncherLl, recordLoadTv, recordLoadingLl, recordLoadingPb1,
          recordLoadingPb2, recordLoadingTv, unlockRecordEmptyView, unlockRecordLv);
    }
    // Reached only through a break, and id is the last value assigned, naming the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
