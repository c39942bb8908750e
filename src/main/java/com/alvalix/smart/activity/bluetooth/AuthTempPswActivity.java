/*
 * Builds one temporary lock credential from user input and requests it from the server, in one of
 * two modes chosen by the "authType" extra. onCreate binds the views and reads the lock id and
 * mode. initView then fills in default start and end hours, and initOther creates the time pickers
 * and result popups. onClick changes the shared start/end fields, either through preset durations
 * or through the picker popups, and onRightClick checks those fields and turns them into an API
 * call. The reply arrives in eventReturned, which either downloads a QR code bitmap or decrypts a
 * returned password, then shows a popup filled from getStartTime and getEndTime.
 */
package com.alvalix.smart.activity.bluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAuthTempPswBinding;
import com.alvalix.smart.popup.AuthTempPswPopup;
import com.alvalix.smart.popup.AuthWechatTempUnlockPopup;
import com.alvalix.smart.popup.StartOrEndTimeSetPopup;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.TempPswAuthPeriodIndicateView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.https.HttpsDownloadRequest;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own click listener, navigation right-click listener and API event listener,
 * so all three callbacks read and write the same instance fields.
 */
public class AuthTempPswActivity extends BaseActivity implements View.OnClickListener, NavigationBar.OnRightClickListener, EventDataListener {
    /**
     * Compared against the "authType" extra; onRightClick runs this branch only on an exact match,
     * and any other value, null included, takes the password branch.
     */
    public static final String AUTH_WECHAT = "auth_wechat";
    /**
     * initView hides the phone row only on an exact match, so a null authType shows the phone row
     * while onRightClick still takes the password path.
     */
    public static final String AUTH_PSW = "auth_psw";

    NavigationBar navigationBar;
    View phone_ll;
    EditTextWithCompound remark_et;
    EditTextWithCompound phone_et;
    TextView authOnce_tv, authPeriod_tv;
    View startTimeSelect_ll, endTimeSelect_ll;
    TextView startTimeSelect_tv, endTimeSelect_tv;
    View authOnce_ll, authPeriod_ll;
    TextView custom_tv, oneDay_tv, oneWeek_tv, oneMonth_tv, oneYear_tv;
    TempPswAuthPeriodIndicateView indicate;

    private StartOrEndTimeSetPopup startTimeSetPopup;
    /**
     * Month is 1-based (1–12) and hour runs 0–23; every Calendar.set call subtracts 1 from the
     * month, and minutes and seconds are always taken as 0.
     */
    private int startYear, startMonth, startDay, startHour;
    private StartOrEndTimeSetPopup endTimeSetPopup;
    /**
     * Overwritten by the preset duration buttons and by the end picker; nothing checks end against
     * start until onRightClick.
     */
    private int endYear, endMonth, endDay, endHour;
    /**
     * Set in onRightClick to the current time truncated to the hour; for one-time grants
     * getStartTime and getEndTime read it, so they are only meaningful after onRightClick has run.
     */
    private long currentMillis;
    private AuthWechatTempUnlockPopup authWechatTempUnlockPopup;
    private AuthTempPswPopup authTempPswPopup;
    private String desLockId;
    /**
     * Starts false, so the period rules apply until authOnce_tv is clicked.
     */
    private boolean authOnce;
    private String authType;
    /**
     * Used only to decrypt the password returned in eventReturned.
     */
    private static final String DESKey = ServerInfoDao.DESKeyStr;
    /**
     * Validity in hours: 2 for a one-time grant, otherwise the picked span; computed in
     * onRightClick and read again when the password popup is shown.
     */
    private int pswValidTime;

