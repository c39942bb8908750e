/*
 * Lets the user choose a start hour and an end hour for an offline password on one lock, asks the
 * server to create it, and on success hands the result to SharePSWAuthActivity. Two bottom time
 * pickers and a MyTimeFormatView write into the shared startDate and endDate calendars and into
 * the subTvStart and subTvEnd labels. The end label also acts as state, because an empty end label
 * means no valid end has been chosen. appCombineLockAddTempKey then truncates both times to whole
 * hours in seconds, checks their order and span, and sends the request.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddOfflineTempAuthBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.MyTimeFormatView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.CombineLockAddTempKeyEvent;
import com.talrilia.smart.model.bo.AppCombineLockAddTempKeyParam;
import com.talrilia.smart.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HxjAddOffLineTempAuthActivity extends BaseActivity {

    public static final String TAG = "HxjAddOffLineTempAuthVC";

    TextView tvStart;
    TextView subTvStart;
    LinearLayout timeStart;
    TextView tvEnd;
    TextView subTvEnd;
    ImageView ivEnd;
    LinearLayout timeEnd;
    Button enter;
    MyTimeFormatView timeFormatView;
    private TimePickerView pvTime;
    private TimePickerView pvTimeEnd;
    /**
     * Both calendars start at the current time in onCreate. The pickers and the format view change
     * them in place, and the listeners keep the end from falling before the start.
     */
    private Calendar startDate;//选中的时间
    private Calendar endDate;//选中的时间
    private DoorLockInfo doorLockInfo;
    /**
     * Not used in the request itself; it is passed on to the next screen.
     */
    private String desLockId;
    /**
     * Defaults to -1 when the extra is missing, and is narrowed to int when the request is built.
     */
    private long lockId;

    /**
     * Binds the views and sends clicks on the start row, end row and confirm button all to
     * onViewClicked.
     */
    private void getContentView(){
        ActivityAddOfflineTempAuthBinding binding = ActivityAddOfflineTempAuthBinding.inflate(getLayoutInflater());
        tvStart = binding.tvStart;
        subTvStart = binding.subTvStart;
        timeStart = binding.timeStart;
        tvEnd = binding.tvEnd;
        subTvEnd = binding.subTvEnd;
        ivEnd = binding.ivEnd;
        timeEnd = binding.timeEnd;
        enter = binding.enter;
        timeFormatView = binding.timeFormatView;

        binding.timeStart.setOnClickListener(this::onViewClicked);
        binding.timeEnd.setOnClickListener(this::onViewClicked);
        binding.enter.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // 获取传入的锁id,并获取当前锁的锁信息
        desLockId = getIntent().getStringExtra("desLockId");
        lockId = getIntent().getLongExtra("lockId",-1);
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);

        // 默认开始时间与结束时间均为当前系统时间
        startDate = Calendar.getInstance();
        // Builds the format view's options from the starting time.
        setStartTimeStr(startDate.getTimeInMillis());
        // The pattern prints minutes as a literal 00, so labels always show whole hours while the
        // calendars keep their exact minutes. Every label is exactly 16 characters, which the span
        // check in appCombineLockAddTempKey depends on.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
        subTvStart.setText(formatter.format(startDate.getTime()));
        // The end starts equal to the start, so the end label is not empty, but a request sent at
        // once is refused by the order check.
        endDate = Calendar.getInstance();
        subTvEnd.setText(formatter.format(endDate.getTime()));
        // Both pickers are built here so that onViewClicked can always show them.
        initPickerendView();//初始化时间选择器
        initPickerStartView();
    }

    /**
     * Builds the end picker as a dialog with year, month, day and hour columns, leaving out
     * minutes and seconds. Its dialog is then restyled to span the full width at the bottom with a
     * slide animation.
     */
    private void initPickerendView() {
        //时间选择器
        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                if (date.getTime() < startDate.getTime().getTime()) {
                    ToastUtil.showToast(R.string.timepickertoast);
                    subTvEnd.setText("");
                    endDate.setTime(startDate.getTime());
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
                    subTvEnd.setText(formatter.format(date));
                    endDate.setTime(date);
                }
                // The format view is rebuilt from the start time in both outcomes.
                setStartTimeStr(startDate.getTimeInMillis());
            }
        }).setTextXOffset(0, 0, 0, 0, 0, 0)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel(getString(R.string.year),getString(R.string.month),getString(R.string.day),getString(R.string.hour),getString(R.string.minute),getString(R.string.sec))
                .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.confirm)).isDialog(true).build();

        // The restyling below runs only when the picker has a dialog and that dialog has a window.
        Dialog dialog = pvTimeEnd.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeEnd.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Builds the start picker with the same columns and bottom styling as the end picker.
     */
    private void initPickerStartView() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
                subTvStart.setText(formatter.format(date));
                startDate.setTime(date);
                // A new start later than the chosen end clears the end label and moves endDate to
                // the new start, so end never comes before start.
                if (endDate.getTime().getTime() < startDate.getTime().getTime()) {
                    subTvEnd.setText("");
                    endDate.setTime(date);
                }
                // The format view is rebuilt around the newly picked start.
                setStartTimeStr(date.getTime());
            }
        }).setTextXOffset(0, 0, 0, 0, 0, 0)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel(getString(R.string.year),getString(R.string.month),getString(R.string.day),getString(R.string.hour),getString(R.string.minute),getString(R.string.sec))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .isDialog(true)
                .build();

        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Each picker opens on its calendar's current value, so reopening it shows the last choice.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start:
                pvTime.setDate(startDate);
                pvTime.show();
                break;
            case R.id.time_end:
                pvTimeEnd.setDate(endDate);
                pvTimeEnd.show();
                break;
            case R.id.enter:
                appCombineLockAddTempKey();
                break;
        }
    }

    private void appCombineLockAddTempKey(){
        // 离线密码创建对象
        AppCombineLockAddTempKeyParam param = new AppCombineLockAddTempKeyParam();
        param.setLockId((int)lockId);
        // Both times become whole hours in epoch seconds. For example, 1700003725 s has a
        // remainder of 925 modulo 3600, which gives 1700002800.
        long validStartTime = startDate.getTimeInMillis() / 1000;
        validStartTime -= (validStartTime % 3600);
        param.setValidStartTime(validStartTime);
        long validEndTime = endDate.getTimeInMillis() / 1000;
        validEndTime -= (validEndTime % 3600);
        param.setValidEndTime(validEndTime);
        Log.d(TAG,"开始时间 = " + param.getValidStartTime() + " 结束时间 = " + param.getValidEndTime());
        // Checks run in this order: empty end label, end not after start, then span length. Only
        // the last branch sends without further checks.
        if(subTvEnd.getText().length() == 0 ){
            ToastUtil.showToast(R.string.select_end_time);
        } else if(param.getValidEndTime() <= param.getValidStartTime()){
            ToastUtil.showToast(R.string.timepickertoast);
        } else if( (validEndTime - validStartTime) > 31536000L) {
            String beginStr = subTvStart.getText().toString();
            String endStr = subTvEnd.getText().toString();
            // For a longer span, the labels are compared from index 8, which in this pattern is
            // the day of month and the hour. If either differs, only the warning dialog appears
            // and nothing is sent; if both match, the request still goes out.
            if(beginStr.length() == 16 && endStr.length() == 16 && !(beginStr.substring(8).equals(endStr.substring(8)))){
                showUnUsePop();
            }else{
                showDialogDelayed();
                // The loading dialog is dismissed in the reply. On success the event is cast to
                // CombineLockAddTempKeyEvent, and the password, the returned times as strings,
                // desLockId and the key id are passed to SharePSWAuthActivity before this screen
                // closes. On failure the common error text is shown.
                AlvalixApi.appCombineLockAddTempKey(param, new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        dismissDialog();
                        if (event.getResult() == 0) {
                            CombineLockAddTempKeyEvent combineLockAddTempKeyEvent = (CombineLockAddTempKeyEvent) event;
                            Intent intents = new Intent(HxjAddOffLineTempAuthActivity.this, SharePSWAuthActivity.class);
                            intents.putExtra("from", "OfflinePSw");
                            intents.putExtra("password", combineLockAddTempKeyEvent.getPassword());
                            intents.putExtra("beginTime", combineLockAddTempKeyEvent.getValidStartTime() + "");
                            intents.putExtra("endTime", combineLockAddTempKeyEvent.getValidEndTime() + "");
                            intents.putExtra("desLockId", desLockId);
                            intents.putExtra("keyId", combineLockAddTempKeyEvent.getKeyId());
                            startActivity(intents);
                            finish();
                        } else {
                            ToastUtil.show(ErrorMessage.getCommonToast(event));
                        }
                    }
                });
            }
        } else {
            // Spans of up to 365 days are sent without the day-and-hour comparison, with the same
            // reply handling as above.
            showDialogDelayed();
            AlvalixApi.appCombineLockAddTempKey(param, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent event) {
                    dismissDialog();
                    if (event.getResult() == 0) {
                        CombineLockAddTempKeyEvent combineLockAddTempKeyEvent = (CombineLockAddTempKeyEvent) event;
                        Intent intents = new Intent(HxjAddOffLineTempAuthActivity.this, SharePSWAuthActivity.class);
                        intents.putExtra("from", "OfflinePSw");
                        intents.putExtra("password", combineLockAddTempKeyEvent.getPassword());
                        intents.putExtra("beginTime", combineLockAddTempKeyEvent.getValidStartTime() + "");
                        intents.putExtra("endTime", combineLockAddTempKeyEvent.getValidEndTime() + "");
                        intents.putExtra("desLockId", desLockId);
                        intents.putExtra("keyId", combineLockAddTempKeyEvent.getKeyId());
                        startActivity(intents);
                        finish();
                    } else {
                        ToastUtil.show(ErrorMessage.getCommonToast(event));
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the format view's options and sets its reference time to startTime. When the user
     * picks an entry, the chosen milliseconds become the new end label and endDate, bypassing the
     * order check that the end picker performs.
     */
    public void setStartTimeStr(long startTime) {
        this.timeFormatView.setTimeFormatList();
        this.timeFormatView.setCurrentTime(startTime, new MyTimeFormatView.OnSelectListener() {
            @Override
            public void onSelect(long currentTime) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
                subTvEnd.setText(formatter.format(TimeUtils.millis2Date(currentTime)));
                endDate.setTime(TimeUtils.millis2Date(currentTime));
            }
        });
    }

    /**
     * Shows a dialog holding only the one-year tip title and content; no button handling is
     * attached to it here.
     */
    private void showUnUsePop() {
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.valid_unuse));
        dialogFragmentButton.setContent(getString(R.string.one_year_valid_time_tip));
        dialogFragmentButton.show(getSupportFragmentManager(),"");
    }

}
