/*
 * Collects a phone number, a single-use or repeat mode and a remark for one lock. It also takes a
 * start and end moment chosen in two wheel pickers or from MyTimeFormatView options, and sends
 * everything to the server as a mini-program temporary key. The Calendar fields startDate and
 * endDate are the shared state: both pickers and the MyTimeFormatView callback write them, and
 * onClick derives the request's start seconds and validity from them. onCreate must bind the
 * views, create both Calendars and build both pickers before any click arrives. The server reply
 * comes back through eventReturned, which opens ShareXCXAuthActivity with the QR code URL on
 * success.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddWechatKeyBinding;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.MyTimeFormatView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramTempKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加微信临时授权码
 * */
public class AddWeChatTemAuthActivity extends BaseActivity implements EventDataListener {

    /**
     * Value of the authType extra that enables the save branch of onClick.
     */
    public static final String AUTH_WECHAT = "auth_wechat";
    EditTextWithCompound authPswEt;
    EditTextWithCompound verifyPhoneEt;
    EditTextWithCompound remarkEt;
    Button tempKeySave;
    RadioButton onceAuthRb, mutilyAuthRb;
    LinearLayout remarkLl;
    private ItemListDialogTempKeyFragment itemListDialogTempKeyFragment;
    private boolean authOnce = false;
    private String desLockId;
    private String authType;
    private int lockId;
    private DoorLockInfo doorLockInfo;

    MyTimeFormatView timeFormatView;
    TextView tvStart,subTvStart,tvEnd,subTvEnd;
    LinearLayout timeStart,timeEnd;
    ImageView ivEnd;

    private TimePickerView pvTime;
    private TimePickerView pvTimeEnd;
    /**
     * Chosen start and end; picking a new start moves endDate to the same moment, so validity is
     * zero until an end is chosen again.
     */
    private Calendar startDate,endDate;

