/*
 * Collects a phone number, a single-use or repeat mode, a validity period and a remark for one
 * lock, sends them to the server as a mini-program temporary key, and on success opens
 * ShareXCXAuthActivity with the returned QR code URL. The period comes from a bottom-sheet list
 * (ItemListDialogTempKeyFragment, answered through onItemClicked). For its custom entry it comes
 * from PickUsedTimeActivity through onActivityResult. Both paths write the shared fields
 * vaildTimePosition, isCustom, startTime and endTime, which onClick reads when saving. The request
 * is asynchronous: AlvalixApi reports back through eventReturned, which closes the progress
 * dialog and decides what happens next.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.BottomItem;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddTemAuthBinding;
import com.alvalix.smart.popup.AuthWechatTempUnlockPopup;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramTempKeyEvent;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加微信临时授权码
 * */
public class AddTxTemAuthActivity extends BaseActivity implements ItemListDialogTempKeyFragment.Listener ,EventDataListener {

    /**
     * Value of the authType extra that enables saving in onClick; with any other value the save
     * button does nothing.
     */
    public static final String AUTH_WECHAT = "auth_wechat";
    public static final String AUTH_PSW = "auth_psw";
    EditTextWithCompound authPswEt;
    EditTextWithCompound verifyPhoneEt;
    TextView title4, subTitle4;
    ImageView iv4;
    LinearLayout selectDeadLine;
    EditTextWithCompound remarkEt;
    Button tempKeySave;
    RadioButton onceAuthRb, mutilyAuthRb;

    /**
     * Entries of the validity list, rebuilt by showDeadLine each time and indexed by the position
     * passed to onItemClicked, so position 3 is always the custom entry.
     */
    List<BottomItem> itemList = new ArrayList<>();

    private ItemListDialogTempKeyFragment itemListDialogTempKeyFragment;

    /**
     * True only after the custom entry was picked; showDeadLine resets it, so reopening the list
     * drops an earlier custom choice until it is picked again.
     */
    private boolean isCustom = false;
    private boolean authOnce = false;
    private String desLockId;
    private String authType;
    private int lockId;
    /**
     * Start in Unix seconds and validity length in seconds as sent to the server; kept in fields
     * because eventReturned reads them again after the reply.
     */
    private long startTimeSeconds;
    private long vaildTime;
    private AuthWechatTempUnlockPopup authWechatTempUnlockPopup;
    private DoorLockInfo doorLockInfo;
    private String phone;
    private String remarkStr;
    /**
     * Stays -1 until a list entry is picked, returns to -1 when showDeadLine drops a custom
     * choice, and onClick refuses to save while it is -1.
     */
    private int vaildTimePosition = -1; //时间选择的位置
    /**
     * Formatted start and end passed on to the share screen; set by onActivityResult for a custom
     * range or by onClick for a preset period.
     */
    private String startTime, endTime; //开始和结束时间

