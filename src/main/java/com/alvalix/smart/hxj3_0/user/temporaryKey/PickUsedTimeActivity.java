/*
 * Lets the user pick a start and end time for a key and returns both to the caller as formatted
 * strings. Two bottom-anchored time pickers edit the startDate and endDate calendars and write the
 * chosen values into subTvStart and subTvEnd. Each picker callback keeps the end from being
 * earlier than the start. The enter button returns RESULT_OK with startTime and endTime extras,
 * but only once both labels hold text.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alvalix.smart.databinding.ActivityPickUsedTimeBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class PickUsedTimeActivity extends BaseActivity {

    private static final String TAG = "1111";
    TextView tvStart;
    TextView subTvStart;
    LinearLayout timeStart;
    TextView tvEnd;
    TextView subTvEnd;
    ImageView ivEnd;
    LinearLayout timeEnd;
    Button enter;

    private TimePickerView pvTime;
    private TimePickerView pvTimeEnd;
    /**
     * Both calendars start at the current time and keep the last accepted choices, and each picker
     * reopens at its calendar's value.
     */
    private Calendar startDate;
    private Calendar endDate;

    private void getContentView() {
        ActivityPickUsedTimeBinding binding=ActivityPickUsedTimeBinding.inflate(getLayoutInflater());
        tvStart=binding.tvStart;
        subTvStart=binding.subTvStart;
        timeStart=binding.timeStart;
        tvEnd=binding.tvEnd;
        subTvEnd=binding.subTvEnd;
        ivEnd=binding.ivEnd;
        timeEnd=binding.timeEnd;
        enter=binding.enter;
        binding.timeStart.setOnClickListener((view) -> {
            onViewClicked(view);
        });
        binding.timeEnd.setOnClickListener((view) -> {
            onViewClicked(view);
        });
        binding.enter.setOnClickListener((view) -> {
            onViewClicked(view);
        });
        setContentView(binding.getRoot());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        startDate = Calendar.getInstance();
        endDate= Calendar.getInstance();

        // Both pickers are built here, before any click can reach onViewClicked and show them.
        initPickerendView();
        initPickerStartView();
    }

    private void initPickerendView() {
        // The picker shows year, month, day, hour and minute, hides seconds, and appears as a
        // dialog.
        pvTimeEnd = new TimePickerBuilder(PickUsedTimeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // An end earlier than the start is rejected: the end label is cleared and endDate
                // snaps to the start. For example, start 10:00 and end 09:00 leaves endDate at
                // 10:00 with no end text, so enter stays blocked until a valid end is picked.
                if (date.getTime() < startDate.getTime().getTime()) {
                    ToastUtil.showToast(R.string.timepickertoast);
                    subTvEnd.setText("");
                    endDate.setTime(startDate.getTime());
                } else {
                    subTvEnd.setText(TimeUtils.date2String(date));
                    endDate.setTime(date);
                }
            }
        })
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .setType(new boolean[]{true, true, true, true, true, false})
            .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), getString(R.string.sec))
            .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.confirm)).isDialog(true)//是否显示为对话框样
            .build();

        // When the picker has a dialog, its content is stretched to full width with no side
        // margins and anchored to the bottom of the screen.
        Dialog mDialog = pvTimeEnd.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeEnd.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    private void initPickerStartView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                subTvStart.setText(TimeUtils.date2String(date));
                startDate.setTime(date);
                // Moving the start past the current end pulls the end along: the end label is
                // cleared and endDate becomes the new start, so an end must be chosen again before
                // confirming.
                if (endDate.getTime().getTime() < startDate.getTime().getTime()) {
                    subTvEnd.setText("");
                    endDate.setTime(date);
                }
            }
        })
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .setType(new boolean[]{true, true, true, true, true, false})
            .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), getString(R.string.sec))
            .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.confirm)).isDialog(true)//是否显示为对话框样
            .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start:
                // Each picker opens at the value stored in its calendar rather than at the current
                // time.
                pvTime.setDate(startDate);
                pvTime.show();
                break;
            case R.id.time_end:
                pvTimeEnd.setDate(endDate);
                pvTimeEnd.show();
                break;
            case R.id.enter:
                // Only the label texts are checked, not the calendars, because a rejected or
                // displaced end clears its label while endDate still holds a value.
                if (!TextUtils.isEmpty(subTvStart.getText().toString()) && !TextUtils.isEmpty(subTvEnd.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("startTime", subTvStart.getText().toString());
                    intent.putExtra("endTime", subTvEnd.getText().toString());
                    // Both values go back as the strings formatted by TimeUtils.date2String, not
                    // as timestamps.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TextUtils.isEmpty(subTvStart.getText().toString()) || TextUtils.isEmpty(subTvEnd.getText().toString())) {
                    ToastUtil.show(getString(R.string.dead_line_desc));
                }
                break;
        }
    }
}
