/*
 * Screen that creates a time-limited offline password on a lock. The lock is looked up by the
 * "desLockId" extra; if there is no local record or no creation time the screen closes, otherwise
 * start and end both default to the current hour. Tapping a time row opens a picker that rewrites
 * that end's year, month, day and hour fields. Tapping create turns those fields into beginTime
 * and endTime in seconds, validates them, sends the request, and on success opens
 * SharePSWAuthActivity with the returned password and validity before finishing.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.WheelViews.picker.DateTimePicker;
import com.WheelViews.util.ConvertUtils;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddOfflinePswBinding;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithEdit;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.CombineLockAddTempKeyEvent;
import com.talrilia.smart.model.bo.AppCombineLockAddTempKeyParam;

import java.util.Calendar;
import java.util.List;

public class AddOfflinePswActivity extends BaseActivity {

    NavigationBar navigationBar;
    CommonItem startTimeCi;
    CommonItem endTimeCi;
    CommonItemWithEdit remarkEt;
    Button createTv;

    /**
     * desLockId drives the DAO lookup and is forwarded to the share screen; lockId comes from the
     * "lockId" extra, -1 when absent, and is sent narrowed to int.
     */
    private String desLockId;
    private long lockId;

    /**
     * Months here are 1 to 12, Calendar months plus one; setTime and DateUtil.getCalendarMills
     * both receive this 1-based value.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;

    /**
     * Lock creation time in seconds, parsed from DoorLockInfo; showDatePicker builds the latest
     * selectable date from it.
     */
    private long createTimeSeconds;

    /**
     * Validity window in seconds, set only by checkData and read straight after by
     * appCombineLockAddTempKey.
     */
    private long beginTime, endTime;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Views must be bound before initView, which writes to the time rows and the remark field.
        getContentView ();
        initView ();
    }

    private void getContentView(){
        com.alvalix.smart.databinding.ActivityAddOfflinePswBinding activityAddOfflinePswBinding = ActivityAddOfflinePswBinding.inflate(getLayoutInflater());
        navigationBar = activityAddOfflinePswBinding.navigationBar2;
        startTimeCi = activityAddOfflinePswBinding.startTimeCi;
        endTimeCi = activityAddOfflinePswBinding.endTimeCi;
        remarkEt = activityAddOfflinePswBinding.remarkEt;
        createTv = activityAddOfflinePswBinding.createTv;

        activityAddOfflinePswBinding.startTimeCi.setOnClickListener(v->onClick(v));
        activityAddOfflinePswBinding.endTimeCi.setOnClickListener(v->onClick(v));
        activityAddOfflinePswBinding.createTv.setOnClickListener(v->onClick(v));

        setContentView(activityAddOfflinePswBinding.getRoot());
    }

    private void initView () {
        desLockId = getIntent ().getStringExtra ("desLockId");
        lockId = getIntent ().getLongExtra ("lockId", -1);
        // Minutes are dropped, so both times start at the current whole hour; pressing create
        // unchanged fails the end-after-start check.
        Calendar calendar = Calendar.getInstance ();
        startYear = calendar.get (calendar.YEAR);
        startMonth = calendar.get (calendar.MONTH) + 1;
        startDay = calendar.get (calendar.DAY_OF_MONTH);
        startHour = calendar.get (calendar.HOUR_OF_DAY);
        setTime (startTimeCi, startYear, startMonth, startDay, startHour);
        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;
        endHour = startHour;
        setTime (endTimeCi, endYear, endMonth, endDay, endHour);

        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId (desLockId);
        if (null != doorLockInfo) {

            String lockCreateTime = doorLockInfo.getCreateTime ();
            if (!TextUtils.isEmpty (lockCreateTime)) {
                createTimeSeconds = DateUtil.dateStrToSeconds (lockCreateTime);
                // The hint numbers the new password after the lock's stored temp key auths: with 3
                // stored, the hint reads PWD_4.
                List list =
                        TempKeyAuthDao.selTemKeyAuthByLockId ("" + doorLockInfo.getLockId ());
                remarkEt.getRightEditText ().setHint ("PWD_" + (list.size () + 1));

            } else {
                ToastUtil.show (getString (R.string.fail_to_get_create_lock_time));
                finish ();
            }
        } else {
            ToastUtil.show (getString (R.string.relate_lock_first));
            finish ();
        }
    }

    public void onClick (View v) {

        // A true result from antiShake.check for this view id drops the click, so rapid repeated
        // taps are ignored.
        if(antiShake.check(v.getId())){

            return;

        }

        int id = v.getId ();
        if (id == R.id.startTime_ci) {
            showDatePicker (startYear, startMonth, startDay, startHour, true);
        } else if (id == R.id.endTime_ci) {
            showDatePicker (endYear, endMonth, endDay, endHour, false);
        } else if (id == R.id.create_tv) {

            if (!checkData ()) {
                return;
            }
            appCombineLockAddTempKey ();

        }
    }

    private void appCombineLockAddTempKey () {
        // A blank remark falls back to the hint text, such as PWD_4.
        String remarkName = remarkEt.getRightText ().trim ();
        if (TextUtils.isEmpty (remarkName)) {
            remarkName = remarkEt.getRightEditText ().getHint ().toString ();
        }
        AppCombineLockAddTempKeyParam param = new AppCombineLockAddTempKeyParam ();
        param.setLockId ((int) lockId);
        param.setValidStartTime (beginTime);
        param.setValidEndTime (endTime);
        param.setKeyName (remarkName);
        // The progress dialog opens before the request and is dismissed first in the callback on
        // both outcomes.
        showDialogDelayed ();
        AlvalixApi.appCombineLockAddTempKey (param, new EventDataListener () {
            @Override
            public void eventReturned (BaseEvent event) {
                dismissDialog ();
                if (event.getResult () == 0) {
                    CombineLockAddTempKeyEvent combineLockAddTempKeyEvent = (CombineLockAddTempKeyEvent) event;
                    Intent intent = new Intent (AddOfflinePswActivity.this, SharePSWAuthActivity.class);
                    intent.putExtra ("from", "OfflinePSw");
                    intent.putExtra ("password", combineLockAddTempKeyEvent.getPassword ());
                    // Validity times returned by the event are passed to the next screen as
                    // strings.
                    intent.putExtra ("beginTime", String.valueOf (combineLockAddTempKeyEvent.getValidStartTime ()));
                    intent.putExtra ("endTime", String.valueOf (combineLockAddTempKeyEvent.getValidEndTime ()));
                    intent.putExtra ("desLockId", desLockId);
                    intent.putExtra ("keyId", combineLockAddTempKeyEvent.getKeyId ());
                    startActivity (intent);
                    finish ();
                } else {
                    ToastUtil.show (ErrorMessage.getCommonToast (event));
                }
            }
        });

    }


    public void showDatePicker (int year, int month, int day, int hour, final boolean isStart) {
        // Selectable range runs from today at 00:00 to ten years after the lock's creation date,
        // hours up to 23; a lock created on day D of year Y allows picks through day D of year
        // Y+10. The picker always opens on minute 0.
        DateTimePicker picker = new DateTimePicker (this, 3);
        picker.setCanceledOnTouchOutside (true);
        picker.setUseWeight (true);
        picker.setTopPadding (ConvertUtils.toPx (this, 10));
        Calendar calendar = Calendar.getInstance ();
        picker.setDateRangeStart (calendar.get (Calendar.YEAR), calendar.get (Calendar.MONTH) + 1,
                calendar.get (Calendar.DAY_OF_MONTH));
        picker.setTimeRangeStart (0, 0);
        // The same Calendar is moved to the lock creation time, converted from seconds to
        // milliseconds.
        calendar.setTimeInMillis (createTimeSeconds * 1000);
        picker.setDateRangeEnd (calendar.get (Calendar.YEAR) + 10,
                calendar.get (Calendar.MONTH) + 1, calendar.get (Calendar.DAY_OF_MONTH));
        picker.setTimeRangeEnd (23, 0);
        picker.setSelectedItem (year, month, day, hour, 0);
        picker.setResetWhileWheel (false);
        picker.setLabel (getString (R.string.year), getString (R.string.month), getString (R.string.day), getString (R.string.hour), getString (R.string.minute));
        picker.setCancelText (getString (R.string.cancel));
        picker.setSubmitText (getString (R.string.confirm));

        picker.setOnDateTimePickListener (new DateTimePicker.OnYearMonthDayTimePickListener () {

            @Override
            public void onDateTimePicked (String year, String month, String day, String hour, String minute) {
                // Picked values arrive as strings and go to the start or end fields by the isStart
                // flag captured when the picker opened; the minute is discarded.
                if (isStart) {
                    startYear = Integer.valueOf (year);
                    startMonth = Integer.valueOf (month);
                    startDay = Integer.valueOf (day);
                    startHour = Integer.valueOf (hour);
                    setTime (startTimeCi, startYear, startMonth, startDay, startHour);
                } else {
                    endYear = Integer.valueOf (year);
                    endMonth = Integer.valueOf (month);
                    endDay = Integer.valueOf (day);
                    endHour = Integer.valueOf (hour);
                    setTime (endTimeCi, endYear, endMonth, endDay, endHour);
                }
            }
        });
        picker.show ();
    }

    private void setTime (CommonItem ci, int year, int month, int day, int hour) {
        Calendar ca = Calendar.getInstance ();
        // Calendar months are 0-based, hence month - 1; minutes and seconds are zeroed, so the
        // shown time always ends at minute 00.
        ca.set (year, month - 1, day, hour, 0, 0);
        ci.getRightTextView ().setText (DateUtil.milliSecondToYmdHm (ca.getTimeInMillis ()));
    }

    private boolean checkData () {

        // Both ends are converted from milliseconds to seconds. Start and end at the same hour
        // give equal values and fail here; a start on day 5 at 10:00 with an end one year and one
        // day later exceeds the one-year bound with differing days, so the tip dialog shows; an
        // end exactly two years later with the same day and hour is accepted.
        beginTime = DateUtil.getCalendarMills (startYear, startMonth, startDay, startHour) /
                1000;
        endTime = DateUtil.getCalendarMills (endYear, endMonth, endDay, endHour) / 1000;
        if (endTime <= beginTime) {
            ToastUtil.show (getString (R.string.startTime_can_equal_endTime));
            return false;
        } else if (endTime >
                DateUtil.getCalendarMills (startYear + 1, startMonth, startDay, startHour) / 1000) {
            // beyond one year is only allowed when day and hour match the start
            if (startDay != endDay || startHour != endHour) {
                showUnUsePop ();
                return false;
            }
        }
        return true;
    }

    private void showUnUsePop () {
        // The dialog only informs: nothing is attached to it, so creation simply stops until the
        // user changes the times.
        DialogFragmentButton dialog = new DialogFragmentButton ();
        dialog.setTitle (getString (R.string.valid_unuse));
        dialog.setContent (getString (R.string.one_year_valid_time_tip));
        dialog.show (getSupportFragmentManager (), "");
    }

}
