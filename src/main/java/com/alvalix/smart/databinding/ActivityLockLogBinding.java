/*
 * Gives typed access to the lock-log screen's navigation bar, swipe-refresh container, log list
 * and sync row, and creates instances from the activity_lock_log layout through the data binding
 * library. The overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads. Those pass the layout id to ViewDataBinding's
 * inflateInternal or bind. Because this class is abstract, what comes back is always a concrete
 * subclass. The four view fields are set once in the constructor and never reassigned.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public abstract class ActivityLockLogBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navigationBar3;

  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final SwipeRefreshLayout svLog;

  @NonNull
  public final LinearLayout syncLayout;

  /**
   * Only subclasses call this, passing views they have already pulled out of the inflated tree;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityLockLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigationBar3, RecyclerView rvLog, SwipeRefreshLayout svLog,
      LinearLayout syncLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar3 = navigationBar3;
    this.rvLog = rvLog;
    this.svLog = svLog;
    this.syncLayout = syncLayout;
  }

  @NonNull
  public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and the caller adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_lock_log, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding to build for
    // it.
    return ViewDataBinding.<ActivityLockLogBinding>inflateInternal(inflater, R.layout.activity_lock_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result sits outside any hierarchy until
    // the caller adds its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_lock_log, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockLogBinding>inflateInternal(inflater, R.layout.activity_lock_log, null, false, component);
  }

  public static ActivityLockLogBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_lock_log tree, not some child of
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLockLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view really came from activity_lock_log; the layout id passed
    // here is what selects the binding type.
    return (ActivityLockLogBinding)bind(component, view, R.layout.activity_lock_log);
  }
}
