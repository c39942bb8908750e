/*
 * Shows the details of one temporary password key on a lock and lets the user reveal, share,
 * rename or delete it. onCreate reads the key id and lock id from the launching intent and looks
 * up the lock record, while onResume loads the key record and fills the rows, so tempKeyAuth is
 * set only once the screen has resumed. Every clickable view routes through Onclick, which drops
 * repeated taps before dispatching by view id. Renaming and deleting both end in upDateKey, which
 * sends the change to the server: a successful deletion (modify type 3) closes the screen and a
 * successful rename (type 2) updates the remark row. Deletion goes either over Bluetooth, removing
 * the password from the lock before telling the server, or remotely, dropping the Bluetooth link
 * and telling the server directly.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityTemAuthPswDetailBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.event.AppLockSingleKeyDetailEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;
import com.talrilia.smart.util.StringUtil;
import com.talrilia.smart.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an EventDataListener so key-detail results can refresh the rows; its own server
 * updates use a separate anonymous listener in updata.
 */
public class TemAuthPSWDetailActivity extends BaseActivity implements EventDataListener {
    TextView passwordTv;
    ImageView showPswIv;
    RelativeLayout passwordRl;
    LinearLayout pswShareLl;
    LinearLayout pswFreezeLl;
    CommonItem pswRemarkCi;
    CommonItemWithoutArrow pswCreateTypeCi;
    CommonItemWithoutArrow pswStateCi;
    CommonItemWithoutArrow pswStartTimeCi;
    CommonItemWithoutArrow pswEndTimeCi;
    CommonItem pswAllconfigCi;
    Button pswKeyDelete;
    /**
     * Key record from TempKeyAuthDao, loaded in onResume and reloaded in eventReturned; it stays
     * null until then.
     */
    private TempKeyAuth tempKeyAuth;
    /**
     * Whether the password is currently shown in clear; starts hidden and flips on every tap of
     * the eye icon.
     */
    private boolean showPsw = false;
    private String keyId;
    private String desLockId;
    private String mac;
    /**
     * One AntiShake instance shared by all clickable views, used in Onclick to ignore repeated
     * taps.
     */
    private AntiShake antiShake;
    private DoorLockInfo doorLockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        antiShake = new AntiShake();
        // The key id is used both to load the key record and as the key id in every update or
        // delete request.
        keyId = getIntent().getStringExtra("keyId");// 钥匙id
        desLockId = getIntent().getStringExtra("desLockId");
        // Both the MAC and the lock record are found by the same desLockId taken from the intent.
        mac = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId).getLockMac();
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
    }

    private void getContentView() {
        ActivityTemAuthPswDetailBinding binding = ActivityTemAuthPswDetailBinding.inflate(getLayoutInflater());
        passwordTv = binding.passwordTv;
        showPswIv = binding.showPswIv;
        passwordRl = binding.passwordRl;
        pswShareLl = binding.pswShareLl;
        pswFreezeLl = binding.pswFreezeLl;
        pswRemarkCi = binding.pswRemarkCi;
        pswCreateTypeCi = binding.pswCreateTypeCi;
        pswStateCi = binding.pswStateCi;
        pswStartTimeCi = binding.pswStartTimeCi;
        pswEndTimeCi = binding.pswEndTimeCi;
        pswAllconfigCi = binding.pswAllconfigCi;
        pswKeyDelete = binding.pswKeyDelete;
        // All six listeners forward to Onclick so the repeat-tap check and the id switch apply the
        // same way to each view.
        binding.pswShareLl.setOnClickListener(v -> {
            Onclick(v);
        });
        binding.pswFreezeLl.setOnClickListener(v -> {
            Onclick(v);
        });
        binding.pswRemarkCi.setOnClickListener(v -> {
            Onclick(v);
        });
        binding.pswAllconfigCi.setOnClickListener(v -> {
            Onclick(v);
        });
        binding.pswKeyDelete.setOnClickListener(v -> {
            Onclick(v);
        });
        binding.showPswIv.setOnClickListener(v -> {
            Onclick(v);
        });
        setContentView(binding.getRoot());
    }

    private void freshView() {
        // An empty key name hides the remark row entirely, so it cannot be tapped to set a name
        // from here.
        if (TextUtils.isEmpty(tempKeyAuth.getKeyName())) {
            pswRemarkCi.setVisibility(View.GONE);
        } else {
            pswRemarkCi.setRightText(tempKeyAuth.getKeyName());
        }
        // Valid times are stored in seconds as long, so multiplying by 1000 cannot overflow, e.g.
        // 1700000000 s becomes 1700000000000 ms.
        pswStartTimeCi.setRightText(TimeUtils.millis2String(tempKeyAuth.getValidStartTime() * 1000));
        pswEndTimeCi.setRightText(TimeUtils.millis2String(tempKeyAuth.getValidEndTime() * 1000));
        // Only state 3 is shown as normal; every other state value is shown as frozen.
        pswStateCi.setRightText(tempKeyAuth.getState() == 3 ? getString(R.string.normal) : getString(R.string.freeze));
    }

    public void Onclick(View view) {
        // When antiShake.check reports the tap as a repeat, the click is dropped before any action
        // runs.
        if (antiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.psw_share_ll:
                sharepsw();
                break;
            case R.id.psw_allconfig_ci:
                showAllConfig();
                break;
            case R.id.psw_remark_ci:
                showRemarkDialog();
                break;
            case R.id.psw_key_delete:
                showDelDialog();
                break;
            case R.id.showPsw_iv:
                String allPwdString;
                String pwdString;
                showPsw = !showPsw;
                // The icon follows the new value of showPsw, so icon and text stay in step after
                // each toggle.
                showPswIv.setImageResource(showPsw ? R.drawable.visibility : R.drawable.visibility_off);
                // 格式化密码显示
                allPwdString = StringTool.formatPwd(tempKeyAuth.getPassword(), 4);
                pwdString = StringTool.formatPwd(tempKeyAuth.getPassword(), 3);
                // Effective type 4 uses the formatting with argument 3, every other type the one
                // with argument 4; when hidden, the text is the fixed mask whatever the password
                // length.
                String codeStr = tempKeyAuth.getEffectiveType() != 4 ? allPwdString : pwdString;
                passwordTv.setText(showPsw ? codeStr : "**** ****");
                break;
        }
    }

    private void showAllConfig() {
        Intent intent = new Intent(this, AuthAllConfigActivity.class);
        // Passes only the key id and the "psw" auth type; the key record itself is not sent.
        intent.putExtra("authType", "psw");
        intent.putExtra("keyId", keyId);
        startActivity(intent);
    }

    private void sharepsw() {
        Intent intents = new Intent(TemAuthPSWDetailActivity.this, SharePSWAuthActivity.class);
        // The "from" extra is added only when effective type is not 4; start and end times travel
        // as strings of seconds.
        if (tempKeyAuth.getEffectiveType() != 4) {
            intents.putExtra("from", "OfflinePSw");
        }
        intents.putExtra("desLockId", desLockId);
        intents.putExtra("password", tempKeyAuth.getPassword());
        intents.putExtra("beginTime", String.valueOf(tempKeyAuth.getValidStartTime()));
        intents.putExtra("endTime", String.valueOf(tempKeyAuth.getValidEndTime()));
        intents.putExtra("keyId", tempKeyAuth.getKeyId());
        // Request code 10086 is matched in onActivityResult, where an OK result closes this screen
        // too.
        startActivityForResult(intents, 10086);
    }

    private void showRemarkDialog() {
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.modify_remark_name));
        dialogFragmentButton.setEditText(tempKeyAuth.getKeyName());
        dialogFragmentButton.setRightButtonText(getString(R.string.confirm_modify));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setOnButtonClickListenerEt(new DialogFragmentButton.OnButtonClickListenerEt() {
            @Override
            public void onLeftButtonClick1(View v) {

            }

            @Override
            public void onRightButtonClick1(View v, String name) {
                // An empty name only shows a toast; no request is sent.
                if (StringUtil.isEmpty(name)) {
                    Toast.makeText(context, R.string.name_empty_error, Toast.LENGTH_SHORT).show();
                } else {
                    // Modify type 2 with isLocal 2 asks the server to rename the key; on success
                    // updata writes the new name into the remark row.
                    UpDateLockKeyParam upDateLockKeyParam = new UpDateLockKeyParam.Builder().setModifyType(2).setKeyId(tempKeyAuth.getKeyId()).setKeyName(name).setIsLocal(2).build();
                    upDateKey(upDateLockKeyParam);
                }
            }

            @Override
            public void onCenterButtonClick1(View v) {

            }
        });
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * 删除钥匙的弹窗
     */

    private void showDelDialog() {
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.confirm_to_delete));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setRightButtonText(getString(R.string.delete));
        dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
            }

            @Override
            public void onRightButtonClick(View v) {
                // Confirming opens a second dialog that chooses how the key is deleted.
                showDeletePermissonDialog();
            }

            @Override
            public void onCenterButtonClick(View v) {

            }
        });
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * 钥匙的详情获取
     */

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so changes made in screens opened from here appear on return;
        // if no record is found the rows keep their previous text.
        tempKeyAuth = TempKeyAuthDao.selTempKeyAuthByKeyId(keyId);
        if (tempKeyAuth != null) {
            freshView();
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        dismissDialog();
        // An event named "appLockSingleKeyDetail" refreshes only the remark row, while any other
        // AppLockSingleKeyDetailEvent refreshes all rows through freshView.
        if (TextUtils.equals("appLockSingleKeyDetail", baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                tempKeyAuth = TempKeyAuthDao.selTempKeyAuthByKeyId(keyId);
                if (tempKeyAuth != null) {
                    pswRemarkCi.setRightText(tempKeyAuth.getKeyName());
                }
            } else {
                ToastUtil.showToast(ErrorMessage.getCommonToast(baseEvent));
            }
        } else {
            if (baseEvent instanceof AppLockSingleKeyDetailEvent) {
                if (baseEvent.getResult() == 0) {
                    tempKeyAuth = TempKeyAuthDao.selTempKeyAuthByKeyId(keyId);
                    if (tempKeyAuth != null) {
                        freshView();
                    }
                } else {
                    ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share screen's OK result closes this screen; a cancelled share leaves it open.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 选择删除钥匙方式的弹窗（远程或蓝牙）
     */
    private void showDeletePermissonDialog() {
        String title = getString(R.string.delete_key);
        String message = getString(R.string.delete_key_tip);
        List<String> valueArr = new ArrayList<>();
        // Network-capable lock types add a remote option first, so list index 0 means remote
        // delete; the Bluetooth option is always added last, and for other types it is the only
        // entry.
        switch (LockTypeUtil.getHXJ01LockType(doorLockInfo)) {
            case "HXJ01_WIFI":
                message = getString(R.string.remote_delete_key_tips, "Wi-Fi");
                valueArr.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 2));
                break;
            case "HXJ01_CAT1":
                message = getString(R.string.delete_key_cat1_tip);
                valueArr.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 2));
                break;
            case "HXJ01_NB":
                message = getString(R.string.delete_key_nb_tip);
                valueArr.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 2));
                break;
            case "HXJ01_GW":
                valueArr.add(LockTypeUtil.getHXJ01LockTypeStr(this, doorLockInfo, 2));
                break;
        }
        valueArr.add(getString(R.string.delete_by_ble));
        ViewUtil.showDialog(TemAuthPSWDetailActivity.this, valueArr, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                // The lock type is read again on click: plain HXJ01 always deletes over Bluetooth,
                // while for the network types position 0 is remote and any other position is
                // Bluetooth, e.g. a Wi-Fi lock shows [remote, Bluetooth] and tapping 1 deletes
                // over Bluetooth.
                switch (LockTypeUtil.getHXJ01LockType(doorLockInfo)) {
                    case "HXJ01":
                        doDelKeyBleMethod();
                        break;
                    case "HXJ01_WIFI":
                    case "HXJ01_CAT1":
                    case "HXJ01_NB":
                    case "HXJ01_GW":
                        switch (position) {
                            case 0:// 远程删除
                                doDelKeyRemoteMethod();
                                break;
                            default:// 蓝牙近距离删除
                                doDelKeyBleMethod();
                                break;
                        }
                        break;
                }
            }
        }, title, message).setItemColor(R.color.red_1, R.color.red_1);
    }

    /**
     * 通过蓝牙删除密码
     */
    public void doDelKeyBleMethod() {
        // The loading dialog shown here is dismissed on every callback path below: success, lock
        // failure, exception and auth failure.
        showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
        DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
        delLockKeyAction.setDeleteMode(2);
        // The lock is told which key to delete by its password string, with delete mode 2 and key
        // type 2.
        delLockKeyAction.setCardNumOrPsw(tempKeyAuth.getPassword());
        delLockKeyAction.setDeleteKeyType(2);
        // Authorization arrives asynchronously, so the Bluetooth delete is sent only from inside
        // onAuth once the auth action is attached.
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                delLockKeyAction.setBaseAuthAction(action);
                HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            // After the lock confirms, the server is told with modify type 3 and
                            // isLocal 1, so a successful response ends in finish through updata.
                            UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                                    .setModifyType(3)
                                    .setKeyId(keyId)
                                    .setIsLocal(1)
                                    .build();
                            upDateKey(param);
                        } else {
                            // When the lock reports failure the server is not told and the key
                            // record is left as it was.
                            ToastUtil.show(getString(R.string.app_del_password_faild));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissDialog();
                        ToastUtil.show(throwable.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String errorMsg, int code) {
                dismissDialog();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 修改或删除钥匙，删除成功后 finish，修改成功后刷新备注
     */
    private void upDateKey(UpDateLockKeyParam param) {
        // The loading dialog is dismissed in updata's callback whatever the result.
        showDialogDelayed(null, getString(R.string.data_loading));
        updata(param);
    }

    private void updata(final UpDateLockKeyParam param) {
        AlvalixApi.appUpdateLockKey(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent.getResult() == 0) {
                    // Modify type 3 (delete) closes the screen; type 2 (rename) shows the name
                    // from the request instead of reloading the record.
                    if (param.getModifyType() == 3) {
                        finish();
                    } else if (param.getModifyType() == 2) {
                        pswRemarkCi.setRightText(param.getKeyName());
                    }
                } else {
                    // Failures show an error toast built from the server's result code and
                    // message, and the screen stays as it was.
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        });
    }

    /**
     * 远程删除密码的方法
     */

    private void doDelKeyRemoteMethod() {
        // Same delete type as the Bluetooth path but with isLocal 2, since the lock itself is not
        // contacted here.
        UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                .setKeyId(keyId)
                .setModifyType(3)
                .setIsLocal(2)
                .build();

        // 先断开蓝牙，再远程删除
        HxjImplBleManage.getInstance(this).disConnectBle(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                // The server request is sent after the disconnect succeeds.
                upDateKey(param);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed disconnect still goes on to the server request, so remote deletion
                // never depends on the Bluetooth link closing cleanly.
                upDateKey(param);
            }
        });
    }
}
