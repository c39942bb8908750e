/*
 * Gives an activity typed references to the four views of the activity_key_detial_setting layout:
 * a TagFlowLayout, the key-name field, the key-type image and the navigation bar. inflate always
 * ends in bind. bind throws an exception naming the first absent id, so an instance exists only
 * when all four views were found.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityKeyDetialSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final EditText keyNameEt;

  @NonNull
  public final ImageView keyTypeIv;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * Reached only from bind, so every argument is a view that was actually found.
   */
  private ActivityKeyDetialSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout idFlowlayout, @NonNull EditText keyNameEt,
      @NonNull ImageView keyTypeIv, @NonNull NavigationBar navigationBar2) {
    this.rootView = rootView;
    this.idFlowlayout = idFlowlayout;
    this.keyNameEt = keyNameEt;
    this.keyTypeIv = keyTypeIv;
    this.navigationBar2 = navigationBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyDetialSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyDetialSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the root afterwards, so that bind receives the layout
    // root rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_key_detial_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyDetialSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If idFlowlayout is found but keyName_et is missing, id holds keyName_et when the block is
    // left, and that name goes into the message.
    missingId: {
      id = R.id.id_flowlayout;
      TagFlowLayout idFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (idFlowlayout == null) {
        break missingId;
      }

      id = R.id.keyName_et;
      EditText keyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (keyNameEt == null) {
        break missingId;
      }

      id = R.id.keyType_iv;
      ImageView keyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (keyTypeIv == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      return new ActivityKeyDetialSettingBinding((LinearLayout) rootView, idFlowlayout, keyNameEt,
          keyTypeIv, navigationBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
