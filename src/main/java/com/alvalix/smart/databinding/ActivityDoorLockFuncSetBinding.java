/*
 * Gives typed access to the views of the activity_door_lock_func_set layout, so callers can reach
 * each switch row, seek bar, label and container without repeating id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every required child by id in a
 * fixed order and calls the private constructor only once all of them are found, so an instance
 * never holds a null field. The binding keeps no state beyond these final references. A missing
 * child, or a root that is not a LinearLayout, makes bind throw instead of returning.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this class. Every public
 * field is final and is set exactly once, in the constructor.
 */
public final class ActivityDoorLockFuncSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that bind received,
   * cast to LinearLayout, and is never rebuilt.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, the other fields ending in Si, and innerLockEle are project SwitchItem views. The
   * binding only stores them; it attaches no listeners and sets no checked state.
   */
  @NonNull
  public final SwitchItem antiLockFuncSi;

  @NonNull
  public final ImageView faceSensitivityArrow;

  @NonNull
  public final RelativeLayout faceSensitivityRl;

  @NonNull
  public final TextView faceSensitivityTailTv;

  @NonNull
  public final TextView faceSensitivityTv;

  @NonNull
  public final SwitchItem innerLockEle;

  @NonNull
  public final SwitchItem localUnlockModeSi;

  @NonNull
  public final LinearLayout lockBlockLevelLl;

  @NonNull
  public final SwitchItem lockCapSi;

  @NonNull
  public final SwitchItem lockCoreAlarmSi;

  @NonNull
  public final LinearLayout lockTougeLockLl;

  @NonNull
  public final LinearLayout lockTougeUnlockLl;

  @NonNull
  public final LinearLayout lockVoidCtrlLl;

  @NonNull
  public final LinearLayout lockWaitTimeLl;

  @NonNull
  public final CommonItem motorDirectionCi;

  /**
   * Bound from the id navigationBar_2; the field name drops the underscore before the digit. The
   * camera-list binding uses the same id, but each lookup searches only its own root, so the two
   * do not clash.
   */
  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final SwitchItem normallyOpenModeSi;

  /**
   * The five IndicatorSeekBar fields come from the warkiz widget library. The binding sets no
   * range, tick count or progress on them, so any such setup happens elsewhere.
   */
  @NonNull
  public final IndicatorSeekBar sbAutoLockTime;

  @NonNull
  public final IndicatorSeekBar sbLockBackTime;

  @NonNull
  public final IndicatorSeekBar sbLockBlockLevel;

  @NonNull
  public final IndicatorSeekBar sbLockGoTime;

  @NonNull
  public final IndicatorSeekBar sbVoice;

  @NonNull
  public final LinearLayout sbVoiceLl;

  @NonNull
  public final CommonItem sysLanguageCi;

  @NonNull
  public final SwitchItem tamperAlarmSi;

  /**
   * The tvAo, tvBl, tvBt, tvGt and tvVo groups hold 4, 4, 3, 5 and 5 TextViews. Each numeric
   * suffix mirrors the id suffix (tv_ao0 becomes tvAo0), and the binding gives the index no other
   * meaning.
   */
  @NonNull
  public final TextView tvAo0;

  @NonNull
  public final TextView tvAo1;

  @NonNull
  public final TextView tvAo2;

  @NonNull
  public final TextView tvAo3;

  @NonNull
  public final TextView tvBl0;

  @NonNull
  public final TextView tvBl1;

  @NonNull
  public final TextView tvBl2;

  @NonNull
  public final TextView tvBl3;

  @NonNull
  public final TextView tvBt0;

  @NonNull
  public final TextView tvBt1;

  @NonNull
  public final TextView tvBt2;

  @NonNull
  public final TextView tvGt0;

  @NonNull
  public final TextView tvGt1;

  @NonNull
  public final TextView tvGt2;

  @NonNull
  public final TextView tvGt3;

  @NonNull
  public final TextView tvGt4;

  @NonNull
  public final TextView tvVo0;

  @NonNull
  public final TextView tvVo1;

  @NonNull
  public final TextView tvVo2;

  @NonNull
  public final TextView tvVo3;

  @NonNull
  public final TextView tvVo4;

  @NonNull
  public final CommonItem unLockDirectionCi;

  @NonNull
  public final SwitchItem voiceOnSi;

  /**
   * Private, so only bind can create an instance, and bind null-checks every argument first. The
   * parameter order must match the call in bind exactly: many parameters share a type, so a
   * swapped pair would still compile but would bind the wrong views.
   */
  private ActivityDoorLockFuncSetBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItem antiLockFuncSi, @NonNull ImageView faceSensitivityArrow,
      @NonNull RelativeLayout faceSensitivityRl, @NonNull TextView faceSensitivityTailTv,
      @NonNull TextView faceSensitivityTv, @NonNull SwitchItem innerLockEle,
      @NonNull SwitchItem localUnlockModeSi, @NonNull LinearLayout lockBlockLevelLl,
      @NonNull SwitchItem lockCapSi, @NonNull SwitchItem lockCoreAlarmSi,
      @NonNull LinearLayout lockTougeLockLl, @NonNull LinearLayout lockTougeUnlockLl,
      @NonNull LinearLayout lockVoidCtrlLl, @NonNull LinearLayout lockWaitTimeLl,
      @NonNull CommonItem motorDirectionCi, @NonNull NavigationBar navigationBar2,
      @NonNull SwitchItem normallyOpenModeSi, @NonNull IndicatorSeekBar sbAutoLockTime,
      @NonNull IndicatorSeekBar sbLockBackTime, @NonNull IndicatorSeekBar sbLockBlockLevel,
      @NonNull IndicatorSeekBar sbLockGoTime, @NonNull IndicatorSeekBar sbVoice,
      @NonNull LinearLayout sbVoiceLl, @NonNull CommonItem sysLanguageCi,
      @NonNull SwitchItem tamperAlarmSi, @NonNull TextView tvAo0, @NonNull TextView tvAo1,
      @NonNull TextView tvAo2, @NonNull TextView tvAo3, @NonNull TextView tvBl0,
      @NonNull TextView tvBl1, @NonNull TextView tvBl2, @NonNull TextView tvBl3,
      @NonNull TextView tvBt0, @NonNull TextView tvBt1, @NonNull TextView tvBt2,
      @NonNull TextView tvGt0, @NonNull TextView tvGt1, @NonNull TextView tvGt2,
      @NonNull TextView tvGt3, @NonNull TextView tvGt4, @NonNull TextView tvVo0,
      @NonNull TextView tvVo1, @NonNull TextView tvVo2, @NonNull TextView tvVo3,
      @NonNull TextView tvVo4, @NonNull CommonItem unLockDirectionCi,
      @NonNull SwitchItem voiceOnSi) {
    this.rootView = rootView;
    this.antiLockFuncSi = antiLockFuncSi;
    this.faceSensitivityArrow = faceSensitivityArrow;
    this.faceSensitivityRl = faceSensitivityRl;
    this.faceSensitivityTailTv = faceSensitivityTailTv;
    this.faceSensitivityTv = faceSensitivityTv;
    this.innerLockEle = innerLockEle;
    this.localUnlockModeSi = localUnlockModeSi;
    this.lockBlockLevelLl = lockBlockLevelLl;
    this.lockCapSi = lockCapSi;
    this.lockCoreAlarmSi = lockCoreAlarmSi;
    this.lockTougeLockLl = lockTougeLockLl;
    this.lockTougeUnlockLl = lockTougeUnlockLl;
    this.lockVoidCtrlLl = lockVoidCtrlLl;
    this.lockWaitTimeLl = lockWaitTimeLl;
    this.motorDirectionCi = motorDirectionCi;
    this.navigationBar2 = navigationBar2;
    this.normallyOpenModeSi = normallyOpenModeSi;
    this.sbAutoLockTime = sbAutoLockTime;
    this.sbLockBackTime = sbLockBackTime;
    this.sbLockBlockLevel = sbLockBlockLevel;
    this.sbLockGoTime = sbLockGoTime;
    this.sbVoice = sbVoice;
    this.sbVoiceLl = sbVoiceLl;
    this.sysLanguageCi = sysLanguageCi;
    this.tamperAlarmSi = tamperAlarmSi;
    this.tvAo0 = tvAo0;
    this.tvAo1 = tvAo1;
    this.tvAo2 = tvAo2;
    this.tvAo3 = tvAo3;
    this.tvBl0 = tvBl0;
    this.tvBl1 = tvBl1;
    this.tvBl2 = tvBl2;
    this.tvBl3 = tvBl3;
    this.tvBt0 = tvBt0;
    this.tvBt1 = tvBt1;
    this.tvBt2 = tvBt2;
    this.tvGt0 = tvGt0;
    this.tvGt1 = tvGt1;
    this.tvGt2 = tvGt2;
    this.tvGt3 = tvGt3;
    this.tvGt4 = tvGt4;
    this.tvVo0 = tvVo0;
    this.tvVo1 = tvVo1;
    this.tvVo2 = tvVo2;
    this.tvVo3 = tvVo3;
    this.tvVo4 = tvVo4;
    this.unLockDirectionCi = unLockDirectionCi;
    this.voiceOnSi = voiceOnSi;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout. Every call returns the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The layout root therefore gets no LayoutParams from
   * a container, and the caller must place it somewhere itself.
   */
  @NonNull
  public static ActivityDoorLockFuncSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorLockFuncSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than parent. A
    // non-null parent still supplies LayoutParams for that root. Attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_door_lock_func_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // root is added before bind runs, so if a lookup then fails, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checking happens in bind. Inflating adds nothing else, so a tree inflated elsewhere
    // can be passed straight to bind with the same result.
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields. The first absent id stops the search, so only one
   * missing view is reported per failure, even when several are absent.
   */
  @NonNull
  public static ActivityDoorLockFuncSetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block acts as a forward jump: break skips the remaining lookups and the return.
    // Each id is assigned before its lookup, so at the jump id always holds the id of the lookup
    // that just failed.
    missingId: {
      id = R.id.antiLockFunc_si;
      // findChildViewById searches below rootView and returns its result as the declared type. A
      // view with the right id but a different class fails here with ClassCastException instead of
      // taking the null path.
      SwitchItem antiLockFuncSi = ViewBindings.findChildViewById(rootView, id);
      if (antiLockFuncSi == null) {
        break missingId;
      }

      id = R.id.face_sensitivity_arrow;
      ImageView faceSensitivityArrow = ViewBindings.findChildViewById(rootView, id);
      if (faceSensitivityArrow == null) {
        break missingId;
      }

      id = R.id.face_sensitivity_rl;
      RelativeLayout faceSensitivityRl = ViewBindings.findChildViewById(rootView, id);
      if (faceSensitivityRl == null) {
        break missingId;
      }

      id = R.id.face_sensitivity_tail_tv;
      TextView faceSensitivityTailTv = ViewBindings.findChildViewById(rootView, id);
      if (faceSensitivityTailTv == null) {
        break missingId;
      }

      id = R.id.face_sensitivity_tv;
      TextView faceSensitivityTv = ViewBindings.findChildViewById(rootView, id);
      if (faceSensitivityTv == null) {
        break missingId;
      }

      id = R.id.inner_lock_ele;
      SwitchItem innerLockEle = ViewBindings.findChildViewById(rootView, id);
      if (innerLockEle == null) {
        break missingId;
      }

      id = R.id.localUnlockMode_si;
      SwitchItem localUnlockModeSi = ViewBindings.findChildViewById(rootView, id);
      if (localUnlockModeSi == null) {
        break missingId;
      }

      id = R.id.lock_block_level_ll;
      LinearLayout lockBlockLevelLl = ViewBindings.findChildViewById(rootView, id);
      if (lockBlockLevelLl == null) {
        break missingId;
      }

      id = R.id.lock_cap_si;
      SwitchItem lockCapSi = ViewBindings.findChildViewById(rootView, id);
      if (lockCapSi == null) {
        break missingId;
      }

      id = R.id.lockCoreAlarm_si;
      SwitchItem lockCoreAlarmSi = ViewBindings.findChildViewById(rootView, id);
      if (lockCoreAlarmSi == null) {
        break missingId;
      }

      id = R.id.lock_touge_lock_ll;
      LinearLayout lockTougeLockLl = ViewBindings.findChildViewById(rootView, id);
      if (lockTougeLockLl == null) {
        break missingId;
      }

      id = R.id.lock_touge_unlock_ll;
      LinearLayout lockTougeUnlockLl = ViewBindings.findChildViewById(rootView, id);
      if (lockTougeUnlockLl == null) {
        break missingId;
      }

      id = R.id.lock_void_ctrl_ll;
      LinearLayout lockVoidCtrlLl = ViewBindings.findChildViewById(rootView, id);
      if (lockVoidCtrlLl == null) {
        break missingId;
      }

      id = R.id.lock_wait_time_ll;
      LinearLayout lockWaitTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (lockWaitTimeLl == null) {
        break missingId;
      }

      id = R.id.motor_direction_ci;
      CommonItem motorDirectionCi = ViewBindings.findChildViewById(rootView, id);
      if (motorDirectionCi == null) {
        break missingId;
      }

      // The id here is navigationBar_2, which differs in spelling from the field navigationBar2.
      // Renaming the id in the layout means changing only this lookup, not the field.
      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.normallyOpenMode_si;
      SwitchItem normallyOpenModeSi = ViewBindings.findChildViewById(rootView, id);
      if (normallyOpenModeSi == null) {
        break missingId;
      }

      id = R.id.sb_auto_lock_time;
      IndicatorSeekBar sbAutoLockTime = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoLockTime == null) {
        break missingId;
      }

      id = R.id.sb_lock_back_time;
      IndicatorSeekBar sbLockBackTime = ViewBindings.findChildViewById(rootView, id);
      if (sbLockBackTime == null) {
        break missingId;
      }

      id = R.id.sb_lock_block_level;
      IndicatorSeekBar sbLockBlockLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbLockBlockLevel == null) {
        break missingId;
      }

      id = R.id.sb_lock_go_time;
      IndicatorSeekBar sbLockGoTime = ViewBindings.findChildViewById(rootView, id);
      if (sbLockGoTime == null) {
        break missingId;
      }

      id = R.id.sb_voice;
      IndicatorSeekBar sbVoice = ViewBindings.findChildViewById(rootView, id);
      if (sbVoice == null) {
        break missingId;
      }

      id = R.id.sb_voice_ll;
      LinearLayout sbVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (sbVoiceLl == null) {
        break missingId;
      }

      id = R.id.sysLanguage_ci;
      CommonItem sysLanguageCi = ViewBindings.findChildViewById(rootView, id);
      if (sysLanguageCi == null) {
        break missingId;
      }

      id = R.id.tamperAlarm_si;
      SwitchItem tamperAlarmSi = ViewBindings.findChildViewById(rootView, id);
      if (tamperAlarmSi == null) {
        break missingId;
      }

      // Twenty-one label lookups follow, one per TextView. Adding a label means adding a field, a
      // constructor parameter, an assignment, a lookup and an argument, each in the matching
      // position.
      id = R.id.tv_ao0;
      TextView tvAo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAo0 == null) {
        break missingId;
      }

      id = R.id.tv_ao1;
      TextView tvAo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAo1 == null) {
        break missingId;
      }

      id = R.id.tv_ao2;
      TextView tvAo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAo2 == null) {
        break missingId;
      }

      id = R.id.tv_ao3;
      TextView tvAo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAo3 == null) {
        break missingId;
      }

      id = R.id.tv_bl0;
      TextView tvBl0 = ViewBindings.findChildViewById(rootView, id);
      if (tvBl0 == null) {
        break missingId;
      }

      id = R.id.tv_bl1;
      TextView tvBl1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBl1 == null) {
        break missingId;
      }

      // Worked case: if tv_bl2 were absent, id holds R.id.tv_bl2 when the break fires. tv_bl3 and
      // every later lookup never run, and the message ends with tv_bl2's resource name.
      id = R.id.tv_bl2;
      TextView tvBl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBl2 == null) {
        break missingId;
      }

      id = R.id.tv_bl3;
      TextView tvBl3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBl3 == null) {
        break missingId;
      }

      id = R.id.tv_bt0;
      TextView tvBt0 = ViewBindings.findChildViewById(rootView, id);
      if (tvBt0 == null) {
        break missingId;
      }

      id = R.id.tv_bt1;
      TextView tvBt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBt1 == null) {
        break missingId;
      }

      id = R.id.tv_bt2;
      TextView tvBt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBt2 == null) {
        break missingId;
      }

      id = R.id.tv_gt0;
      TextView tvGt0 = ViewBindings.findChildViewById(rootView, id);
      if (tvGt0 == null) {
        break missingId;
      }

      id = R.id.tv_gt1;
      TextView tvGt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGt1 == null) {
        break missingId;
      }

      id = R.id.tv_gt2;
      TextView tvGt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGt2 == null) {
        break missingId;
      }

      id = R.id.tv_gt3;
      TextView tvGt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGt3 == null) {
        break missingId;
      }

      id = R.id.tv_gt4;
      TextView tvGt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGt4 == null) {
        break missingId;
      }

      id = R.id.tv_vo0;
      TextView tvVo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvVo0 == null) {
        break missingId;
      }

      id = R.id.tv_vo1;
      TextView tvVo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVo1 == null) {
        break missingId;
      }

      id = R.id.tv_vo2;
      TextView tvVo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVo2 == null) {
        break missingId;
      }

      id = R.id.tv_vo3;
      TextView tvVo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVo3 == null) {
        break missingId;
      }

      id = R.id.tv_vo4;
      TextView tvVo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVo4 == null) {
        break missingId;
      }

      id = R.id.unLock_direction_ci;
      CommonItem unLockDirectionCi = ViewBindings.findChildViewById(rootView, id);
      if (unLockDirectionCi == null) {
        break missingId;
      }

      // This is the last of 48 lookups. Once it passes, every constructor argument is known to be
      // non-null.
      id = R.id.voiceOn_si;
      SwitchItem voiceOnSi = ViewBindings.findChildViewById(rootView, id);
      if (voiceOnSi == null) {
        break missingId;
      }

      // The lookups never check the root's own type. A root that is not a LinearLayout throws
      // ClassCastException here, even though all 48 children were found.
      return new ActivityDoorLockFuncSetBinding((LinearLayout) rootView, antiLockFuncSi,
          faceSensitivityArrow, faceSensitivityRl, faceSensitivityTailTv, faceSensitivityTv,
          innerLockEle, localUnlockModeSi, lockBlockLevelLl, lockCapSi, lockCoreAlarmSi,
          lockTougeLockLl, lockTougeUnlockLl, lockVoidCtrlLl, lockWaitTimeLl, motorDirectionCi,
          navigationBar2, normallyOpenModeSi, sbAutoLockTime, sbLockBackTime, sbLockBlockLevel,
          sbLockGoTime, sbVoice, sbVoiceLl, sysLanguageCi, tamperAlarmSi, tvAo0, tvAo1, tvAo2,
          tvAo3, tvBl0, tvBl1, tvBl2, tvBl3, tvBt0, tvBt1, tvBt2, tvGt0, tvGt1, tvGt2, tvGt3,
          tvGt4, tvVo0, tvVo1, tvVo2, tvVo3, tvVo4, unLockDirectionCi, voiceOnSi);
    }
    // Reached only through a break, because the block otherwise returns. It converts the numeric
    // id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
