/*
 * Binds the activity_bluetooth_temp_psw_info layout, a LinearLayout root holding fourteen required
 * views: two Buttons, a NavigationBar, six CommonItemWithoutArrow rows, a nested LinearLayout,
 * several TextViews and an ImageView. inflate creates the tree and passes it to bind. bind finds
 * each view by ID one after another and constructs the binding only when all fourteen exist;
 * otherwise it fails with an exception naming the first ID it could not find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityBluetoothTempPswInfoBinding implements ViewBinding {
  /**
   * The declared type must match the cast in bind, and getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final CommonItemWithoutArrow nicknameCi;

  @NonNull
  public final Button sendAgainBtn;

  @NonNull
  public final CommonItemWithoutArrow tempIdCi;

  @NonNull
  public final CommonItemWithoutArrow tempPswEndTimeCi;

  /**
   * Both the tempPswName_ll container and its tempPswName_tv child are bound, so callers can act
   * on the row as a whole or on its text alone.
   */
  @NonNull
  public final LinearLayout tempPswNameLl;

  @NonNull
  public final TextView tempPswNameTv;

  @NonNull
  public final CommonItemWithoutArrow tempPswStartTimeCi;

  @NonNull
  public final TextView tempPswTv;

  @NonNull
  public final CommonItemWithoutArrow tempPswValidTimesCi;

  @NonNull
  public final CommonItemWithoutArrow userPhoneCi;

  @NonNull
  public final ImageView userPhotoIv;

  @NonNull
  public final TextView viewOrHidePswTv;

  /**
   * Private. bind is the only caller and passes views it has already checked against null, in the
   * same order as its lookups.
   */
  private ActivityBluetoothTempPswInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteBtn, @NonNull NavigationBar navigationBar2,
      @NonNull CommonItemWithoutArrow nicknameCi, @NonNull Button sendAgainBtn,
      @NonNull CommonItemWithoutArrow tempIdCi, @NonNull CommonItemWithoutArrow tempPswEndTimeCi,
      @NonNull LinearLayout tempPswNameLl, @NonNull TextView tempPswNameTv,
      @NonNull CommonItemWithoutArrow tempPswStartTimeCi, @NonNull TextView tempPswTv,
      @NonNull CommonItemWithoutArrow tempPswValidTimesCi,
      @NonNull CommonItemWithoutArrow userPhoneCi, @NonNull ImageView userPhotoIv,
      @NonNull TextView viewOrHidePswTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.navigationBar2 = navigationBar2;
    this.nicknameCi = nicknameCi;
    this.sendAgainBtn = sendAgainBtn;
    this.tempIdCi = tempIdCi;
    this.tempPswEndTimeCi = tempPswEndTimeCi;
    this.tempPswNameLl = tempPswNameLl;
    this.tempPswNameTv = tempPswNameTv;
    this.tempPswStartTimeCi = tempPswStartTimeCi;
    this.tempPswTv = tempPswTv;
    this.tempPswValidTimesCi = tempPswValidTimesCi;
    this.userPhoneCi = userPhoneCi;
    this.userPhotoIv = userPhotoIv;
    this.viewOrHidePswTv = viewOrHidePswTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothTempPswInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothTempPswInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself, which bind
    // needs for its cast. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_bluetooth_temp_psw_info, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothTempPswInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Every lookup writes its ID to id first, so
    // after a break id names the view that was missing.
    missingId: {
      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.nickname_ci;
      CommonItemWithoutArrow nicknameCi = ViewBindings.findChildViewById(rootView, id);
      if (nicknameCi == null) {
        break missingId;
      }

      // The lookups are sequential, so a missing view stops all the rest. For example, if
      // sendAgain_btn is absent, the ten lookups after it are skipped and only sendAgain_btn is
      // reported.
      id = R.id.sendAgain_btn;
      Button sendAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainBtn == null) {
        break missingId;
      }

      id = R.id.tempId_ci;
      CommonItemWithoutArrow tempIdCi = ViewBindings.findChildViewById(rootView, id);
      if (tempIdCi == null) {
        break missingId;
      }

      id = R.id.tempPswEndTime_ci;
      CommonItemWithoutArrow tempPswEndTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (tempPswEndTimeCi == null) {
        break missingId;
      }

      id = R.id.tempPswName_ll;
      LinearLayout tempPswNameLl = ViewBindings.findChildViewById(rootView, id);
      if (tempPswNameLl == null) {
        break missingId;
      }

      id = R.id.tempPswName_tv;
      TextView tempPswNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tempPswNameTv == null) {
        break missingId;
      }

      id = R.id.tempPswStartTime_ci;
      CommonItemWithoutArrow tempPswStartTimeCi = ViewBindings.findChildViewById(rootView, id);
      if (tempPswStartTimeCi == null) {
        break missingId;
      }

      id = R.id.tempPsw_tv;
      TextView tempPswTv = ViewBindings.findChildViewById(rootView, id);
      if (tempPswTv == null) {
        break missingId;
      }

      id = R.id.tempPswValidTimes_ci;
      CommonItemWithoutArrow tempPswValidTimesCi = ViewBindings.findChildViewById(rootView, id);
      if (tempPswValidTimesCi == null) {
        break missingId;
      }

      id = R.id.userPhone_ci;
      CommonItemWithoutArrow userPhoneCi = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneCi == null) {
        break missingId;
      }

      id = R.id.userPhoto_iv;
      ImageView userPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoIv == null) {
        break missingId;
      }

      id = R.id.viewOrHidePsw_tv;
      TextView viewOrHidePswTv = ViewBindings.findChildViewById(rootView, id);
      if (viewOrHidePswTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBluetoothTempPswInfoBinding((LinearLayout) rootView, deleteBtn,
          navigationBar2, nicknameCi, sendAgainBtn, tempIdCi, tempPswEndTimeCi, tempPswNameLl,
          tempPswNameTv, tempPswStartTimeCi, tempPswTv, tempPswValidTimesCi, userPhoneCi,
          userPhotoIv, viewOrHidePswTv);
    }
    // getResourceName converts the numeric ID into its package:id/entry name, for example one
    // ending in id/userPhoto_iv when that view is absent, and the NullPointerException carries
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
