/*
 * Runs a screen that either adds a lock user group or changes the validity period of an existing
 * one; which mode runs depends on whether a "key_group_info" extra arrives. onCreate reads the
 * intent extras and loads the lock record. It seeds four millisecond fields (range start and end,
 * daily start and end) and wires pickers whose callbacks write those fields and then call
 * refreshTimeView to redraw. On save, the check methods validate the form and modifyKeyGroup sends
 * an AppUpdateKeyGroupBean through the shared DataServer. When an edited group already has details
 * stored, showModifyKeyDialog first routes the change either over the network or through
 * doBleModifyKey, which writes a ModifyKeyAction to the lock over Bluetooth and only records the
 * change after the lock accepts it. tempKeyGroupType selects the form: 1 is one hour-precision
 * range, 2 is a date range with weekdays and daily hours, and 3 has no time limits.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityHxjAddKeyGroupBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.user.lockuser.dummy.DataServer;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.KeyGroupDetailDao;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity finishes with RESULT_OK and a "keyGroupDetailInfo" extra only when DataServer
 * reports success; on any failure it stays open.
 */
public class HxjAddKeyGroupActivity extends BaseActivity {

    private static final String TAG = "HxjAddKeyGroupActivity";
    private ActivityHxjAddKeyGroupBinding dataBinding;

    /**
     * Null means add mode. showModifyKeyDialog, doBleModifyKey and the modifyType 2 branch of
     * modifyKeyGroup all read it, so they are reached only from the modify path.
     */
    private KeyGroupInfo keyGroupInfo;
    /**
     * In add mode this swaps the time form for account entry, and it makes modifyKeyGroup send
     * account fields instead of dates.
     */
    private boolean isSubAdmin;
    private DoorLockInfo doorLockInfo;
    /**
     * Assigned only inside modifyKeyGroup, so onDestroy finds it null if the user never saved.
     */
    private DataServer dataServer;

    /**
     * Replaced each time a picker opens; no picker state carries over between openings.
     */
    private TimePickerBuilder timePickerBuilder;
    /**
     * All four are epoch milliseconds. For the two day fields only the hour and minute are read
     * later, while the date part is whatever the picker or getLongMill produced.
     */
    private long mStartMills, mEndMills, mDayStartMills, mDayEndMills;

    /**
     * Starts at 1 and is overwritten by the intent, the stored group or the cycle radio group.
     * refreshTimeView, checkCycleData, doBleModifyKey and modifyKeyGroup all branch on it.
     */
    private int tempKeyGroupType = 1;
    /**
     * 1 means phone and 2 means email. It is sent only when adding a sub-admin.
     */
    private int tempAccountType = 1;

    /**
     * The pattern prints a literal "00" for minutes, so displayed times always read as whole
     * hours. simpleDateFormatHour output is also the string compared against "00:00" when building
     * the daily hours.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
    private SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("HH:00", Locale.getDefault());
    private SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Lower bound of the range offered by the start-date picker; the upper bound is ten years
     * after it.
     */
    private long lockCreateTimeMills = 1546272000000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = ActivityHxjAddKeyGroupBinding.inflate(getLayoutInflater());
        setContentView(dataBinding.getRoot());

