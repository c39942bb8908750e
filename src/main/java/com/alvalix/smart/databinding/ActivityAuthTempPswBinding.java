package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.TempPswAuthPeriodIndicateView;

public final class ActivityAuthTempPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers and their text views are separate ids, for example authOnce_ll and authOnce_tv, and
   * bind requires both of each pair.
   */
  @NonNull
  public final LinearLayout authOnceLl;

  @NonNull
  public final TextView authOnceTv;

  @NonNull
  public final LinearLayout authPeriodLl;

  @NonNull
  public final TextView authPeriodTv;

  @NonNull
  public final TextView customTv;

  @NonNull
  public final LinearLayout endTimeSelectLl;

  @NonNull
  public final TextView endTimeSelectTv;

  @NonNull
  public final TempPswAuthPeriodIndicateView indicate;

  /**
   * The field name drops the underscore of navigationBar_2. ActivityAuthTempPswEntryBinding binds
   * the same id, each within its own root.
   */
  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final TextView oneDayTv;

  @NonNull
  public final TextView oneMonthTv;

  @NonNull
  public final TextView oneWeekTv;

  @NonNull
  public final TextView oneYearTv;

  @NonNull
  public final EditTextWithCompound phoneEt;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final EditTextWithCompound remarkEt;

  @NonNull
  public final LinearLayout startTimeSelectLl;

  @NonNull
  public final TextView startTimeSelectTv;

  /**
   * Parameters follow the order in which bind finds the views. Adding a view to this binding means
   * changing the fields, this signature and bind together.
   */
  private ActivityAuthTempPswBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authOnceLl, @NonNull TextView authOnceTv,
      @NonNull LinearLayout authPeriodLl, @NonNull TextView authPeriodTv,
      @NonNull TextView customTv, @NonNull LinearLayout endTimeSelectLl,
      @NonNull TextView endTimeSelectTv, @NonNull TempPswAuthPeriodIndicateView indicate,
      @NonNull NavigationBar navigationBar2, @NonNull TextView oneDayTv,
      @NonNull TextView oneMonthTv, @NonNull TextView oneWeekTv, @NonNull TextView oneYearTv,
      @NonNull EditTextWithCompound phoneEt, @NonNull LinearLayout phoneLl,
      @NonNull EditTextWithCompound remarkEt, @NonNull LinearLayout startTimeSelectLl,
      @NonNull TextView startTimeSelectTv) {
    this.rootView = rootView;
    this.authOnceLl = authOnceLl;
    this.authOnceTv = authOnceTv;
    this.authPeriodLl = authPeriodLl;
    this.authPeriodTv = authPeriodTv;
    this.customTv = customTv;
    this.endTimeSelectLl = endTimeSelectLl;
    this.endTimeSelectTv = endTimeSelectTv;
    this.indicate = indicate;
    this.navigationBar2 = navigationBar2;
    this.oneDayTv = oneDayTv;
    this.oneMonthTv = oneMonthTv;
    this.oneWeekTv = oneWeekTv;
    this.oneYearTv = oneYearTv;
    this.phoneEt = phoneEt;
    this.phoneLl = phoneLl;
    this.remarkEt = remarkEt;
    this.startTimeSelectLl = startTimeSelectLl;
    this.startTimeSelectTv = startTimeSelectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityAuthTempPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthTempPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attachment happens below only on request, so a given
    // parent just supplies layout params, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_temp_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthTempPswBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The nineteen lookups run in declaration order. If phone_et is found but phone_ll is not, id
    // is left holding phone_ll and the message names it, even when later views such as remark_et
    // are also missing.
    missingId: {
      id = R.id.authOnce_ll;
      LinearLayout authOnceLl = ViewBindings.findChildViewById(rootView, id);
      if (authOnceLl == null) {
        break missingId;
      }

      id = R.id.authOnce_tv;
      TextView authOnceTv = ViewBindings.findChildViewById(rootView, id);
      if (authOnceTv == null) {
        break missingId;
      }

      id = R.id.authPeriod_ll;
      LinearLayout authPeriodLl = ViewBindings.findChildViewById(rootView, id);
      if (authPeriodLl == null) {
        break missingId;
      }

      id = R.id.authPeriod_tv;
      TextView authPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (authPeriodTv == null) {
        break missingId;
      }

      id = R.id.custom_tv;
      TextView customTv = ViewBindings.findChildViewById(rootView, id);
      if (customTv == null) {
        break missingId;
      }

      id = R.id.endTimeSelect_ll;
      LinearLayout endTimeSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSelectLl == null) {
        break missingId;
      }

      id = R.id.endTimeSelect_tv;
      TextView endTimeSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSelectTv == null) {
        break missingId;
      }

      id = R.id.indicate;
      TempPswAuthPeriodIndicateView indicate = ViewBindings.findChildViewById(rootView, id);
      if (indicate == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.oneDay_tv;
      TextView oneDayTv = ViewBindings.findChildViewById(rootView, id);
      if (oneDayTv == null) {
        break missingId;
      }

      id = R.id.oneMonth_tv;
      TextView oneMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthTv == null) {
        break missingId;
      }

      id = R.id.oneWeek_tv;
      TextView oneWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekTv == null) {
        break missingId;
      }

      id = R.id.oneYear_tv;
      TextView oneYearTv = ViewBindings.findChildViewById(rootView, id);
      if (oneYearTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      // The found view is cast to EditTextWithCompound on assignment. A phone_et of another view
      // type throws ClassCastException here instead of breaking out.
      EditTextWithCompound phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_ll;
      LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLl == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditTextWithCompound remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.startTimeSelect_ll;
      LinearLayout startTimeSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSelectLl == null) {
        break missingId;
      }

      id = R.id.startTimeSelect_tv;
      TextView startTimeSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSelectTv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAuthTempPswBinding((LinearLayout) rootView, authOnceLl, authOnceTv,
          authPeriodLl, authPeriodTv, customTv, endTimeSelectLl, endTimeSelectTv, indicate,
          navigationBar2, oneDayTv, oneMonthTv, oneWeekTv, oneYearTv, phoneEt, phoneLl, remarkEt,
          startTimeSelectLl, startTimeSelectTv);
    }
    // Turns the id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