    /**
     * Inflates the view binding, copies the views into fields and routes the nine selectable views
     * to onClick; it must run before initView, which reads those fields.
     */
    private void getContentView() {
        ActivityAuthTempPswBinding binding = ActivityAuthTempPswBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        remark_et = binding.remarkEt;
        phone_ll = binding.phoneLl;
        phone_et = binding.phoneEt;
        authOnce_tv = binding.authOnceTv;
        authPeriod_tv = binding.authPeriodTv;
        authOnce_ll = binding.authOnceLl;
        authPeriod_ll = binding.authPeriodLl;
        custom_tv = binding.customTv;
        oneDay_tv = binding.oneDayTv;
        oneWeek_tv = binding.oneWeekTv;
        oneMonth_tv = binding.oneMonthTv;
        oneYear_tv = binding.oneYearTv;
        indicate = binding.indicate;
        startTimeSelect_tv = binding.startTimeSelectTv;
        endTimeSelect_tv = binding.endTimeSelectTv;
        startTimeSelect_ll = binding.startTimeSelectLl;
        endTimeSelect_ll = binding.endTimeSelectLl;
        binding.authOnceTv.setOnClickListener(this::onClick);
        binding.authPeriodTv.setOnClickListener(this::onClick);
        binding.customTv.setOnClickListener(this::onClick);
        binding.oneDayTv.setOnClickListener(this::onClick);
        binding.oneWeekTv.setOnClickListener(this::onClick);
        binding.oneMonthTv.setOnClickListener(this::onClick);
        binding.oneYearTv.setOnClickListener(this::onClick);
        binding.startTimeSelectLl.setOnClickListener(this::onClick);
        binding.endTimeSelectLl.setOnClickListener(this::onClick);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Passed to the DAO, both popups and both API calls; it is null if the extra is absent.
        desLockId = getIntent().getStringExtra("desLockId");
        authType = getIntent().getStringExtra("authType");
        initView();
        initOther();
    }

    private void initView() {
        if (TextUtils.equals(authType, AUTH_PSW)) {
            phone_ll.setVisibility(View.GONE);
        } else {
            // Only the list size is used, to number the default remark hint: two existing entries
            // give the hint "XCX_3".
            List weChatTempAuthList = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(desLockId);
            if (weChatTempAuthList != null && weChatTempAuthList.size() > 0) {
                remark_et.setHint("XCX_" + (weChatTempAuthList.size() + 1));
            } else {
                remark_et.setHint("XCX_1");
            }
        }
        // The default start is the current hour; setTime drops minutes and seconds when it formats
        // it.
        Calendar calendar = Calendar.getInstance();
        this.startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January reads as 0 and is stored as 1.
        this.startMonth = calendar.get(Calendar.MONTH) + 1;
        this.startDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.startHour = calendar.get(Calendar.HOUR_OF_DAY);
        setTime(startTimeSelect_tv, startYear, startMonth, startDay, startHour);

        // The default end is exactly 24 hours (86,400,000 ms) after now, matching what the one-day
        // preset computes.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 86400000L);
        this.endYear = calendar.get(Calendar.YEAR);
        this.endMonth = calendar.get(Calendar.MONTH) + 1;
        this.endDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.endHour = calendar.get(Calendar.HOUR_OF_DAY);
        setTime(endTimeSelect_tv, endYear, endMonth, endDay, endHour);
        // The pickers start disabled and greyed out; only the custom option enables them.
        startTimeSelect_ll.setEnabled(false);
        endTimeSelect_ll.setEnabled(false);
        startTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
        endTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
    }

