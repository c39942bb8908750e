/*
 * Gives typed access to the views of one lock log row through the data binding library: the
 * flag, the time and content texts, the device icon and the two head pictures.
 * LocklogItemSingleBindingImpl, built by the data binder mapper, fills the fields.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public abstract class LocklogItemSingleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final RoundAngleImageView ivHead;

  @NonNull
  public final RoundAngleImageView ivHead2;

  @NonNull
  public final ImageView logFlag;

  @NonNull
  public final TextView tvContentStr;

  @NonNull
  public final TextView tvTimeStr;

  protected LocklogItemSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, RoundAngleImageView ivHead, RoundAngleImageView ivHead2,
      ImageView logFlag, TextView tvContentStr, TextView tvTimeStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ivHead = ivHead;
    this.ivHead2 = ivHead2;
    this.logFlag = logFlag;
    this.tvContentStr = tvContentStr;
    this.tvTimeStr = tvTimeStr;
  }

  @NonNull
  public static LocklogItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.locklog_item_single, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LocklogItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocklogItemSingleBinding>inflateInternal(inflater, R.layout.locklog_item_single, root, attachToRoot, component);
  }

  @NonNull
  public static LocklogItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.locklog_item_single, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LocklogItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocklogItemSingleBinding>inflateInternal(inflater, R.layout.locklog_item_single, null, false, component);
  }

  public static LocklogItemSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LocklogItemSingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocklogItemSingleBinding)bind(component, view, R.layout.locklog_item_single);
  }
}
