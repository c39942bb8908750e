/*
 * Adds a numeric password key to a door lock for a selected key group (user), either over
 * Bluetooth or through the server for network-connected lock models. onCreate reads the lock and
 * key group from the intent, shapes the screen by lock model, and opens the user picker at once if
 * no group was passed. onClick routes each button. Both send paths first pass checkData, which
 * fills trimPassword, and both end in addKeyRestRequest. The BLE path writes the key to the lock
 * first and reports to the server only after the lock returns a key id. The network path sends the
 * parameters straight to the server.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityKeyAddPswBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.ExamineTextWatcher;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithEdit;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AddLockKeyParam;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.TimeUtils;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Also acts as the SystemPermissionsHelper passed to requestBLEPermission, so the Bluetooth path
 * runs only after that permission callback answers.
 */
public class KeyAddPswActivity extends BaseActivity implements SystemPermissionsHelper {

    NavigationBar navigationBar;

    EditText passwordEt;
    ImageView passwordIv;
    CommonItem selectUserCi;
    CommonItemWithEdit remarkCe;

    Button netSendBtn;
    Button bleSendBtn;
    TextView addNbPswTip;
    private long lockId;
    private boolean isApartmentLock;
    private DoorLockInfo mDoorLockInfo;

    private KeyGroupInfo keyGroupDetailInfo;
    private String mac;
    /**
     * Request code for a user change started from the picker row; a cancelled result leaves the
     * current group in place.
     */
    public static final int SELECT_ITEM_CHANGE = 10001;
    /**
     * Request code for the picker opened automatically from onCreate; a cancelled result closes
     * this screen, because no key can be added without a group.
     */
    public static final int SELECT_ITEM_INIT = 10002;

    /**
     * Set by checkData on every send attempt, so the send paths always use the text as it was when
     * the button was pressed.
     */
    private String trimPassword;
    private String hint;
    private String trimPassTitle;
    private String hxj01LockType = "HXJ01";
    /**
     * Packed digit range for generated passwords: the high nibble is the lowest digit and the low
     * nibble is the highest. For example, 9 gives digits 0 to 9.
     */
    private int passwordNumRange;

