/*
 * Gives typed access to the views of the fragment_dashboard layout through the data binding
 * library: the device list with its pull-to-refresh, the filter bar (all, locks, gateways,
 * cameras) with its mask, the background image and the scan and add buttons. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(); the concrete subclass is built
 * by the data binder mapper from the layout tag.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvalix.smart.R;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout cameraLl;

  @NonNull
  public final ConstraintLayout contentConstraint;

  @NonNull
  public final LinearLayout gateLl;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonScan;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout lockLl;

  @NonNull
  public final LinearLayout maskLl;

  @NonNull
  public final RecyclerView recyclerViewDevice;

  @NonNull
  public final SwipeRefreshLayout svDevice;

  @NonNull
  public final TextView tvChange;

  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLl, ImageView bgImage, LinearLayout cameraLl,
      ConstraintLayout contentConstraint, LinearLayout gateLl, ImageButton imageButtonAdd,
      ImageButton imageButtonScan, ImageView ivChange, LinearLayout llChange, LinearLayout lockLl,
      LinearLayout maskLl, RecyclerView recyclerViewDevice, SwipeRefreshLayout svDevice,
      TextView tvChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.bgImage = bgImage;
    this.cameraLl = cameraLl;
    this.contentConstraint = contentConstraint;
    this.gateLl = gateLl;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonScan = imageButtonScan;
    this.ivChange = ivChange;
    this.llChange = llChange;
    this.lockLl = lockLl;
    this.maskLl = maskLl;
    this.recyclerViewDevice = recyclerViewDevice;
    this.svDevice = svDevice;
    this.tvChange = tvChange;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