    /**
     * Inflates the view binding, copies its views into the fields used elsewhere and routes both
     * clickable views to onClick; it must run before anything touches those fields.
     */
    private void getContentView() {

        ActivityAddTemAuthBinding activityAddTemAuthBinding = ActivityAddTemAuthBinding.inflate(getLayoutInflater());

        authPswEt = activityAddTemAuthBinding.authPswEt;
        verifyPhoneEt = activityAddTemAuthBinding.verifyPhoneEt;
        title4 = activityAddTemAuthBinding.title4;
        subTitle4 = activityAddTemAuthBinding.subTitle4;
        iv4 = activityAddTemAuthBinding.iv4;
        selectDeadLine = activityAddTemAuthBinding.selectDeadLine;
        remarkEt = activityAddTemAuthBinding.remarkEt;
        tempKeySave = activityAddTemAuthBinding.tempKeySave;
        onceAuthRb = activityAddTemAuthBinding.onceAuthRb;
        mutilyAuthRb = activityAddTemAuthBinding.mutilyAuthRb;

        selectDeadLine.setOnClickListener(view -> onClick(view));
        tempKeySave.setOnClickListener(view -> onClick(view));

        setContentView(activityAddTemAuthBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();

        // The lock is identified mainly by desLockId; lockId falls back to 1 when the "loclId"
        // extra is absent.
        desLockId = getIntent().getStringExtra("desLockId");
        authType = getIntent().getStringExtra("authType");
        lockId = getIntent().getIntExtra("loclId", 1);

        if (!TextUtils.isEmpty(desLockId)) {
            DoorLockInfo doo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
            if (doo != null) {
                doorLockInfo = doo;
            }
        }
        // The default remark is XCX_ plus one more than the number of stored authorisations for
        // this lock, e.g. two stored entries give the hint XCX_3; onClick sends this hint when the
        // remark is left empty.
        List<WeChatTempAuth> list = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(desLockId);
        if (list != null && list.size() > 0) {
            remarkEt.setHint("XCX_" + (list.size() + 1));
        } else {
            remarkEt.setHint("XCX_1");
        }
        verifyPhoneEt.setType(1); //重构手机类型
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_dead_line:
                showDeadLine();
                break;
            case R.id.temp_key_save:
                // Checks run in order (phone present, phone format, period chosen), and each
                // failure shows a toast and returns before any request is made.
                if (TextUtils.equals(authType, AUTH_WECHAT)) {    //保存微信小程序临时授权
                    phone = verifyPhoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.show(getString(R.string.pls_input_verify_phone));
                        return;
                    }
                    if (!StringTool.isPhone(phone)) {
                        ToastUtil.show(getString(R.string.phone_format_error));
                        return;
                    }

                    authOnce = onceAuthRb.isChecked();

                    if (vaildTimePosition == -1) {
                        ToastUtil.show(getString(R.string.dead_line_desc));
                        return;
                    }
                    // Reset so values from an earlier attempt never carry into this request.
                    startTimeSeconds = 0;
                    vaildTime = 0;

                    if (isCustom) {    //自定义时间
                        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                            ToastUtil.show(getString(R.string.dead_line_desc));
                            return;
                        }
                        startTimeSeconds = DateUtil.dateStrToSeconds(startTime);
                        // Validity is end minus start in seconds, e.g. a custom range from 10:00
                        // to 12:00 on the same day gives 7200.
                        vaildTime = DateUtil.dateStrToSeconds(endTime) - startTimeSeconds;
                        if (vaildTime <= 0) {
                            ToastUtil.show(getString(R.string.timepickertoast));
                            return;
                        }
                    } else {    //为POP选取的时间，由有效期计算开始和结束时间
                        long nowtime = System.currentTimeMillis();//当前系统的毫秒值
                        startTimeSeconds = nowtime / 1000; //秒数
                        // Only positions 0 to 2 reach here, since position 3 sets isCustom; e.g.
                        // position 2 gives 604800 seconds, and endTime is now plus that value
                        // times 1000 milliseconds.
                        switch (vaildTimePosition) {
                            case 0:    //一小时
                                vaildTime = 3600;
                                break;
                            case 1:    //1天
                                vaildTime = 3600 * 24;
                                break;
                            case 2:    //7天
                                vaildTime = 3600 * 24 * 7;
                                break;
                        }
                        startTime = DateUtil.milliSecondToYmdHms(nowtime);
                        endTime = DateUtil.milliSecondToYmdHms(nowtime + vaildTime * 1000);
                    }
                    // The progress dialog opened here is closed in eventReturned whatever the
                    // outcome.
                    showDialogNow(getString(R.string.authoring));
                    remarkStr = remarkEt.getText().toString();
                    if (remarkStr.equals("")) {
                        remarkStr = remarkEt.getHint().toString();
                    }
                    // Temporary mode is 0 for single use and 1 for repeated use; the answer
                    // arrives later in eventReturned because this activity is passed as the
                    // listener.
                    AlvalixApi.appMiniProgramTempKey(startTimeSeconds, vaildTime, authOnce ? 0 : 1, desLockId, phone, remarkStr, this);  //microprogram
                }
                break;
        }
    }

    /**
     * Rebuilds the four entries and shows them as a dialog fragment, keeping the fragment so that
     * hideDeadLine can dismiss it.
     */
    private void showDeadLine() {
        itemList.clear();
        if (isCustom) {
            vaildTimePosition = -1;
        }
        isCustom = false;

        itemList.add(new BottomItem(getString(R.string.one_our_effect)));
        itemList.add(new BottomItem(getString(R.string.hour_24_effect)));
        itemList.add(new BottomItem(getString(R.string.day_7_effect)));
        itemList.add(new BottomItem(getString(R.string.constom)));

        itemListDialogTempKeyFragment = ItemListDialogTempKeyFragment.newInstance(itemList);
        itemListDialogTempKeyFragment.show(getSupportFragmentManager(), "dialog");
    }

    private void hideDeadLine() {
        itemListDialogTempKeyFragment.dismiss();
    }

    @Override
    public void onItemClicked(int position) {
        // The chosen entry's label is shown at once; for the custom entry it is replaced by the
        // range when PickUsedTimeActivity returns.
        hideDeadLine();
        vaildTimePosition = position;
        subTitle4.setText(itemList.get(position).getText());
        if (position == 3) {    //自定义
            isCustom = true;
            Intent intent = new Intent(AddTxTemAuthActivity.this, PickUsedTimeActivity.class);
            intent.putExtra("pick-type", "custom");
            // Request code 10000 must match the check in onActivityResult.
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result leaves startTime and endTime unchanged, so if no range was
        // ever set, onClick still blocks saving for the custom entry.
        if (resultCode == RESULT_OK && requestCode == 10000 && data != null) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            subTitle4.setText(startTime + "\n" + endTime);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        // Only the reply to appMiniProgramTempKey is handled; any other event just closes the
        // dialog.
        if (TextUtils.equals("appMiniProgramTempKey", event.getMethod())) {
            trackCustomKVEvent("蓝牙锁添加微信授权_结果", event.getResult());
            AppMiniProgramTempKeyEvent appMiniProgramTempKeyEvent = (AppMiniProgramTempKeyEvent) event;
            // Success needs both result code 0 and a non-empty QR code URL; otherwise the result
            // code and server message are turned into a toast and the form stays open.
            if (event.getResult() == 0 && !TextUtils.isEmpty(appMiniProgramTempKeyEvent.getQrCodeUrl())) {
                ToastUtil.show(getString(R.string.success));
                WeChatTempAuth weChatTempAuth = new WeChatTempAuth();
                weChatTempAuth.setBeginTime(startTimeSeconds);
                weChatTempAuth.setVaildTime(vaildTime);
                weChatTempAuth.setTemporaryMode(authOnce ? 0 : 1);
                weChatTempAuth.setPhoneNo(phone);
                weChatTempAuth.setDesLockId(desLockId);
                weChatTempAuth.setDesShareId(appMiniProgramTempKeyEvent.getDesShareId());
                weChatTempAuth.setKeyName(remarkStr);
                weChatTempAuth.setState(3);
                weChatTempAuth.setQrCodeUrl(appMiniProgramTempKeyEvent.getQrCodeUrl());
                // The share screen gets the QR URL, phone, period strings, mode and ids; this
                // activity then finishes, so going back does not return to the filled form.
                Intent intent = new Intent(AddTxTemAuthActivity.this, ShareXCXAuthActivity.class);
                intent.putExtra("QRCode_url", appMiniProgramTempKeyEvent.getQrCodeUrl());
                intent.putExtra("phone_number", verifyPhoneEt.getText().toString().trim());
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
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
}