        // This serializable extra alone decides between modify mode and add mode.
        keyGroupInfo = (KeyGroupInfo) getIntent().getSerializableExtra("key_group_info");
        // A missing extra gives 0. The looked-up record later supplies the lock id, MAC, protocol
        // version and connection type.
        long lockId = getIntent().getLongExtra("lock_id", 0L);
        isSubAdmin = getIntent().getBooleanExtra("isSubAdmin", false);
        int addKeyGroupType = getIntent().getIntExtra("addKeyGroupType", 0);
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);

        if (keyGroupInfo != null) {
            //修改
            if (isSubAdmin) {
                ToastUtil.show("isSubAdmin，not allow modify");
            } else {
                dataBinding.nav.setCenterText(getString(R.string.change_validity));
                tempKeyGroupType = keyGroupInfo.getKeyGroupType();
                dataBinding.remarkLl.setVisibility(View.GONE);
                dataBinding.accountLl.setVisibility(View.GONE);

                // For a group with no time limits the stored dates are not loaded. The fields are
                // seeded with now and the current day's hour-zero time so that switching to
                // another mode starts from today.
                if (tempKeyGroupType == 3) {
                    initCycle(TimeUtils.getNowMills(),
                            TimeUtils.getNowMills(),
                            getLongMill("00:00"),
                            getLongMill("00:00"));
                } else if (tempKeyGroupType == 2) {
                    // The same int both preselects the weekday buttons and produces the label text
                    // for the weeks row.
                    dataBinding.weekDayGroup.setSelectWithIntValue(keyGroupInfo.getWeeks());
                    dataBinding.weeksLabelCi.setRightText(dataBinding.weekDayGroup.getCustomWordsSelect(keyGroupInfo.getWeeks()));

                    // Stored dates are in seconds, so multiplying by 1000 converts them to
                    // milliseconds. The daily hour strings go through getLongMill.
                    initCycle(keyGroupInfo.getBeginDate() * 1000L,
                            keyGroupInfo.getEndDate() * 1000L,
                            getLongMill(keyGroupInfo.getDayStartTimes()),
                            getLongMill(keyGroupInfo.getDayEndTimes()));
                } else {
                    initCycle(keyGroupInfo.getBeginDate() * 1000L,
                            keyGroupInfo.getEndDate() * 1000L,
                            getLongMill(keyGroupInfo.getDayStartTimes()),
                            getLongMill(keyGroupInfo.getDayEndTimes()));
                }

                // The listener is registered before check() so that a change of selection runs
                // refreshTimeView and lays out the matching views.
                initCycleListener();

                if (tempKeyGroupType == 3) {
                    dataBinding.rgCycleMode.check(R.id.btn_forever_auth);
                } else if (tempKeyGroupType == 2) {
                    dataBinding.rgCycleMode.check(R.id.btn_round_auth);
                } else {
                    dataBinding.rgCycleMode.check(R.id.btn_common_auth);
                }
            }

            // Modify mode skips the name check because the name row is hidden; the period is
            // validated before the route dialog opens.
            dataBinding.btnSave.setOnClickListener(v -> {
                if (!checkCycleData()) {
                    return;
                }
                showModifyKeyDialog(doorLockInfo);
            });
        } else {
            //添加
            if (isSubAdmin) {
                dataBinding.nav.setCenterText(getString(R.string.add_admin_sub));
                // A sub-admin has no period, so the cycle section is hidden and the type is fixed
                // at 3.
                dataBinding.cycleLl.setVisibility(View.GONE);

                tempKeyGroupType = 3;
                initAdminSub();
                initAdminSubListener();

                // Checking the phone option lets initAdminSubListener switch the input to digits
                // with the country picker visible.
                dataBinding.rgAccountType.check(R.id.with_phone_rb);
            } else {
                dataBinding.nav.setCenterText(getString(R.string.add_lock_user_title));
                // A nonzero addKeyGroupType fixes the mode and hides the chooser, so the user can
                // only edit the times.
                if (addKeyGroupType != 0) {
                    tempKeyGroupType = addKeyGroupType;
                    dataBinding.cycleChangeLl.setVisibility(View.GONE);
                }

                // The account row is used only for sub-admins.
                dataBinding.accountLl.setVisibility(View.GONE);

                // Start and end both begin at now, so for type 1 checkCycleData rejects a save
                // until an end at least one minute later is chosen.
                initCycle(TimeUtils.getNowMills(),
                        TimeUtils.getNowMills(),
                        getLongMill("00:00"),
                        getLongMill("00:00"));

                initCycleListener();

                if (tempKeyGroupType == 3) {
                    dataBinding.rgCycleMode.check(R.id.btn_forever_auth);
                } else if (tempKeyGroupType == 2) {
                    dataBinding.rgCycleMode.check(R.id.btn_round_auth);
                } else {
                    dataBinding.rgCycleMode.check(R.id.btn_common_auth);
                }
            }

            // Both kinds of add require a non-empty name. A sub-admin also needs an account, and
            // an ordinary user needs a valid period.
            dataBinding.btnSave.setOnClickListener(v -> {
                if (isSubAdmin) {
                    if (!checkRemarkData()) {
                        return;
                    }

                    if (!checkAdminSubData()) {
                        return;
                    }
                } else {
                    if (!checkRemarkData()) {
                        return;
                    }

                    if (!checkCycleData()) {
                        return;
                    }
                }

                // modifyType 1 adds a new group with the typed name, and isLocal 1 marks it as
                // added from this device.
                modifyKeyGroup(1, 1);
            });
        }
    }

    private void initAdminSub() {
        // A right-hand nav button opens a dialog with the sub-admin authorization terms.
        dataBinding.nav.setRightText(getString(R.string.terms_user_auth));
        dataBinding.nav.setOnRightClickListener((view) -> {
            DialogFragmentButton dialog = new DialogFragmentButton();
            dialog.setTitle(getString(R.string.terms_user_auth));
            dialog.setContent(getString(R.string.terms_user_auth_content));
            dialog.show(getSupportFragmentManager(), "");
        });

        // Only the country dialog title is replaced; the no-result and search-hint texts keep the
        // library's defaults.
        dataBinding.mccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultContent) {
                return getString(R.string.select_country_regin_title);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultContent) {
                return defaultContent;
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultContent) {
                return defaultContent;
            }
        });
    }

    private void initAdminSubListener() {
        // Each change maps the checked option to an account type and redraws the account row.
        dataBinding.rgAccountType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.with_phone_rb) {
                tempAccountType = 1;
            } else if (checkedId == R.id.with_email_rb) {
                tempAccountType = 2;
            }
            refreshAdminSub();
        });
    }

    private void refreshAdminSub() {
        // Phone entry uses a numeric keypad and shows the country selector. Email entry hides the
        // selector, although modifyKeyGroup still reads the selected country code for both.
        if (tempAccountType == 1) {
            dataBinding.etLabel.setText(getString(R.string.phone_number));
            dataBinding.etAccountNo.setInputType(InputType.TYPE_CLASS_NUMBER);
            dataBinding.etAccountNo.setHint(getString(R.string.phone_number_hint));

            dataBinding.countrySelectRl.setVisibility(View.VISIBLE);
        } else {
            dataBinding.etLabel.setText(getString(R.string.email_login));
            dataBinding.etAccountNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            dataBinding.etAccountNo.setHint(getString(R.string.email_hint));

            dataBinding.countrySelectRl.setVisibility(View.GONE);
        }
    }

    /**
     * All four values pass through the setters, so setStartMills also re-anchors the preset list
     * on the initial start time.
     */
    private void initCycle(long startMills, long endMills, long dayStartMills, long dayEndMills) {
        setStartMills(startMills);
        setEndMills(endMills);
        setDayStartMills(dayStartMills);
        setDayEndMills(dayEndMills);
    }

    private void initCycleListener() {
        dataBinding.timeStart.setOnClickListener((view) -> showTPStart());
        dataBinding.timeEnd.setOnClickListener((view) -> showTPEnd());
        dataBinding.dayStartTimeCi.setOnClickListener((view) -> showTPDayStart());
        dataBinding.dayEndTimeCi.setOnClickListener((view) -> showTPDayEnd());
        dataBinding.rgCycleMode.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_common_auth) {
                tempKeyGroupType = 1;
            } else if (checkedId == R.id.btn_round_auth) {
                tempKeyGroupType = 2;
            } else if (checkedId == R.id.btn_forever_auth) {
                tempKeyGroupType = 3;
            }
            refreshTimeView();
        });
    }

    /**
     * Besides storing the value, this rebuilds timeFormatView's preset list around the new start.
     * Tapping a preset calls back with an end time, which becomes mEndMills and redraws the view,
     * so every manual start change re-bases the presets.
     */
    public void setStartMills(long mStartMills) {
        this.mStartMills = mStartMills;
        Log.d(TAG, "setStartMills() called with: mStartMills = [" + mStartMills + "]");
        dataBinding.timeFormatView.setTimeFormatList();
        dataBinding.timeFormatView.setCurrentTime(mStartMills, (mills) -> {
            setEndMills(mills);
            refreshTimeView();
        });
    }

    public void setEndMills(long mEndMills) {
        this.mEndMills = mEndMills;
        Log.d(TAG, "setEndMills() called with: mEndMills = [" + mEndMills + "]");
    }

    public void setDayStartMills(long mDayStartMills) {
        this.mDayStartMills = mDayStartMills;
        Log.d(TAG, "setDayStartMills() called with: mDayStartMills = [" + mDayStartMills + "]");
    }

    public void setDayEndMills(long mDayEndMills) {
        this.mDayEndMills = mDayEndMills;
        Log.d(TAG, "setDayEndMills() called with: mDayEndMills = [" + mDayEndMills + "]");
    }

    private void showTPStart() {
        // The keyboard is hidden first so it does not cover the picker.
        ViewUtil.hindKeyboard(this);
        Calendar now = Calendar.getInstance();
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        // The selectable range runs from lockCreateTimeMills to the same calendar day ten years
        // later, and the wheel opens at the current start.
        now.setTimeInMillis(lockCreateTimeMills);
        cStart.set(now.get(Calendar.YEAR) + 10, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        cEnd.setTimeInMillis(mStartMills);
        // A hand-picked start clears the preset highlight because that preset no longer matches
        // the range.
        OnTimeSelectListener onTimeSelectListener = (Date date, View v) -> {
            Log.d(TAG, "开始时间" + TimeUtils.millis2String(date.getTime()));
            setStartMills(date.getTime());
            dataBinding.timeFormatView.releaseSelect();
            refreshTimeView();
        };
        // The boolean array follows the label order year, month, day, hour, minute, second. Type 2
        // picks dates only, while the other types also pick the hour.
        if (tempKeyGroupType == 2) {
            showTimePicker(now, cStart, cEnd, onTimeSelectListener, new boolean[]{true, true, true, false, false, false});
        } else {
            showTimePicker(now, cStart, cEnd, onTimeSelectListener, new boolean[]{true, true, true, true, false, false});
        }
    }

    private void showTPEnd() {
        ViewUtil.hindKeyboard(this);
        Calendar now = Calendar.getInstance();
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        // The end picker's range begins at the current start and runs ten years past it, so an end
        // earlier than the start cannot be picked. The wheel opens at the start rather than at the
        // current end.
        now.setTimeInMillis(mStartMills);
        cStart.set(now.get(Calendar.YEAR) + 10, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        cEnd.setTimeInMillis(mStartMills);
        OnTimeSelectListener onTimeSelectListener = (Date date, View v) -> {
            Log.d(TAG, "结束时间" + TimeUtils.millis2String(date.getTime()));
            setEndMills(date.getTime());
            dataBinding.timeFormatView.releaseSelect();
            refreshTimeView();
        };
        if (tempKeyGroupType == 2) {
            showTimePicker(now, cStart, cEnd, onTimeSelectListener, new boolean[]{true, true, true, false, false, false});
        } else {
            showTimePicker(now, cStart, cEnd, onTimeSelectListener, new boolean[]{true, true, true, true, false, false});
        }
    }

    private void showTPDayStart() {
        ViewUtil.hindKeyboard(this);
        Calendar now = Calendar.getInstance();
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        // Day 0 of January rolls back, under Calendar's lenient rules, to the last day of the
        // previous December, so the upper bound is the end of the ninth year from now. Only the
        // hour wheel is shown.
        cStart.set(now.get(Calendar.YEAR) + 10, 0, 0);
        cEnd.setTimeInMillis(mDayStartMills);
        // The Date handed back carries a full date, but only its hour and minute matter for the
        // daily window.
        OnTimeSelectListener onTimeSelectListener = (Date date, View v) -> {
            Log.d(TAG, "每日开始" + TimeUtils.millis2String(date.getTime()));
            setDayStartMills(date.getTime());
            refreshTimeView();
        };
        showTimePicker(now, cStart, cEnd, onTimeSelectListener, new boolean[]{false, false, false, true, false, false});
    }

    private void showTPDayEnd() {
        ViewUtil.hindKeyboard(this);
        Calendar now = Calendar.getInstance();
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        cStart.set(now.get(Calendar.YEAR) + 10, 0, 0);
        cEnd.setTimeInMillis(mDayEndMills);
        OnTimeSelectListener onTimeSelectListener = (Date date, View v) -> {
            Log.d(TAG, "每日结束" + TimeUtils.millis2String(date.getTime()));
            setDayEndMills(date.getTime());
            refreshTimeView();
        };
        showTimePicker(now, cStart, cEnd, onTimeSelectListener, new boolean[]{false, false, false, true, false, false});
    }

    private void refreshTimeView() {
        // Type 1 shows the preset bar and the start and end rows with date and hour. Type 3 hides
        // every time row. Type 2 shows dates without hours, plus weekdays and daily hours.
        if (tempKeyGroupType == 1) {
            dataBinding.timeFormatView.setVisibility(View.VISIBLE);
            dataBinding.weekDayGroup.setVisibility(View.GONE);
            dataBinding.weeksLabelCi.setVisibility(View.GONE);
            dataBinding.dayStartTimeCi.setVisibility(View.GONE);
            dataBinding.dayEndTimeCi.setVisibility(View.GONE);
            dataBinding.timeStart.setVisibility(View.VISIBLE);
            dataBinding.timeStart.setRightText(TimeUtils.millis2String(mStartMills, simpleDateFormat));
            dataBinding.timeEnd.setVisibility(View.VISIBLE);
            dataBinding.timeEnd.setRightText(TimeUtils.millis2String(mEndMills, simpleDateFormat));
        } else if (tempKeyGroupType == 3) {
            dataBinding.timeFormatView.setVisibility(View.GONE);
            dataBinding.weekDayGroup.setVisibility(View.GONE);
            dataBinding.weeksLabelCi.setVisibility(View.GONE);
            dataBinding.dayStartTimeCi.setVisibility(View.GONE);
            dataBinding.dayEndTimeCi.setVisibility(View.GONE);
            dataBinding.timeStart.setVisibility(View.GONE);
            dataBinding.timeEnd.setVisibility(View.GONE);
        } else if (tempKeyGroupType == 2) {
            dataBinding.timeFormatView.setVisibility(View.GONE);
            dataBinding.weekDayGroup.setVisibility(View.VISIBLE);
            dataBinding.weeksLabelCi.setVisibility(View.VISIBLE);
            dataBinding.dayStartTimeCi.setVisibility(View.VISIBLE);
            dataBinding.dayEndTimeCi.setVisibility(View.VISIBLE);

            updateDayTimeItemText();

            dataBinding.timeStart.setVisibility(View.VISIBLE);
            dataBinding.timeStart.setRightText(TimeUtils.millis2String(mStartMills, simpleDateFormatDay));
            dataBinding.timeEnd.setVisibility(View.VISIBLE);
            dataBinding.timeEnd.setRightText(TimeUtils.millis2String(mEndMills, simpleDateFormatDay));

            // The weekday callback is set again on every refresh; it only rewrites the weeks label
            // with the text of the current selection.
            dataBinding.weekDayGroup.setOnSelectDayCallBack(selectTime -> {
                dataBinding.weeksLabelCi.setRightText(selectTime);
            });
        }
    }

    private void updateDayTimeItemText() {
        String dayStart = TimeUtils.millis2String(mDayStartMills, simpleDateFormatHour);
        String dayEnd = TimeUtils.millis2String(mDayEndMills, simpleDateFormatHour);
        // Both rows read as all day when start and end are both midnight, because an end at hour 0
        // is sent and checked as 24:00.
        if ((dayEnd.equals("00:00") && dayStart.equals("00:00")) || (dayEnd.equals("24:00") && dayStart.equals("00:00"))) {
            dayStart = getString(R.string.all_day);
            dayEnd = dayStart;
        }

        dataBinding.dayStartTimeCi.setRightText(dayStart);
        dataBinding.dayEndTimeCi.setRightText(dayEnd);
    }

    private void showTimePicker(Calendar now, Calendar cStart, Calendar cEnd, OnTimeSelectListener onTimeSelectListener, boolean[] type) {
        timePickerBuilder = new TimePickerBuilder(this, onTimeSelectListener);
        // The first calendar is the lower bound and the second is the upper bound; setDate on the
        // built view chooses the initial wheel position.
        timePickerBuilder.setRangDate(now, cStart);
        timePickerBuilder.setType(type);
        timePickerBuilder.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                getString(R.string.hour), getString(R.string.minute), getString(R.string.sec));
        timePickerBuilder.setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm));

        TimePickerView timePickerView = timePickerBuilder.build();
        timePickerView.setDate(cEnd);
        timePickerView.show();
    }

    /**
     * Turns an "HH:mm" string into a time on today's date. The hour comes from the string, the
     * minute is set to 0, and seconds and milliseconds keep the current clock's values. For
     * example "08:30" gives today at 08:00:ss. "24:00" rolls leniently to hour 0 of the next day,
     * which the checks then treat as hour 24.
     */
    private long getLongMill(String fromDayTime) {
        if (!TextUtils.isEmpty(fromDayTime)) {
            String[] times = fromDayTime.split(":");
            if (times.length == 2) {
                String hour = times[0];
                String min = times[1];
                Calendar c = Calendar.getInstance();
                // A non-numeric hour makes Integer.valueOf throw NumberFormatException.
                c.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
                c.set(Calendar.MINUTE, Integer.valueOf("0"));
                return c.getTimeInMillis();
            }
        }
        // An empty string, or one that does not split into exactly two parts, falls back to the
        // current time.
        return TimeUtils.getNowMills();
    }

    //检查名称数据
    private boolean checkRemarkData() {
        // Whitespace alone counts as empty because the text is trimmed first.
        if (TextUtils.isEmpty(dataBinding.remarkEt.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.keyGroup_name_cant_be_null));
            return false;
        }
        return true;
    }

    //检查保存数据时间段选择的合理性
    private boolean checkCycleData() {
        if (tempKeyGroupType == 1) {
            // Both ends are floored to whole minutes before comparing. For example, 10:00:30 and
            // 10:00:59 both become 10:00, the difference is 0, and the save is refused.
            long start = mStartMills / 60000L * 60000L;
            long end = mEndMills / 60000L * 60000L;
            long distance = end - start;
            //两个时间段至少间隔一分钟
            if ((distance / 60000L) <= 0) {
                ToastUtil.show(getString(R.string.endTime_cannot_smaller_startTime));
                return false;
            }
        } else if (tempKeyGroupType == 2) {
            // Integer division by a day's milliseconds floors to UTC day boundaries, so the end
            // must fall on a later UTC day than the start, not just a later hour.
            long start = mStartMills / 86400000L * 86400000L;
            long end = mEndMills / 86400000L * 86400000L;
            long distance = end - start;
            //两个时间段至少间隔24小时
            if ((distance / 86400000L) <= 0) {
                ToastUtil.show(getString(R.string.endTime_cannot_smaller_startTime));
                return false;
            }

            Calendar cStart = Calendar.getInstance();
            Calendar cEnd = Calendar.getInstance();
            cStart.setTimeInMillis(mDayStartMills);
            cEnd.setTimeInMillis(mDayEndMills);
            int sHour = cStart.get(Calendar.HOUR_OF_DAY);
            int eHour = cEnd.get(Calendar.HOUR_OF_DAY);
            // Treating an end hour of 0 as 24 lets midnight close the window. For example, 08 to
            // 00 becomes 8 < 24 and passes, and 00 to 00 becomes 0 < 24, which is the all-day
            // case.
            if (eHour == 0) {
                eHour = 24;
            }
            if (sHour >= eHour) {
                ToastUtil.show(getString(R.string.day_endTime_cannot_smaller_startTime));
                return false;
            }

            // A value of 0 means no weekday is selected.
            int currentDay = dataBinding.weekDayGroup.getSelectPositionInt();
            if (currentDay == 0) {
                ToastUtil.show(getString(R.string.endTime_cannot_smaller_startTime));
                return false;
            }

            // Network time is used here instead of the device clock, so a period that has already
            // ended is rejected even if the phone's clock is wrong.
            long ntp = NtpTimeInstance.getInstance().getNtpTimeMillis();
            if (mEndMills < ntp) {
                ToastUtil.show(getString(R.string.endTime_cannot_smaller_now));
                return false;
            }
        }

        // Type 3 always passes because it has no times to check.
        return true;
    }

    private boolean checkAdminSubData() {
        if (TextUtils.isEmpty(dataBinding.etAccountNo.getText().toString().trim())) {
            Toast.makeText(context, getString(R.string.account_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was registered on the shared DataServer instance, so it is detached here to
        // keep later results from reaching a destroyed activity.
        if (dataServer != null) {
            dataServer.removeOnModifyGroupDataListener();
        }
    }

    private void showModifyKeyDialog(DoorLockInfo doorLockInfo) {
        String title = getString(R.string.change_validity);
        String content = "";
        List<String> list = new ArrayList<>();
        // With no details stored under this group, the dialog offers only a confirm button, and
        // the change is recorded without talking to the lock.
        int size = KeyGroupDetailDao.selKeyGroupDetailsByLockIdAndKeyGroupId(keyGroupInfo.lockId, keyGroupInfo.getKeyGroupId()).size();
        if (size == 0) {
            list.add(getString(R.string.confirm));
            ViewUtil.showDialog(this, list, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(int position) {
                    modifyKeyGroup(2, 1);
                }
            }, title, content);
        } else {
            // Locks on a network or a gateway get an extra first option labeled by their type, and
            // the tip text names the network kind. The Bluetooth option is always added last.
            if (LockTypeUtil.isHXJCat1Regist(doorLockInfo)) {
                list.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 5));
                content = getString(R.string.nb_cmd_tip, "4G");
            } else if (LockTypeUtil.isHXJ01NBRegist(doorLockInfo)) {
                list.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 5));
                content = getString(R.string.nb_cmd_tip, "NB-IOT");
            } else if (LockTypeUtil.isHXJ01WiFiRegist(doorLockInfo)) {
                list.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 5));
                content = getString(R.string.nb_cmd_tip, "Wi-Fi");
            } else if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo)) {
                list.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 5));
            }
            list.add(getString(R.string.ble_send_modify));
            ViewUtil.showDialog(this, list, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 takes the network route only for locks that are registered on a
                    // network or on Wi-Fi. The Bluetooth link is dropped first and the change is
                    // recorded with isLocal 2. Every other choice goes over Bluetooth.
                    if (LockTypeUtil.isHXJ01RegisterNet(doorLockInfo) || LockTypeUtil.isHXJ01WiFiRegist(doorLockInfo)) {
                        if (position == 0) {
                            HxjImplBleManage.getInstance(getApplicationContext()).disConnectBle(null);
                            modifyKeyGroup(2, 2);
                        } else {
                            doBleModifyKey();
                        }
                    } else {
                        doBleModifyKey();
                    }
                }
            }, title, content);
        }
    }

    private void doBleModifyKey() {
        showDialogNow();
        ModifyKeyAction hxj01ModifyKeyAction = new ModifyKeyAction();
        // Change mode 2 together with the group id targets an existing group, and the modify
        // timestamp is in seconds.
        hxj01ModifyKeyAction.setChangeMode(2);
        hxj01ModifyKeyAction.setChangeID(keyGroupInfo.getKeyGroupId());
        hxj01ModifyKeyAction.setModifyTimestamp(TimeUtils.getNowMills() / 1000);

        if (tempKeyGroupType == 1) {
            hxj01ModifyKeyAction.setValidStartTime(mStartMills / 1000);
            hxj01ModifyKeyAction.setValidEndTime(mEndMills / 1000);
            hxj01ModifyKeyAction.setAuthorMode(1);
        } else if (tempKeyGroupType == 3) {
            hxj01ModifyKeyAction.setValidStartTime(0L);
            hxj01ModifyKeyAction.setValidEndTime(-1L);
            hxj01ModifyKeyAction.setAuthorMode(1);
        } else {
            // Both dates are rounded by TimeUtils.getFormatMills to a day unit and converted to
            // seconds. Adding 86399 s moves the end to the last second of its day, so the end date
            // itself stays valid.
            hxj01ModifyKeyAction.setValidStartTime(TimeUtils.getFormatMills(mStartMills, 86400000) / 1000);
            hxj01ModifyKeyAction.setValidEndTime((TimeUtils.getFormatMills(mEndMills, 86400000) / 1000) + 86399L);
            hxj01ModifyKeyAction.setAuthorMode(2);

            Calendar cStart = Calendar.getInstance();
            Calendar cEnd = Calendar.getInstance();
            cStart.setTimeInMillis(mDayStartMills);
            cEnd.setTimeInMillis(mDayEndMills);
            // Daily times are sent as minutes since midnight, with an end hour of 0 taken as 24.
            // For example, 08:00 to 00:00 sends 480 and 1440.
            int sDay = (cStart.get(Calendar.HOUR_OF_DAY) * 60) + cStart.get(Calendar.MINUTE);
            int eDay = (cEnd.get(Calendar.HOUR_OF_DAY) == 0 ? 24 : cEnd.get(Calendar.HOUR_OF_DAY)) * 60 + cEnd.get(Calendar.MINUTE);
            hxj01ModifyKeyAction.setDayStartTimes(sDay);
            hxj01ModifyKeyAction.setDayEndTimes(eDay);
            hxj01ModifyKeyAction.setWeeks(dataBinding.weekDayGroup.getSelectPositionInt());
        }

        // With Bluetooth off, nothing is sent and the progress dialog is closed.
        if (!BleUtil.isBTOpened(this)) {
            ToastUtil.show(getString(R.string.ble_disable));
            dismissDialog();
        } else {
            // The auth action built from the lock's protocol version and MAC must be attached to
            // the modify action before it is sent.
            AuthManager.auth(doorLockInfo.getBleProtocolVer(), doorLockInfo.getLockMac(), new AuthManager.AuthAction() {
                @Override
                public void onAuth(BlinkyAuthAction authAction) {
                    hxj01ModifyKeyAction.setBaseAuthAction(authAction);
                    HxjImplBleManage.getInstance(getApplicationContext()).modifyLockKey(hxj01ModifyKeyAction, new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            dismissDialog();
                            // The server copy is updated only after the lock accepts the change,
                            // so the two stay in step. A rejection shows the status text for its
                            // code.
                            if (response.isSuccessful()) {
                                modifyKeyGroup(2, 1);
                            } else {
                                ToastUtil.show(StatusCode.parse(response.code(), context));
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // Every exit path closes the progress dialog, so none leaves the user
                            // blocked.
                            dismissDialog();
                            ToastUtil.show(t.getMessage());
                        }
                    });
                }

                @Override
                public void onAuthFail(String msg, int code) {
                    dismissDialog();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    /**
     * modifyType 1 adds a group and carries its name, while 2 updates an existing group by id.
     * isLocal is 1 after a local or Bluetooth change and 2 for the network route.
     */
    private void modifyKeyGroup(int modifyType, int isLocalAdd) {
        showDialogNow();
        dataServer = DataServer.getInstance(this);
        // The listener must be set before the request goes out so the result can reach this
        // screen. Success returns the group to the caller and closes the screen; failure only
        // closes the progress dialog.
        dataServer.setOnUpdateGroupDataListener(new DataServer.OnModifyGroupDataListener() {
            @Override
            public void onModifyGroupInfoReturn(int type, boolean isSuccess, KeyGroupInfo keyGroupInfo) {
                dismissDialog();
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("keyGroupDetailInfo", keyGroupInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        AppUpdateKeyGroupBean addKeyGroupBean = new AppUpdateKeyGroupBean();
        // The lock id is narrowed to int for the bean.
        addKeyGroupBean.setLockId((int) doorLockInfo.getLockId());
        if (modifyType == 1) {
            addKeyGroupBean.setKeyGroupName(dataBinding.remarkEt.getText().toString().trim());
        } else if (modifyType == 2) {
            addKeyGroupBean.setKeyGroupId(keyGroupInfo.getKeyGroupId());
        }
        addKeyGroupBean.setModifyType(modifyType);
        addKeyGroupBean.setKeyGroupType(tempKeyGroupType);
        addKeyGroupBean.setIsLocal(isLocalAdd);

        // A sub-admin request carries the account type, the trimmed account text and the selected
        // country code, and no dates.
        if (isSubAdmin) {
            addKeyGroupBean.setAccountType(tempAccountType);
            addKeyGroupBean.setAccount(dataBinding.etAccountNo.getText().toString().trim());
            addKeyGroupBean.setCountryCode(dataBinding.mccp.getSelectedCountryCodeAsInt());
        } else {
            if (tempKeyGroupType == 1) {
                // Timed groups send begin and end rounded by TimeUtils.getFormatMills to an hour
                // unit, in seconds.
                addKeyGroupBean.setBeginDate(TimeUtils.getFormatMills(mStartMills, 3600000) / 1000);
                addKeyGroupBean.setEndDate(TimeUtils.getFormatMills(mEndMills, 3600000) / 1000);
            } else if (tempKeyGroupType == 2) {
                addKeyGroupBean.setBeginDate(TimeUtils.getFormatMills(mStartMills, 86400000) / 1000);
                // As on the Bluetooth path, the end moves to the last second of its day by adding
                // 86399 s.
                addKeyGroupBean.setEndDate((TimeUtils.getFormatMills(mEndMills, 86400000) / 1000) + 86399L);

                String dayStart = TimeUtils.millis2String(mDayStartMills, simpleDateFormatHour);
                String dayEnd = TimeUtils.millis2String(mDayEndMills, simpleDateFormatHour);
                // A midnight end is sent as "24:00", so a window ending at midnight covers the
                // rest of the day rather than being empty.
                if (dayEnd.equals("00:00")) {
                    dayEnd = "24:00";
                }
                addKeyGroupBean.setDayStartTimes(dayStart);
                addKeyGroupBean.setDayEndTimes(dayEnd);
                addKeyGroupBean.setWeeks(dataBinding.weekDayGroup.getSelectPositionInt());
            }
        }

        // Type 3 groups reach this line with no date fields set on the bean.
        DataServer.getInstance(this).AddOrUpDataGroupLockInfo(addKeyGroupBean);
    }
}