    //获取布局控件
    private void getContentView() {
        // Binds the views through view binding and sends every click to onClick, so click handling
        // lives in one switch keyed by view id.
        ActivityKeyAddPswBinding binding = ActivityKeyAddPswBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        passwordEt = binding.passwordEt;
        passwordIv = binding.passwordIv;
        selectUserCi = binding.selectUserCi;
        remarkCe = binding.remarkCe;
        netSendBtn = binding.netSendBtn;
        bleSendBtn = binding.bleSendBtn;
        addNbPswTip = binding.addNbPswTip;
        binding.passwordIv.setOnClickListener(v -> onClick(v));
        binding.selectUserCi.setOnClickListener(v -> onClick(v));
        binding.netSendBtn.setOnClickListener(v -> onClick(v));
        binding.bleSendBtn.setOnClickListener(v -> onClick(v));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // A lockId of -1 and a null group are the defaults when the caller leaves these extras
        // out; the group then comes from the picker launched at the end of onCreate.
        lockId = getIntent().getLongExtra("lockId", -1L);
        mac = getIntent().getStringExtra("mac_add");
        keyGroupDetailInfo = (KeyGroupInfo) getIntent().getSerializableExtra("keyGroupDetailInfo");
        isApartmentLock = getIntent().getBooleanExtra("apartment_lock", false);

        // Apartment locks hide the user picker, so the group must arrive in the intent for
        // checkData to pass.
        if (isApartmentLock){
            selectUserCi.setVisibility(View.GONE);
        } else {
            selectUserCi.setRightText(keyGroupDetailInfo != null ? keyGroupDetailInfo.getKeyGroupName() : "");
        }

        // The stored lock record decides which send buttons appear, and it is also used later for
        // Bluetooth auth and the loading dialog.
        mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if (!isApartmentLock && mDoorLockInfo != null) {
            hxj01LockType = LockTypeUtil.getHXJ01LockType(mDoorLockInfo);
            // NB, CAT1 and WIFI models show the network button and a tip naming the link type. GW
            // models show only the button. Any other model keeps the layout's default visibility
            // for both.
            if (TextUtils.equals(hxj01LockType, "HXJ01_NB")
                    || TextUtils.equals(hxj01LockType, "HXJ01_CAT1")
                    || TextUtils.equals(hxj01LockType, "HXJ01_WIFI")){
                addNbPswTip.setVisibility(View.VISIBLE);
                netSendBtn.setVisibility(View.VISIBLE);
                netSendBtn.setText(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 1));
                if (TextUtils.equals(hxj01LockType, "HXJ01_CAT1")){
                    addNbPswTip.setText(getString(R.string.nb_cmd_tip, "4G"));
                } else if(TextUtils.equals(hxj01LockType, "HXJ01_NB")) {
                    addNbPswTip.setText(getString(R.string.nb_cmd_tip, "NB-IOT"));
                } else {
                    addNbPswTip.setText(getString(R.string.nb_cmd_tip, "Wi-Fi"));
                }
            } else if(TextUtils.equals(hxj01LockType, "HXJ01_GW")){
                netSendBtn.setVisibility(View.VISIBLE);
                netSendBtn.setText(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 1));
            }
        }

        // A stored range of 0 falls back to 9, meaning digits 0 to 9. The same value feeds both
        // the input watcher and generateRandomNumber.
        passwordNumRange = (mDoorLockInfo == null || mDoorLockInfo.getPasswordNumRange() == 0) ? 9 : mDoorLockInfo.getPasswordNumRange();
        passwordEt.addTextChangedListener(new ExamineTextWatcher(ExamineTextWatcher.TYPE_PASSWORD, passwordNumRange, passwordEt));
        // With no group passed in, the picker opens at once with SELECT_ITEM_INIT, and
        // onActivityResult finishes this screen if the user backs out.
        if (keyGroupDetailInfo == null){
            selectUser(SELECT_ITEM_INIT, getIntent().getIntExtra("key_group_id", 0));
        }
    }

    /**
     * Both send cases return early when checkData fails, so the builders below can rely on a
     * non-null keyGroupDetailInfo and a password of 6 to 12 characters.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.select_user_ci:
                selectUser(SELECT_ITEM_CHANGE, 0);
                break;
            case R.id.password_iv:
                generateRandomNumber();
                break;
            case R.id.ble_send_btn:
                if (!checkData()){
                    return;
                }
                // The key is written only when the permission request reports success; a failure
                // is dropped silently.
                requestBLEPermission(getSystemPermission(), this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // The key name falls back to hint when no title was entered, the same rule
                        // the network path uses. The last argument, 0, is the alarm-key flag.
                        doAddKeyBleMethod(keyGroupDetailInfo.getKeyGroupId(),
                                TextUtils.isEmpty(trimPassTitle) ? hint : trimPassTitle,
                                trimPassword, 0);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
                break;
            case R.id.net_send_btn:
                if (!checkData()){
                    return;
                }
                //组装所有的参数
                AddLockKeyParam.Builder builder = new AddLockKeyParam.Builder();
                // Type-1 and type-2 groups keep the group's dates, day times and weeks. Any other
                // type overwrites the dates with 0 and -1, the same pair the BLE path sends for
                // its default case.
                builder.lockId((int) lockId)
                        .keyGroupId(keyGroupDetailInfo.getKeyGroupId())
                        .isLocal(2)
                        .keyType(2)
                        .keyName(TextUtils.isEmpty(trimPassTitle) ? hint : trimPassTitle)
                        .keyContent(trimPassword)
                        .validStartTime(keyGroupDetailInfo.getBeginDate())
                        .validEndTime(keyGroupDetailInfo.getEndDate())
                        .dayStartTimes(keyGroupDetailInfo.getDayStartTimes())
                        .dayEndTimes(keyGroupDetailInfo.getDayEndTimes())
                        .authorMode(keyGroupDetailInfo.keyGroupType)
                        .weeks(keyGroupDetailInfo.getWeeks())
                        .isAlarmKey(0);
                //判断密钥类型
                if (keyGroupDetailInfo.getKeyGroupType() == 1) {
                    // Rewrites the same fields already set above, so both branches leave the
                    // builder unchanged apart from authorMode, which ends as the group type.
                    builder.authorMode(1)
                            .validStartTime(keyGroupDetailInfo.getBeginDate())
                            .validEndTime(keyGroupDetailInfo.getEndDate())
                            .dayStartTimes(keyGroupDetailInfo.getDayStartTimes())
                            .dayEndTimes(keyGroupDetailInfo.getDayEndTimes())
                            .authorMode(keyGroupDetailInfo.getKeyGroupType())
                            .weeks(keyGroupDetailInfo.getWeeks());
                } else if (keyGroupDetailInfo.getKeyGroupType() == 2) {
                    builder.authorMode(2)
                            .validStartTime(keyGroupDetailInfo.getBeginDate())
                            .validEndTime(keyGroupDetailInfo.getEndDate())
                            .dayStartTimes(keyGroupDetailInfo.getDayStartTimes())
                            .dayEndTimes(keyGroupDetailInfo.getDayEndTimes())
                            .authorMode(keyGroupDetailInfo.getKeyGroupType())
                            .weeks(keyGroupDetailInfo.getWeeks());
                } else {
                    // Start 0 and end -1 are the pair both send paths use when the group type is
                    // neither 1 nor 2.
                    builder.validStartTime(0L);
                    builder.validEndTime(-1L);
                }

                // For the GW model the Bluetooth link is closed before the server request. The
                // request runs whether the disconnect succeeds or fails, so a disconnect error
                // never blocks the add.
                if (mDoorLockInfo != null && hxj01LockType == "HXJ01_GW"){
                    HxjImplBleManage.getInstance(this).disConnectBle(new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            addKeyRestRequest(builder);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            addKeyRestRequest(builder);
                        }
                    });
                } else {
                    addKeyRestRequest(builder);
                }
                break;
        }
    }

    /**
     * Checks run in this order: empty password, then length outside 6 to 12, then a missing group.
     * Only the first failure is shown, and trimPassword is updated even when the check fails.
     */
    private boolean checkData() {
        //判断密码长度
        trimPassword = passwordEt.getText().toString().trim();
        trimPassTitle = remarkCe.getRightText().trim();
        if (trimPassword.length() <= 0) {
            ToastUtil.show(getString(R.string.passwd_empty_error));
            return false;
        } else {
            if (trimPassword.length() < 6 || trimPassword.length() > 12) {
                ToastUtil.show(getString(R.string.passwd_length_error));
                return false;
            }
        }
        // The password is checked before the group, so a user with neither sees only the password
        // message.
        if (keyGroupDetailInfo == null) {
            ToastUtil.show(getString(R.string.please_select_user));
            return false;
        }
        return true;
    }

    /**
     * The request code chosen here decides what onActivityResult does when the picker returns
     * without data. The lock id and mac let the picker list the groups of this lock.
     */
    private void selectUser(int requestCode, int keyGroupId) {
        Intent selectUserIntent = new Intent(this, LockUserListActivity.class);
        selectUserIntent.putExtra("lock_id", lockId);
        selectUserIntent.putExtra("key_group_id",keyGroupId);
        selectUserIntent.putExtra("lock_mac", mac);
        startActivityForResult(selectUserIntent, requestCode);
    }

    /**
     * Builds a 6-digit password in which every digit is drawn from min to max, both inclusive,
     * using SecureRandom. With range 9, min is 0 and max is 9.
     */
    private void generateRandomNumber() {
        antiShake = new AntiShake();
        if (antiShake.check(R.id.password_iv)) return ;
        //实际下限值
        int min = passwordNumRange / 16;
        //实际上限值
        int max = passwordNumRange % 16;
        //产生随机数
        SecureRandom rand = new SecureRandom();
        // Digit i is placed at 10^i. For example, the draws 3,0,7,1,2,5 give 3 + 0 + 700 + 1000 +
        // 20000 + 500000 = 521703.
        int randNum = 0;
        for (int i = 0; i < 6; i++) {
            randNum += (rand.nextInt(max + 1 - min) + min) * Math.pow(10, i);
        }
        // Zero-padding keeps six characters when the top digits are 0. For example, 4201 becomes
        // "004201", which still passes the 6 to 12 length check.
        passwordEt.setText(String.format(Locale.US, "%06d", randNum));
        passwordEt.setSelection(passwordEt.getText().length());
        passwordEt.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data replaces the group, even if it carries no keyGroupInfo. In that case
        // the group becomes null and the row text is cleared.
        if ((requestCode == SELECT_ITEM_CHANGE || requestCode == SELECT_ITEM_INIT)
                && data != null) {
            keyGroupDetailInfo = (KeyGroupInfo) data.getSerializableExtra("keyGroupInfo");
            selectUserCi.setRightText(keyGroupDetailInfo != null  ? keyGroupDetailInfo.getKeyGroupName() : "");
        } else if (requestCode == SELECT_ITEM_INIT) {
            // Reached when the automatic picker returns no data: without a group this screen has
            // nothing to add, so it closes.
            finish();
        }
    }

    /**
     * Auth for the stored lock must succeed before anything is sent. On auth failure the lock's
     * description is shown and neither the lock nor the server is contacted.
     */
    public void doAddKeyBleMethod(int addedUserID, String trimPassTitle, String password, int isAlarmKey){
        AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                AddLockKeyAction addKey = new AddLockKeyAction();
                addKey.setBaseAuthAction(blinkyAuthAction);
                // The same key type value 2 is sent here and in the server request, so both
                // records describe the key the same way.
                addKey.setAddedKeyType(2);
                addKey.setPassword(password);
                addKey.setAddedKeyGroupId(addedUserID);
                addKey.setLocalRemoteMode(1);
                addKey.setModifyTimestamp((int) (TimeUtils.getNowMills() / 1000));
                addKey.setVaildNumber(255);
                addKey.setAuthorMode(1);
                addKey.setAddedKeyType(2);
                //判断密钥类型
                if (keyGroupDetailInfo.getKeyGroupType() == 1) {
                    // Type 1 sends a plain date range with valid mode 0. Type 2 adds week days and
                    // daily times, converted by HxjKeyGroupUtil.dayStrToMinute, with valid mode 1.
                    // Other types get the 0 to -1 pair.
                    addKey.setVaildMode(0);
                    addKey.setValidStartTime(keyGroupDetailInfo.getBeginDate());
                    addKey.setValidEndTime(keyGroupDetailInfo.getEndDate());
                } else if (keyGroupDetailInfo.getKeyGroupType() == 2) {
                    addKey.setVaildMode(1);
                    addKey.setValidStartTime(keyGroupDetailInfo.getBeginDate());
                    addKey.setValidEndTime(keyGroupDetailInfo.getEndDate());
                    addKey.setWeek(keyGroupDetailInfo.getWeeks());
                    addKey.setDayStartTimes(HxjKeyGroupUtil.dayStrToMinute(keyGroupDetailInfo.getDayStartTimes()));
                    addKey.setDayEndTimes(HxjKeyGroupUtil.dayStrToMinute(keyGroupDetailInfo.getDayEndTimes()));
                } else {
                    addKey.setVaildMode(0);
                    addKey.setValidStartTime(0L);
                    addKey.setValidEndTime(-1L);
                }
                //判断密码长度
                if (password ==null || (password.length() < 6
                        || password.length() > 12)) {
                    Logger.d("密码长度不对");
                } else {
                    addKey.setPassword(password);
                }
                // The loading dialog uses the lock's id and BLE active times. Every branch of the
                // callback below dismisses it.
                showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
                HxjImplBleManage.getInstance(getApplicationContext()).addLockKey(addKey,
                        new FunCallback<AddLockKeyResult>() {
                            @Override
                            public void onResponse(Response<AddLockKeyResult> response) {
                                dismissDialog();
                                if (response.isSuccessful()) {
                                    // The lock-side key id is needed for the server record. A
                                    // success that returns id 0 ends here with the dialog closed
                                    // but no message and no server call.
                                    if (response.body().getLockKeyId() == 0) {
                                        return;
                                    }
                                    // Unlike the network path, this builder carries the
                                    // lock-assigned lockKeyId and sets neither keyContent nor
                                    // isLocal. The same group-type branching then fills the
                                    // validity fields.
                                    AddLockKeyParam.Builder builder = new AddLockKeyParam.Builder();
                                    builder.lockId((int) lockId)
                                            .keyGroupId(keyGroupDetailInfo.getKeyGroupId())
                                            .lockKeyId(response.body().getLockKeyId())
                                            .keyType(2)
                                            .keyName(trimPassTitle)
                                            .isAlarmKey(0);
                                    //判断密钥类型
                                    if (keyGroupDetailInfo.getKeyGroupType() == 1) {
                                        builder.authorMode(1)
                                                .validStartTime(keyGroupDetailInfo.getBeginDate())
                                                .validEndTime(keyGroupDetailInfo.getEndDate())
                                                .dayStartTimes(keyGroupDetailInfo.getDayStartTimes())
                                                .dayEndTimes(keyGroupDetailInfo.getDayEndTimes())
                                                .authorMode(keyGroupDetailInfo.getKeyGroupType())
                                                .weeks(keyGroupDetailInfo.getWeeks());
                                    } else if (keyGroupDetailInfo.getKeyGroupType() == 2) {
                                        builder.authorMode(2)
                                                .validStartTime(keyGroupDetailInfo.getBeginDate())
                                                .validEndTime(keyGroupDetailInfo.getEndDate())
                                                .dayStartTimes(keyGroupDetailInfo.getDayStartTimes())
                                                .dayEndTimes(keyGroupDetailInfo.getDayEndTimes())
                                                .authorMode(keyGroupDetailInfo.getKeyGroupType())
                                                .weeks(keyGroupDetailInfo.getWeeks());
                                    } else {
                                        builder.validStartTime(0L);
                                        builder.validEndTime(-1L);
                                    }
                                    // The screen closes only after the server confirms, so a key
                                    // written to the lock but rejected by the server leaves the
                                    // user on this screen with an error toast.
                                    addKeyRestRequest(builder);
                                } else {
                                    // A lock error code is turned into readable text by
                                    // StatusCode.parse, and the server is never contacted.
                                    ToastUtil.show(StatusCode.parse(response.code(), context));
                                    dismissDialog();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                dismissDialog();
                                ToastUtil.show(t.getMessage());
                            }
                        });
            }
            @Override
            public void onAuthFail(String des, int code) {
                ToastUtil.showToast(des);
            }
        });
    }

    /**
     * Shared last step of both send paths. It builds the parameters once and shows a delayed
     * dialog, which is dismissed on any server result.
     */
    public void addKeyRestRequest(AddLockKeyParam.Builder params) {
        AddLockKeyParam addLockKeyParam = params.build();
        showDialogDelayed();
        AlvalixApi.appAddLockKey(addLockKeyParam, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                // Result 0 means the key was added: the caller gets RESULT_OK and this screen
                // finishes. Any other result shows a message built from the code and the server
                // text, and keeps the screen open for another try.
                if (event.getResult() == 0) {   //添加成功
                    ToastUtil.show(getString(R.string.operation_success));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
                }
            }
        });
    }
}