    private void initOther() {
        navigationBar.setOnRightClickListener(this);
        // A picked start replaces the start fields and label but leaves the end untouched, so a
        // start later than the end is caught only in onRightClick.
        startTimeSetPopup = new StartOrEndTimeSetPopup(this);
        startTimeSetPopup.setOnTimeResultListener(new StartOrEndTimeSetPopup.OnTimeResultListener() {
            @Override
            public void timeResult(int year, int month, int day, int hour) {
                startYear = year;
                startMonth = month;
                startDay = day;
                startHour = hour;
                setTime(startTimeSelect_tv, year, month, day, hour);
            }
        });
        endTimeSetPopup = new StartOrEndTimeSetPopup(this);
        endTimeSetPopup.setOnTimeResultListener(new StartOrEndTimeSetPopup.OnTimeResultListener() {
            @Override
            public void timeResult(int year, int month, int day, int hour) {
                endYear = year;
                endMonth = month;
                endDay = day;
                endHour = hour;
                setTime(endTimeSelect_tv, year, month, day, hour);
            }
        });
        // Each popup is created once here and reused for every result.
        authWechatTempUnlockPopup = new AuthWechatTempUnlockPopup(this, desLockId);
        authTempPswPopup = new AuthTempPswPopup(this, desLockId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authOnce_tv:
                // Switching between one-time and period only swaps the visible panel; the
                // start/end fields keep their values.
                authOnce = true;
                authOnce_tv.setTextColor(Color.parseColor("#1f8ae0"));
                authPeriod_tv.setTextColor(Color.parseColor("#999999"));
                authPeriod_ll.setVisibility(View.GONE);
                authOnce_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.authPeriod_tv:
                authOnce = false;
                authOnce_tv.setTextColor(Color.parseColor("#999999"));
                authPeriod_tv.setTextColor(Color.parseColor("#1f8ae0"));
                authPeriod_ll.setVisibility(View.VISIBLE);
                authOnce_ll.setVisibility(View.GONE);
                break;
            // Custom selects indicator index 0 (presets use 1–4) and is the only case that enables
            // both pickers.
            case R.id.custom_tv:
                custom_tv.setTextColor(Color.parseColor("#191919"));
                oneDay_tv.setTextColor(Color.parseColor("#999999"));
                oneWeek_tv.setTextColor(Color.parseColor("#999999"));
                oneMonth_tv.setTextColor(Color.parseColor("#999999"));
                oneYear_tv.setTextColor(Color.parseColor("#999999"));
                indicate.indicate(0);
                startTimeSelect_ll.setEnabled(true);
                endTimeSelect_ll.setEnabled(true);
                startTimeSelect_tv.setTextColor(getResources().getColor(R.color.black));
                endTimeSelect_tv.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.oneDay_tv:
                custom_tv.setTextColor(Color.parseColor("#999999"));
                oneDay_tv.setTextColor(Color.parseColor("#191919"));
                oneWeek_tv.setTextColor(Color.parseColor("#999999"));
                oneMonth_tv.setTextColor(Color.parseColor("#999999"));
                oneYear_tv.setTextColor(Color.parseColor("#999999"));
                indicate.indicate(1);
                // Every preset recomputes the end from the current start fields and never changes
                // the start: a start at hour 9 gives an end at hour 9 the next day.
                Calendar oneDayCalendar = Calendar.getInstance();
                // Only year through hour are read back afterwards, so the millisecond value set()
                // leaves alone does not change the displayed end.
                oneDayCalendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
                long startTimeMillis = oneDayCalendar.getTimeInMillis();
                oneDayCalendar.setTimeInMillis(startTimeMillis + 86400000L);
                this.endYear = oneDayCalendar.get(Calendar.YEAR);
                this.endMonth = oneDayCalendar.get(Calendar.MONTH) + 1;
                this.endDay = oneDayCalendar.get(Calendar.DAY_OF_MONTH);
                this.endHour = oneDayCalendar.get(Calendar.HOUR_OF_DAY);
                setTime(endTimeSelect_tv, endYear, endMonth, endDay, endHour);
                startTimeSelect_ll.setEnabled(false);
                endTimeSelect_ll.setEnabled(false);
                startTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                endTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                break;
            case R.id.oneWeek_tv:
                custom_tv.setTextColor(Color.parseColor("#999999"));
                oneDay_tv.setTextColor(Color.parseColor("#999999"));
                oneWeek_tv.setTextColor(Color.parseColor("#191919"));
                oneMonth_tv.setTextColor(Color.parseColor("#999999"));
                oneYear_tv.setTextColor(Color.parseColor("#999999"));
                indicate.indicate(2);
                Calendar oneWeekCalendar = Calendar.getInstance();
                oneWeekCalendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
                oneWeekCalendar.set(Calendar.MILLISECOND, 0);
                long oneWeekStartTimeMillis = oneWeekCalendar.getTimeInMillis();
                // Seven fixed days: 7 × 86,400,000 = 604,800,000 ms.
                oneWeekCalendar.setTimeInMillis(oneWeekStartTimeMillis + 86400000L * 7);
                this.endYear = oneWeekCalendar.get(Calendar.YEAR);
                this.endMonth = oneWeekCalendar.get(Calendar.MONTH) + 1;
                this.endDay = oneWeekCalendar.get(Calendar.DAY_OF_MONTH);
                this.endHour = oneWeekCalendar.get(Calendar.HOUR_OF_DAY);
                setTime(endTimeSelect_tv, endYear, endMonth, endDay, endHour);
                startTimeSelect_ll.setEnabled(false);
                endTimeSelect_ll.setEnabled(false);
                startTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                endTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                break;
            case R.id.oneMonth_tv:
                custom_tv.setTextColor(Color.parseColor("#999999"));
                oneDay_tv.setTextColor(Color.parseColor("#999999"));
                oneWeek_tv.setTextColor(Color.parseColor("#999999"));
                oneMonth_tv.setTextColor(Color.parseColor("#191919"));
                oneYear_tv.setTextColor(Color.parseColor("#999999"));
                indicate.indicate(3);
                Calendar oneMonthCalendar = Calendar.getInstance();
                oneMonthCalendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
                oneMonthCalendar.set(Calendar.MILLISECOND, 0);
                long oneMonthStartTimeMillis = oneMonthCalendar.getTimeInMillis();
                // Thirty fixed days rather than a calendar month: a start on day 1 of a 31-day
                // month ends on day 31 of the same month.
                oneMonthCalendar.setTimeInMillis(oneMonthStartTimeMillis + 86400000L * 30);
                this.endYear = oneMonthCalendar.get(Calendar.YEAR);
                this.endMonth = oneMonthCalendar.get(Calendar.MONTH) + 1;
                this.endDay = oneMonthCalendar.get(Calendar.DAY_OF_MONTH);
                this.endHour = oneMonthCalendar.get(Calendar.HOUR_OF_DAY);
                setTime(endTimeSelect_tv, endYear, endMonth, endDay, endHour);
                startTimeSelect_ll.setEnabled(false);
                endTimeSelect_ll.setEnabled(false);
                startTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                endTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                break;
            case R.id.oneYear_tv:
                custom_tv.setTextColor(Color.parseColor("#999999"));
                oneDay_tv.setTextColor(Color.parseColor("#999999"));
                oneWeek_tv.setTextColor(Color.parseColor("#999999"));
                oneMonth_tv.setTextColor(Color.parseColor("#999999"));
                oneYear_tv.setTextColor(Color.parseColor("#191919"));
                indicate.indicate(4);
                Calendar oneYearCalendar = Calendar.getInstance();
                oneYearCalendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
                long oneYearStartTimeMillis = oneYearCalendar.getTimeInMillis();
                // 365 fixed days, so if a February 29 falls in between, the end lands one calendar
                // day before the same date next year.
                oneYearCalendar.setTimeInMillis(oneYearStartTimeMillis + 86400000L * 365);
                this.endYear = oneYearCalendar.get(Calendar.YEAR);
                this.endMonth = oneYearCalendar.get(Calendar.MONTH) + 1;
                this.endDay = oneYearCalendar.get(Calendar.DAY_OF_MONTH);
                this.endHour = oneYearCalendar.get(Calendar.HOUR_OF_DAY);
                setTime(endTimeSelect_tv, endYear, endMonth, endDay, endHour);
                startTimeSelect_ll.setEnabled(false);
                endTimeSelect_ll.setEnabled(false);
                startTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                endTimeSelect_tv.setTextColor(getResources().getColor(R.color.gray_1));
                break;
            case R.id.startTimeSelect_ll:
                // The picker opens on the current values, so the user edits from what is shown.
                startTimeSetPopup.show(startYear, startMonth, startDay, startHour);
                break;
            case R.id.endTimeSelect_ll:
                endTimeSetPopup.show(endYear, endMonth, endDay, endHour);
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        // Both branches read the same start/end fields but send different units: seconds for this
        // branch, a formatted start string plus hours for the password branch.
        if (TextUtils.equals(AUTH_WECHAT, authType)) {
            if (TextUtils.isEmpty(remark_et.getText().toString())) {
                // An empty remark takes its hint text, so the generated hint is what gets sent.
                remark_et.setText(remark_et.getHint());
            }
            if (TextUtils.isEmpty(phone_et.getText().toString())) {
                ToastUtil.showToast(R.string.phone_number_hint);
                return;
            }
            if (!StringTool.isPhone(phone_et.getText().toString())) {
                ToastUtil.showToast(R.string.phone_format_error);
                return;
            }

            // Start and end become Unix seconds; for the one-week preset validTime is 604,800.
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
            long startTimeStamp = startTimeCalendar.getTimeInMillis() / 1000;
            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.set(endYear, endMonth - 1, endDay, endHour, 0, 0);
            long endTimeStamp = endTimeCalendar.getTimeInMillis() / 1000;
            long validTime = endTimeStamp - startTimeStamp;
            // The range check applies only to period grants; a one-time grant ignores the picked
            // start and end.
            if (!authOnce && validTime <= 0) {
                ToastUtil.showToast(R.string.end_time_should_greater_than_start_time);
                return;
            }

            Calendar calendar = Calendar.getInstance();
            // Truncates now to the start of the hour; the same value later feeds getStartTime and
            // getEndTime for one-time grants.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0, 0);
            currentMillis = calendar.getTimeInMillis();

            // The dialog is closed in eventReturned. The mode argument is 0 for one-time and 1 for
            // period, and the phone and remark come straight from the inputs.
            showDialogNow(getString(R.string.authoring));
            // A one-time authorization is valid for 7200 seconds from the current hour
            AlvalixApi.appMiniProgramTempKey(authOnce ? currentMillis/1000 : startTimeStamp,
                    authOnce ? 7200 : validTime, authOnce ? 0 : 1, desLockId, phone_et.getText().toString(),
                    remark_et.getText().toString(), this);
            // The tracking event is logged once the request has been issued, before any reply
            // arrives.
            trackCustomKVEvent("蓝牙锁添加微信授权_发送命令");
        } else {
            // Unlike the other branch, an empty remark here is rejected instead of being replaced
            // by the hint.
            if (TextUtils.isEmpty(remark_et.getText().toString())) {
                ToastUtil.showToast(R.string.auth_remark_empty);
                return;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0, 0);
            currentMillis = calendar.getTimeInMillis();
            // For a one-time grant the password starts at the current hour and lasts 2 hours.
            String validStartTime = DateUtil.milliSecondToYmdHm(currentMillis);
            pswValidTime = 2;
            if (!authOnce) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
                long startMilli = startCalendar.getTimeInMillis();
                validStartTime = DateUtil.milliSecondToYmdHm(startMilli);

                startCalendar.set(endYear, endMonth - 1, endDay, endHour, 0, 0);
                long endMilli = startCalendar.getTimeInMillis();

                // Milliseconds become whole hours by integer division: from hour 9 to hour 15 the
                // next day is 108,000,000 ms / 3,600,000 = 30.
                pswValidTime = (int) ((endMilli - startMilli) / 3600000L);
                if (pswValidTime <= 0) {
                    ToastUtil.showToast(R.string.end_time_should_greater_than_start_time);
                    return;
                }
            }

            // Sends the start as a formatted string, the length in hours and the same 0/1 mode
            // flag as the other branch.
            AlvalixApi.appBluetoothDoorLockTemporaryPassword(desLockId, validStartTime, pswValidTime,
                    authOnce ? 0 : 1, remark_et.getText().toString(), this);
            trackCustomKVEvent("蓝牙锁添加限时密码_发送命令");
        }
    }