    /**
     * Inflates the view binding, copies its views into fields and routes the save button and both
     * time rows to onClick; timeFormatView must be bound before setStartTimeStr runs.
     */
    private void getContentView() {

        ActivityAddWechatKeyBinding activityAddWechatKeyBinding = ActivityAddWechatKeyBinding.inflate(getLayoutInflater());

        authPswEt = activityAddWechatKeyBinding.authPswEt;
        verifyPhoneEt = activityAddWechatKeyBinding.verifyPhoneEt;
        remarkEt = activityAddWechatKeyBinding.remarkEt;
        tempKeySave = activityAddWechatKeyBinding.tempKeySave;
        onceAuthRb = activityAddWechatKeyBinding.onceAuthRb;
        mutilyAuthRb = activityAddWechatKeyBinding.mutilyAuthRb;
        remarkLl = activityAddWechatKeyBinding.remarkLl;

        timeFormatView = activityAddWechatKeyBinding.timeFormatView;

        tvStart = activityAddWechatKeyBinding.tvStart;
        subTvStart = activityAddWechatKeyBinding.subTvStart;
        timeStart = activityAddWechatKeyBinding.timeStart;

        tvEnd = activityAddWechatKeyBinding.tvEnd;
        subTvEnd = activityAddWechatKeyBinding.subTvEnd;
        ivEnd = activityAddWechatKeyBinding.ivEnd;
        timeEnd = activityAddWechatKeyBinding.timeEnd;

        tempKeySave.setOnClickListener(view -> onClick(view));
        timeStart.setOnClickListener(view -> onClick(view));
        timeEnd.setOnClickListener(view -> onClick(view));

        setContentView(activityAddWechatKeyBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();

        desLockId = getIntent().getStringExtra("desLockId");
        authType = getIntent().getStringExtra("authType");
        lockId = getIntent().getIntExtra("loclId", 1);

        // Here the lock info is looked up by lockId, which defaults to 1, so the lookup runs
        // unless the extra is 0; doorLockInfo only supplies the lock name for the share screen.
        if (lockId != 0) {
            DoorLockInfo doo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
            if (doo != null) {
                doorLockInfo = doo;
            }
        }
        // The default remark is XCX_ plus one more than the number of stored authorisations for
        // this lock, e.g. no stored entries give XCX_1; it is sent when the remark is left empty.
        List<WeChatTempAuth> list = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(desLockId);
        if (list != null && list.size() > 0) {
            remarkEt.setHint("XCX_" + (list.size() + 1));
        } else {
            remarkEt.setHint("XCX_1");
        }
        verifyPhoneEt.setType(1); //重构手机类型

        // Start defaults to now, and setStartTimeStr loads the end-time options relative to it.
        startDate = Calendar.getInstance();
        setStartTimeStr(startDate.getTimeInMillis());
        subTvStart.setText(TimeUtils.date2String(startDate.getTime()));

        // endDate also starts at now, so until an end is chosen both Calendars are about equal and
        // the computed validity is 0; it must exist before the pickers, whose callbacks write it.
        endDate = Calendar.getInstance();
        initPickerendView();
        initPickerStartView();
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.temp_key_save:
                // Only the mini-program type is saved; the phone must be present and well formed,
                // and each failure shows a toast and returns before any request.
                if (TextUtils.equals(authType, AUTH_WECHAT)) {    //保存微信小程序临时授权
                    String phone = verifyPhoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.show(getString(R.string.pls_input_verify_phone));
                        return;
                    }
                    if (!StringTool.isPhone(phone)) {
                        ToastUtil.show(getString(R.string.phone_format_error));
                        return;
                    }

                    authOnce = onceAuthRb.isChecked();
                    String remarkStr = remarkEt.getText().toString();
                    if (remarkStr.equals("")) {
                        remarkStr = remarkEt.getHint().toString();
                    }

                    if ((endDate.getTimeInMillis() - startDate.getTimeInMillis()) / 1000 <= 0) {
                        ToastUtil.showToast(R.string.timepickertoast);
                        return;
                    }

                    showDialogNow(getString(R.string.authoring));
                    // Start is sent in Unix seconds and validity as the difference in seconds,
                    // e.g. start 10:00 and end 11:30 the same day give 5400; integer division
                    // drops leftover milliseconds.
                    AlvalixApi.appMiniProgramTempKey(startDate.getTimeInMillis()/1000,
                            (endDate.getTimeInMillis() - startDate.getTimeInMillis())/1000, authOnce ? 0 : 1, desLockId, phone, remarkStr, this);  //microprogram
                }
                break;
            // Each picker opens on its current Calendar value, so it shows the last choice.
            case R.id.time_start:
                pvTime.setDate(startDate);
                pvTime.show();
                break;
            case R.id.time_end:
                pvTimeEnd.setDate(endDate);
                pvTimeEnd.show();
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        if (TextUtils.equals("appMiniProgramTempKey", event.getMethod())) {
            trackCustomKVEvent("蓝牙锁添加微信授权_结果", event.getResult());
            AppMiniProgramTempKeyEvent appMiniProgramTempKeyEvent = (AppMiniProgramTempKeyEvent) event;
            // Success needs both result code 0 and a non-empty QR code URL; otherwise the result
            // code and server message become a toast and the form stays open.
            if (event.getResult() == 0 && !TextUtils.isEmpty(appMiniProgramTempKeyEvent.getQrCodeUrl())) {
                ToastUtil.show(getString(R.string.success));
                Intent intent = new Intent(AddWeChatTemAuthActivity.this, ShareXCXAuthActivity.class);
                intent.putExtra("QRCode_url", appMiniProgramTempKeyEvent.getQrCodeUrl());
                intent.putExtra("phone_number", verifyPhoneEt.getText().toString().trim());
                // Period strings are formatted from the Calendars at reply time, not taken from
                // the labels on screen.
                intent.putExtra("start_time", TimeUtils.millis2StringShort(startDate.getTimeInMillis()));
                intent.putExtra("end_time", TimeUtils.millis2StringShort(endDate.getTimeInMillis()));
                intent.putExtra("temporary_mode", onceAuthRb.isChecked() ? 0 : 1);
                intent.putExtra("desLock_Id", desLockId);
                intent.putExtra("desShareId", appMiniProgramTempKeyEvent.getDesShareId());
                if (doorLockInfo != null) {
                    intent.putExtra("lockName", doorLockInfo.getLockName());
                }
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKey(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    /**
     * Builds the end picker. A date before the start is rejected with a toast, the end label is
     * cleared and endDate is reset to the start, which gives a validity of 0.
     */
    private void initPickerendView() {
        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (date.getTime() < startDate.getTime().getTime()) {
                    ToastUtil.showToast(R.string.timepickertoast);
                    subTvEnd.setText("");
                    endDate.setTime(startDate.getTime());
                } else {
                    subTvEnd.setText(TimeUtils.date2String(date));
                    endDate.setTime(date);
                }
                // Reloads the MyTimeFormatView options from the current start after every end
                // choice, whether accepted or rejected.
                setStartTimeStr(startDate.getTimeInMillis());//开始时间的通知
            }
        }).setTextXOffset(0, 0, 0, 0, 0, 0)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), getString(R.string.sec))
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
                .isDialog(true)//是否显示为对话框样式
                .build();
        // In dialog mode the picker is given full width with no side margins and slides in at the
        // bottom of the window.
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

    /**
     * Builds the start picker: a new start also moves endDate to the same moment and rebuilds the
     * MyTimeFormatView options from it.
     */
    private void initPickerStartView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                subTvStart.setText(TimeUtils.date2String(date));
                startDate.setTime(date);
                // Compared before endDate is overwritten below, because afterwards the two are
                // always equal; the end label is cleared only when the old end fell before the new
                // start.
                if (endDate.getTime().getTime()<startDate.getTime().getTime()){
                    subTvEnd.setText("");
                }
                // The end always jumps to the new start, so an earlier end choice is dropped even
                // when it was later than the new start.
                endDate.setTime(date);
                setStartTimeStr(date.getTime());//改变结束时间起始选项
            }
        }).setTextXOffset(0, 0, 0, 0, 0, 0)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), getString(R.string.sec))
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Same full-width, bottom-anchored dialog placement as the end picker.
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

    //设置时间范围选项
    public void setStartTimeStr(long startTime) {
        // Refreshes the option list and anchors it at startTime in milliseconds; picking an option
        // sets endDate and the end label from the returned millisecond value, overriding any
        // earlier end choice.
        timeFormatView.setTimeFormatList();
        timeFormatView.setCurrentTime(startTime, new MyTimeFormatView.OnSelectListener() {
            @Override
            public void onSelect(long endTime) {
                subTvEnd.setText(TimeUtils.millis2StringShort(endTime));
                endDate.setTime(TimeUtils.millis2Date(endTime));
            }
        });
    }

    private void showTimeView(boolean isShow){

    }

}