    /**
     * Shows the given hour at minute 0 in DateUtil's format; the month argument is 1-based.
     */
    private void setTime(TextView textView, int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, 0, 0);
        String timeStr = DateUtil.milliSecondToYmdHm(calendar.getTimeInMillis());
        textView.setText(timeStr);
    }

    /**
     * Recomputed on each call, so the popup shows the start fields as they are when the reply
     * arrives, or currentMillis for a one-time grant.
     */
    private String getStartTime() {
        Calendar calendar = Calendar.getInstance();
        if (authOnce) {
            return DateUtil.milliSecondToYmdHm(this.currentMillis);
        } else {
            calendar.set(startYear, startMonth - 1, startDay, startHour, 0, 0);
            long startCalMilli = calendar.getTimeInMillis();
            return DateUtil.milliSecondToYmdHm(startCalMilli);
        }
    }

    /**
     * For a one-time grant, ends 7,200,000 ms after currentMillis, so a start at hour 14 ends at
     * hour 16, matching pswValidTime of 2.
     */
    private String getEndTime() {
        Calendar calendar = Calendar.getInstance();
        if (authOnce) {
            return DateUtil.milliSecondToYmdHm(this.currentMillis + 3600L * 2 * 1000);
        } else {
            calendar.set(endYear, endMonth - 1, endDay, endHour, 0, 0);
            long endCalMilli = calendar.getTimeInMillis();
            return DateUtil.milliSecondToYmdHm(endCalMilli);
        }
    }

    /**
     * Closes the loading dialog for any event, then routes by method name; events with other names
     * get no further handling.
     */
    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        if (TextUtils.equals("appMiniProgramTempKey", event.getMethod())) {
            trackCustomKVEvent("蓝牙锁添加微信授权_结果", event.getResult());
            // The cast depends on the method name matching the event class that the API delivers
            // for it.
            AppMiniProgramTempKeyEvent appMiniProgramTempKeyEvent = (AppMiniProgramTempKeyEvent) event;
            // Success needs both result 0 and a non-empty QR code URL; anything else shows the
            // mapped error text.
            if (event.getResult() == 0 && !TextUtils.isEmpty(appMiniProgramTempKeyEvent.getQrCodeUrl())) {
                downloadQrCode(appMiniProgramTempKeyEvent.getQrCodeUrl());
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKey(event.getResult(), event.getErrorMessage()));
            }
        } else if (TextUtils.equals("appBluetoothDoorLockTemporaryPassword", event.getMethod())) {
            trackCustomKVEvent("蓝牙锁添加限时密码_结果", event.getResult());
            AppBluetoothDoorLockTemporaryPasswordEvent tempPswEvent = (AppBluetoothDoorLockTemporaryPasswordEvent) event;

            if (event.getResult() == 0 && !TextUtils.isEmpty(tempPswEvent.getPassword())) {
                String psw = "";
                try {
                    // The returned password is DES-decrypted with DESKey; if decryption throws,
                    // psw stays empty and the code falls through to the error toast even when the
                    // result was 0.
                    byte[] desPsw = DESTool.decrypt(tempPswEvent.getPassword(), DESKey);
                    psw = new String(desPsw);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(psw)) {
                    // Both inputs lose focus before the popup appears over them.
                    remark_et.clearFocus();
                    phone_et.clearFocus();
                    authTempPswPopup.show(psw, getStartTime(), getEndTime(), pswValidTime, authOnce);
                } else {
                    ToastUtil.showToast(ErrorMessage.bleLockTempPsw(event.getResult(), event.getErrorMessage()));
                }
            } else {
                ToastUtil.showToast(ErrorMessage.bleLockTempPsw(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    /**
     * Shows a second loading dialog while the bitmap downloads; the first one was closed in
     * eventReturned.
     */
    private void downloadQrCode(String url) {
        showDialogNow(getString(R.string.generating_auth_info));
        AlvalixApi.downloadBitmap(url, new HttpsDownloadRequest.OnDownBitmapListener() {
            @Override
            public void onResponse(Bitmap bitmap, int requestCode) {
                dismissDialog();
                remark_et.clearFocus();
                phone_et.clearFocus();
                // Shows the entered phone, the grant window and the downloaded QR bitmap together.
                authWechatTempUnlockPopup.show(phone_et.getText().toString(), getStartTime(), getEndTime(), authOnce, bitmap);
            }

            @Override
            public void onError(Call call, Exception e, int requestCode) {
                // A failed download only closes the dialog and shows a toast; the grant request
                // itself has already succeeded.
                dismissDialog();
                ToastUtil.showToast(R.string.auth_qrcode_download_failed);
            }

            @Override
            public void inProgress(float progress, long total, int requestCode) {
            }
        });
    }
}
