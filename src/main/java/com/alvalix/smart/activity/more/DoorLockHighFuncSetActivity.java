/*
 * Shows and edits a door lock's advanced settings: sound, volume, language, normally-open mode,
 * alarms, unlock direction, latch timing, blocking level, motor direction, inside-lock state and
 * face-lock body detection sensitivity. onCreate takes a DoorLockInfo from the intent, and
 * initValue turns its fields and bit masks into switch states, slider positions and row
 * visibility. Most user changes build a fresh SetSysParam in the shared field and then call
 * select(). select() sends it either over Bluetooth (authorise with AuthManager, send through
 * HxjImplBleManage, save the result to DoorLockInfoDao) or through AlvalixApi. Results come
 * back in eventReturned, which reloads the record and redraws everything. Face sensitivity, motor
 * direction and inside-lock changes use their own Bluetooth calls instead of select().
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleHotelLockSystemParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleLockInsideAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetHotelLockSystemAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetFaceDetectionSensitivityAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityDoorLockFuncSetBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.interfaces.IHXSuccessTListener;
import com.alvalix.smart.popup.CustomPopWindow;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.DialogFragmentButtonVertical;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SelectDialog;
import com.alvalix.smart.view.SwitchItem;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoModifyTemp;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.SetLockSensitivityEvent;
import com.talrilia.smart.inner.GsonUtil;
import com.talrilia.smart.model.bo.HXLockNetSystemFunctionModel;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Is its own switch, click and server-event listener, so every toggle, clickable row and remote
 * reply goes through onSwitch, onClick and eventReturned in this one instance.
 */
public class DoorLockHighFuncSetActivity extends BaseActivity implements SwitchItem.OnSwitchListener,
        View.OnClickListener, EventDataListener {

    private static final String TAG = "DoorLockHighFuncSetActi";


    //是否是远程（相对于蓝牙 而言）
    private boolean isRemote = false;


    /**
     * Switches whose state comes from a DoorLockInfo field through initCommonItem; a value of 0
     * hides the switch, so what shows depends on what the lock reports.
     */
    private SwitchItem voiceOn_si;
    private SwitchItem localUnlockMode_si;
    private SwitchItem normallyOpenMode_si;
    private SwitchItem antiLockFunc_si;
    private SwitchItem tamperAlarm_si;
    private SwitchItem lockCoreAlarm_si,lockCap_si,inner_lock_ele;

    private NavigationBar navigationBar;
    /**
     * Holds the pending change. Each control replaces it just before calling select(), and the
     * Bluetooth and remote paths read it later from callbacks, so it must be assigned before
     * select() runs.
     */
    private SetSysParam setSysParam;

    /**
     * Admin password for the remote path, asked for once and kept until a remote change fails.
     */
    private String password;
    private IndicatorSeekBar sbVoiceSet;
    private IndicatorSeekBar sbLockGoTime;
    private IndicatorSeekBar sbLockBackTime;
    private IndicatorSeekBar sbLockWaitTime;
    //挡舌设置
    private IndicatorSeekBar sbLockLockBlockLevel;

    /**
     * The lock record behind this screen; it is replaced by a fresh DAO read after each successful
     * change.
     */
    private DoorLockInfo doorLockInfo;
    //unLock_direction_ci
    private CommonItem cILockDierct;

    /**
     * The popup and its inflated content are built separately; the content must exist before the
     * popup is shown.
     */
    private CustomPopWindow customPopWindow;
    private View customPopWindowContent;

    /**
     * Rows whose visibility initValue sets from the motor menu bit mask or from volume and
     * language values.
     */
    LinearLayout lockWaitTimeLl;
    LinearLayout lockTougeUnlockLl;
    LinearLayout lockTougeLockLl;
    LinearLayout lockVoidCtrlLl;
    CommonItem sysLanguageCi;
    LinearLayout lockBlockLevelLl;
    CommonItem motorDirctionCI;

    /**
     * Face sensitivity row; it is shown only when both support checks in updateFaceSensitivityCell
     * pass.
     */
    RelativeLayout faceSensitivityCell;
    TextView faceSensitivityTailTV;
    /**
     * Tick labels under the sliders; each group is filled from a string array by its slider's init
     * method.
     */
    TextView tvVo0;
    TextView tvVo1;
    TextView tvVo2;
    TextView tvVo3;
    TextView tvVo4;
    TextView tvGt0;
    TextView tvGt1;
    TextView tvGt2;
    TextView tvGt3;
    TextView tvGt4;
    TextView tvBt0;
    TextView tvBt1;
    TextView tvBt2;
    TextView tvAo0;
    TextView tvAo1;
    TextView tvAo2;
    TextView tvAo3;
    TextView tvBl0;
    TextView tvBl1;
    TextView tvBl2;
    TextView tvBl3;


    /**
     * Inflates the view binding and makes its root the content view; initView's findViewById calls
     * find nothing until this has run, so onCreate calls it first.
     */
    private void getContentView() {
        ActivityDoorLockFuncSetBinding binding = ActivityDoorLockFuncSetBinding.inflate(getLayoutInflater());
        tvVo0 = binding.tvVo0;
        tvVo1 = binding.tvVo1;
        tvVo2 = binding.tvVo2;
        tvVo3 = binding.tvVo3;
        tvVo4 = binding.tvVo4;
        tvGt0 = binding.tvGt0;
        tvGt1 = binding.tvGt1;
        tvGt2 = binding.tvGt2;
        tvGt3 = binding.tvGt3;
        tvGt4 = binding.tvGt4;
        tvBt0 = binding.tvBt0;
        tvBt1 = binding.tvBt1;
        tvBt2 = binding.tvBt2;
        tvAo0 = binding.tvAo0;
        tvAo1 = binding.tvAo1;
        tvAo2 = binding.tvAo2;
        tvAo3 = binding.tvAo3;
        lockVoidCtrlLl = binding.lockVoidCtrlLl;
        lockTougeLockLl = binding.lockTougeLockLl;
        lockTougeUnlockLl = binding.lockTougeUnlockLl;
        lockWaitTimeLl = binding.lockWaitTimeLl;
        sysLanguageCi = binding.sysLanguageCi;
        tvBl0 = binding.tvBl0;
        tvBl1 = binding.tvBl1;
        tvBl2 = binding.tvBl2;
        tvBl3 = binding.tvBl3;
        lockBlockLevelLl = binding.lockBlockLevelLl;
        motorDirctionCI = binding.motorDirectionCi;
        faceSensitivityCell = binding.faceSensitivityRl;
        faceSensitivityTailTV = binding.faceSensitivityTailTv;
        setContentView(binding.getRoot());
    }

    /**
     * Closes at once if the intent has no DoorLockInfo, because every later step reads
     * doorLockInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();
        // The instanceof check also rejects null, so the s != null test adds nothing more.
        Serializable s = getIntent().getSerializableExtra("doorLockInfo");
        if (s != null && s instanceof DoorLockInfo) {
            doorLockInfo = (DoorLockInfo) s;
            Log.d(TAG, "onCreate() called with: savedInstanceState = [" + doorLockInfo + "]");
        } else {
            finish();
            return;
        }
        initView();
        // Any lock that is not a Bluetooth lock is driven only through the remote path from the
        // start.
        if (!LockTypeUtil.isBLE(doorLockInfo)) {
            isRemote = true;
        } else {
            if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo)) {
                initCustomPopWindowContent();
                initNavigation();
            }
        }
        initEvent();
    }

    /**
     * Must run after doorLockInfo is set, since updateFaceSensitivityCell and initValue read it
     * right away.
     */
    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);

        voiceOn_si = findViewById(R.id.voiceOn_si);
        localUnlockMode_si = findViewById(R.id.localUnlockMode_si);
        normallyOpenMode_si = findViewById(R.id.normallyOpenMode_si);
        antiLockFunc_si = findViewById(R.id.antiLockFunc_si);
        tamperAlarm_si = findViewById(R.id.tamperAlarm_si);
        lockCoreAlarm_si = findViewById(R.id.lockCoreAlarm_si);
        lockCap_si = findViewById(R.id.lock_cap_si);
        inner_lock_ele = findViewById(R.id.inner_lock_ele);

        cILockDierct = findViewById(R.id.unLock_direction_ci);
        sbVoiceSet = findViewById(R.id.sb_voice);
        sbLockGoTime = findViewById(R.id.sb_lock_go_time);
        sbLockBackTime = findViewById(R.id.sb_lock_back_time);
        //开门后自动锁门时间  sb_auto_lock_time
        sbLockWaitTime = findViewById(R.id.sb_auto_lock_time);
        //挡舌设置
        sbLockLockBlockLevel = findViewById(R.id.sb_lock_block_level);

        // The listener is attached even when the row is hidden; a hidden row gets no clicks.
        updateFaceSensitivityCell();
        addFaceSensitivityCellListener();

        initValue();
    }

    /**
     * Switches the screen to remote mode and puts a mode picker behind the right navigation
     * button. The popup shows customPopWindowContent, so initCustomPopWindowContent must have been
     * called first or the popup has no content.
     */
    private void initNavigation() {
        isRemote = true;
        navigationBar.setRightText(getString(R.string.remote_detial));
        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                customPopWindow = new CustomPopWindow.PopupWindowBuilder(DoorLockHighFuncSetActivity.this)
                        .setView(customPopWindowContent)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.3f) // 控制亮度
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.transparentFrameWindowStyle)
                        .create()
                        .showAtLocation(navigationBar, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Redraws the whole screen from doorLockInfo. refresh() calls it again after each change, so
     * it has to be repeatable: every row is set to VISIBLE or GONE explicitly rather than only
     * hidden.
     */
    private void initValue() {
        Log.d(TAG, "initValue = [" + doorLockInfo + "]");
        // The third argument is the stored value that means checked. Volume and language are drawn
        // here too, and they depend on the sound data being present.
        initCommonItem(doorLockInfo.getIsSound(), voiceOn_si, 1);
        initsysVolume();
        initsysLanguage();

        // For the unlock mode, 2 means checked, unlike the other switches where 1 means checked;
        // onSwitch sends the matching values.
        initCommonItem(doorLockInfo.getLockOpen(), localUnlockMode_si, 2);
        initCommonItem(doorLockInfo.getNormallyOpen(), normallyOpenMode_si, 1);
        // HXJ01 locks always hide the anti-lock switch, because a flag of 0 makes initCommonItem
        // hide it.
        if (LockTypeUtil.isHXJ01(doorLockInfo)) {
            initCommonItem(0, antiLockFunc_si, 1);
        } else {
            initCommonItem(doorLockInfo.getIsLock(), antiLockFunc_si, 1);
        }

        initCommonItem(doorLockInfo.getIsTamperWarn(), tamperAlarm_si, 1);
        initCommonItem(doorLockInfo.getIsLockCoreWarn(), lockCoreAlarm_si, 1);
        initCommonItem(doorLockInfo.getIsLockCap(), lockCap_si, 1);
        // Bits 14 and 15 of the long system function hold the inside-lock state. For example,
        // 0x8000 shifted right by 14 is 2, and 2 & 3 is 2, so the switch shows unchecked; 0 hides
        // it.
        initCommonItem(((int) (doorLockInfo.getLockSystemFunction() >> 14) & 3), inner_lock_ele, 1);
        initMotorDirection();

        // Each bit of the motor menu mask shows or hides one row. Bits 3 to 5 have no row here and
        // are ignored.
        int lockMenuFunction = (doorLockInfo.getMotorSetMenuFunction());
        // Example: a mask of 131 (binary 10000011) has bits 0, 1 and 7 set. That shows the
        // direction item, the lock-time row and the wait-time row, and hides the block-level and
        // unlock-time rows.
        for (int i = 0; i < 8; i++) {
            int item = (lockMenuFunction >> i) & 1;
            if (item == 1) {
                switch (i) {
                    case 0:
                        cILockDierct.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        lockTougeLockLl.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        lockBlockLevelLl.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        lockTougeUnlockLl.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        lockWaitTimeLl.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        cILockDierct.setVisibility(View.GONE);
                        break;
                    case 1:
                        lockTougeLockLl.setVisibility(View.GONE);
                        break;
                    case 2:
                        lockBlockLevelLl.setVisibility(View.GONE);
                        break;
                    case 6:
                        lockTougeUnlockLl.setVisibility(View.GONE);
                        break;
                    case 7:
                        lockWaitTimeLl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

        }

        // Sliders are set even when their rows are hidden, so the stored values are always loaded.
        initLockDirection(doorLockInfo.getUnLockDirection());
        initSeeKGoTime(doorLockInfo.getTongueLockTime());
        initSeelBackTime(doorLockInfo.getTongueUlockTime());
        initSeelAutoLockTime(doorLockInfo.getLockWaitTime());
        initSeelBlockLevel(doorLockInfo.getSquareTongueBlockingCurrentLevel());
    }

    /**
     * Shows the sensitivity row only when the net function model reports support and lock config
     * bit 6 (mask 0b1000000, value 64) is set. It then shows the stored level 1 to 4 as its label,
     * or "not set" for any other value.
     */
    private void updateFaceSensitivityCell() {
        boolean supportFaceSensitivity;
        HXLockNetSystemFunctionModel hxLockNetSystemFunctionModel = new HXLockNetSystemFunctionModel(doorLockInfo.getLockNetSystemFunction());
        // Both checks are needed. Example: a lockConfig of 0x44 has bit 6 set, and 0x44 & 0x40 ==
        // 64, but the row still stays hidden if the model flag is 0.
        if (hxLockNetSystemFunctionModel.supportSetFaceLockBodyDetectionSensitivity == 1 && (doorLockInfo.getLockConfig() & (0b1000000)) == 64) {
            supportFaceSensitivity = true;
        } else {
            supportFaceSensitivity = false;
        }
        if (supportFaceSensitivity) {
            faceSensitivityCell.setVisibility(View.VISIBLE);
            // These levels 1 to 4 are the same values the picker sends and the server event
            // returns.
            int inductiveSensitivity = doorLockInfo.getInductiveSensitivity();
            if (inductiveSensitivity == 1) {
                faceSensitivityTailTV.setText(getString(R.string.turnOff));
            } else if (inductiveSensitivity == 2) {
                faceSensitivityTailTV.setText(getString(R.string.Weak));
            } else if (inductiveSensitivity == 3) {
                faceSensitivityTailTV.setText(getString(R.string.Middle));
            } else if (inductiveSensitivity == 4) {
                faceSensitivityTailTV.setText(getString(R.string.Strong));
            } else {
                faceSensitivityTailTV.setText(getString(R.string.not_set));
            }
        } else {
            faceSensitivityCell.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks open the level picker, which in turn starts the Bluetooth command.
     */
    private void addFaceSensitivityCellListener() {
        faceSensitivityCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetFaceLockBodyDetectionSensitivityView();
            }
        });
    }

    //显示 设置人体感应灵敏度的 内容
    private void showSetFaceLockBodyDetectionSensitivityView() {
        // Builds the labels and level codes as parallel lists, so the item at position p sends
        // typeArr[p]; for example "Middle" at position 2 sends level 3.
        Log.d(TAG, "点击设置人体感应灵敏度");
        String title = getString(R.string.Localizable_BodyDetectionSensitivity);
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.turnOff));
        items.add(getString(R.string.Weak));
        items.add(getString(R.string.Middle));
        items.add(getString(R.string.Strong));
        List<Integer> typeArr = new ArrayList<>();
        typeArr.add(1);
        typeArr.add(2);
        typeArr.add(3);
        typeArr.add(4);
        ViewUtil.showDialog(this, items, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position outside the four levels before looking up the code.
                if (typeArr.size() > position) {
                    int selectLevel = typeArr.get(position);
                    bleSetFaceLockBodyDetectionSensitivityCmd(selectLevel);
                }
            }
        }, title, null).setItemColor(R.color.red_2);
    }

    /**
     * Two stages: the level is first written to the lock over Bluetooth, and only if that succeeds
     * is it sent to the server with trans type 1. The loading dialog started here is closed by
     * whichever stage ends the chain.
     */
    private void bleSetFaceLockBodyDetectionSensitivityCmd(int level) {
        showDialogNow();
        // On an auth failure, getLockBaseAuthInfo closes the dialog itself, and this callback is
        // never called.
        this.getLockBaseAuthInfo(new IHXSuccessTListener<BlinkyAuthAction>() {
            @Override
            public void onSuccess(BlinkyAuthAction baseAction) {
                SetFaceDetectionSensitivityAction setFaceDetectionSensitivityAction = new SetFaceDetectionSensitivityAction();
                setFaceDetectionSensitivityAction.setBaseAuthAction(baseAction);
                setFaceDetectionSensitivityAction.setLevel(level);
                HxjImplBleManage.getInstance(DoorLockHighFuncSetActivity.this.context).setFaceLockBodyDetectionSensitivity(setFaceDetectionSensitivityAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // The server copy is updated only after the lock accepts the level, so a
                        // lock that refuses leaves the server record unchanged.
                        if (response.isSuccessful()) {
                            //发送 远程设置
                            remoteSetFaceLockBodyDetectionSensitivityCmd(level, 1);
                        } else {
                            DoorLockHighFuncSetActivity.this.dismissDialog();
                            ToastUtil.show(StatusCode.parse(response.code(), context));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DoorLockHighFuncSetActivity.this.dismissDialog();
                        ToastUtil.show(t.getMessage());
                    }
                });

            }
        });
    }

    //远程 设置 人脸锁门头人体检测 灵敏度
    private void remoteSetFaceLockBodyDetectionSensitivityCmd(int level, int transType) {
        // Trans type 2 starts its own loading dialog; with type 1, the one started by the
        // Bluetooth stage is still showing.
        if (transType == 2) {
            showDialogNow();
        }
        // The local record and label change only when the server reports result 0 and returns a
        // SetLockSensitivityEvent. The saved level is the one in that event, not the one that was
        // requested.
        AlvalixApi.setFaceLockBodyDetectionSensitivity(doorLockInfo.getLockId(),
                level, transType,
                new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        dismissDialog();

                        // Any non-zero result leaves doorLockInfo unchanged and shows the server's
                        // error text.
                        if (event.getResult() == 0) {
                            if (event instanceof SetLockSensitivityEvent) {
                                SetLockSensitivityEvent lockSensitivityEvent = (SetLockSensitivityEvent) event;
                                //记录 sensitivityLevel
                                DoorLockHighFuncSetActivity.this.doorLockInfo.setInductiveSensitivity(lockSensitivityEvent.getDetectionSensitivityLevel());
                                //刷新 faceSensitivityTailTV
                                DoorLockHighFuncSetActivity.this.updateFaceSensitivityCell();
                                ToastUtil.show(getString(R.string.success));
                            }
                        } else {
                            ToastUtil.show(ErrorMessage.getCommonToast(event));
                        }
                    }
                });
    }

    //蓝牙
    private void getLockBaseAuthInfo(IHXSuccessTListener<BlinkyAuthAction> successBlock) {
        // Wraps AuthManager.getAuth: a success passes the auth action to successBlock, and a
        // failure closes the dialog and shows the message, so callers handle success only.
        new AuthManager();
        AuthManager.getAuth(this.doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction baseAction) {
                if (successBlock != null) {
                    successBlock.onSuccess(baseAction);
                }
            }

            @Override
            public void onAuthFail(String message, int code) {
                DoorLockHighFuncSetActivity.this.dismissDialog();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 0 shows "open left"; any other value shows "open right".
     */
    private void initLockDirection(int lockDrection) {
        if (lockDrection == 0) {
            cILockDierct.setRightText(getResources().getString(R.string.open_left));
        } else {
            cILockDierct.setRightText(getResources().getString(R.string.open_right));
        }
    }

    /**
     * Loads the block level and its four labels. When the user releases the slider, it sends the
     * new level as a command 28 change with set flag 4.
     */
    private void initSeelBlockLevel(int blockLevel) {
        String[] sbLockBackTimeValue = getResources().getStringArray(R.array.sb_block_level);
        sbLockLockBlockLevel.setProgress(blockLevel);
        tvBl0.setText(sbLockBackTimeValue[0]);

        tvBl1.setText(sbLockBackTimeValue[1]);
        tvBl2.setText(sbLockBackTimeValue[2]);
        tvBl3.setText(sbLockBackTimeValue[3]);


        sbLockLockBlockLevel.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d(TAG, "onSeeking() called with: seekParams = [" + seekParams + "]");

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar.getProgress() + "]");
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 28);
                // Only a progress of 39 is changed, and it is sent as 49; any other value, for
                // example 20, is sent as it is.
                int progress = seekBar.getProgress() == 39 ? 49 : seekBar.getProgress();
                setSysParam.setSquareTongueBlockingCurrentLevel(progress);
                // The set flag tells which command 28 field this change carries. Each slider here
                // uses its own value: 1 direction, 2 lock time, 4 block level, 64 unlock time, 128
                // wait time.
                setSysParam.setSetFlag(4);
                select();
            }
        });
    }

    /**
     * Shows only the first and last volume labels and leaves the middle three blank. The slider
     * range becomes 1 to the lock's max volume, with one tick per step.
     */
    private void initSeelBarVol(int vol) {
        String[] sbVOlValue = getResources().getStringArray(R.array.sb_voice);
        sbVoiceSet.setProgress(vol);
        tvVo0.setText(sbVOlValue[0]);
        tvVo1.setText("");
        tvVo2.setText("");
        tvVo3.setText("");

        tvVo4.setText(sbVOlValue[4]);

        // The max comes from the lock record. For example, a max of 5 gives ticks 1 to 5, and the
        // release handler sends the chosen step as sysVolume with command 17.
        int maxVolume = doorLockInfo.getMaxVolume();
        sbVoiceSet.setMax(maxVolume);
        sbVoiceSet.setTickCount(maxVolume);
        sbVoiceSet.setMin(1);

        List<String> indists = new ArrayList<String>();
        for (int i = 1; i <= maxVolume; i++) {
            indists.add("" + i);
        }

        sbVoiceSet.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d(TAG, "onSeeking() called with: seekParams = [" + seekParams + "]");


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar.getProgress() + "]");
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                setSysParam.setSysVolume(seekBar.getProgress());
                select();
            }
        });

    }

    /**
     * Same pattern as the other timing sliders: load the stored value, label the ticks, and send a
     * command 28 change when the slider is released.
     */
    private void initSeeKGoTime(int GoTime) {
        String[] sbLockBackTimeValue = getResources().getStringArray(R.array.sb_gotime);
        sbLockGoTime.setProgress(GoTime);
        tvGt0.setText(sbLockBackTimeValue[0]);
        tvGt1.setText(sbLockBackTimeValue[1]);

        tvGt2.setText(sbLockBackTimeValue[2]);

        tvGt3.setText(sbLockBackTimeValue[3]);
        tvGt4.setText(sbLockBackTimeValue[4]);


        sbLockGoTime.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d(TAG, "onSeeking() called with: seekParams = [" + seekParams + "]");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar.getProgress() + "]");
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 28);
                // Values above 10 are capped, so a progress of 12 is sent as 10.
                setSysParam.setTongueLockTime(seekBar.getProgress() > 10 ? 10 : seekBar.getProgress());
                setSysParam.setSetFlag(2);
                select();
            }
        });
    }

    /**
     * Sends the unlock time with set flag 64 when the slider is released; the progress is sent
     * without any change.
     */
    private void initSeelBackTime(int backTime) {
        String[] sbLockBackTimeValue = getResources().getStringArray(R.array.sb_backtime);
        sbLockBackTime.setProgress(backTime);
        tvBt0.setText(sbLockBackTimeValue[0]);
        tvBt1.setText(sbLockBackTimeValue[1]);
        tvBt2.setText(sbLockBackTimeValue[2]);

        sbLockBackTime.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d(TAG, "onSeeking() called with: seekParams = [" + seekParams + "]");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar.getProgress() + "]");
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 28);
                setSysParam.setTongueUlockTime(seekBar.getProgress());
                setSysParam.setSetFlag(64);
                select();
            }
        });
    }

    /**
     * Sends the wait time with set flag 128 when the slider is released.
     */
    private void initSeelAutoLockTime(int lockWaitTime) {
        String[] sbAutoLockTimeValue = getResources().getStringArray(R.array.sb_open_time);
        sbLockWaitTime.setProgress(lockWaitTime);
        tvAo0.setText(sbAutoLockTimeValue[0]);
        tvAo1.setText(sbAutoLockTimeValue[1]);
        tvAo2.setText(sbAutoLockTimeValue[2]);
        tvAo3.setText(sbAutoLockTimeValue[3]);

        sbLockWaitTime.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.d(TAG, "onSeeking() called with: seekParams = [" + seekParams + "]");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar.getProgress() + "]");
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 28);
                // A progress of 5 is sent as 0; for example 3 stays 3. No other value is changed.
                setSysParam.setLockWaitTime(seekBar.getProgress() == 5 ? 0 : seekBar.getProgress());
                setSysParam.setSetFlag(128);
                select();
            }
        });
    }

    /**
     * Maps a stored tri-state value onto a switch. 0 hides it, a value equal to equals checks it,
     * and any other value unchecks it. The switch is never made visible again here, so a hidden
     * switch stays hidden across refreshes.
     */
    private void initCommonItem(int flag, SwitchItem commonItem, int equals) {
        if (flag == 0) {
            commonItem.setVisibility(View.GONE);
            return;
        }
        if (flag == equals) {
            commonItem.setChecked(true);
        } else {
            commonItem.setChecked(false);
        }
    }

    /**
     * The motor direction row needs both lock config bit 2 (mask 0b100, value 4) and the cycle
     * normally-open support flag. For example, a config of 6 has bit 2 set.
     */
    private void initMotorDirection() {
        boolean hasLockOauthMgt = (doorLockInfo.getLockConfig() & (0b100)) == 4;
        HXLockNetSystemFunctionModel hxLockNetSystemFunctionModel = new HXLockNetSystemFunctionModel(doorLockInfo.getLockNetSystemFunction());
        if (hasLockOauthMgt && hxLockNetSystemFunctionModel.getSupportCycleNormallyOpen() == 1) {
            motorDirctionCI.setVisibility(View.VISIBLE);
        } else {
            motorDirctionCI.setVisibility(View.GONE);
        }
    }


    /**
     * A volume of 0 hides the volume row and skips slider setup, so the slider listener is
     * attached only when a volume is stored.
     */
    private void initsysVolume() {
        if (doorLockInfo.getSysVolume() == 0) {
            lockVoidCtrlLl.setVisibility(View.GONE);
        } else {
            lockVoidCtrlLl.setVisibility(View.VISIBLE);
            initSeelBarVol(doorLockInfo.getSysVolume());
        }
    }

    /**
     * 0 hides the language row. Values 1 to 5 choose a label, and any other value leaves the
     * current label as it is.
     */
    private void initsysLanguage() {
        int sysLanguage = doorLockInfo.getSysLanguage();
        switch (sysLanguage) {
            case 0:
                sysLanguageCi.setVisibility(View.GONE);
                break;
            case 1:
                sysLanguageCi.setRightText(getString(R.string.language_type1));
                break;
            case 2:
                sysLanguageCi.setRightText(getString(R.string.language_type2));
                break;
            case 3:
                sysLanguageCi.setRightText(getString(R.string.language_type3));
                break;
            case 4:
                sysLanguageCi.setRightText(getString(R.string.language_type4));
                break;
            case 5:
                sysLanguageCi.setRightText(getString(R.string.language_type5));
                break;

            default:
                break;

        }
    }

    /**
     * Redraws all controls from the current doorLockInfo, which callers reload before calling
     * this.
     */
    private void refresh() {
        initValue();
    }

    /**
     * Called once after initView. The sliders and the face row attach their own listeners
     * elsewhere.
     */
    private void initEvent() {
        localUnlockMode_si.setOnSwitchListener(this);
        normallyOpenMode_si.setOnSwitchListener(this);
        voiceOn_si.setOnSwitchListener(this);
        antiLockFunc_si.setOnSwitchListener(this);
        tamperAlarm_si.setOnSwitchListener(this);
        lockCoreAlarm_si.setOnSwitchListener(this);
        lockCap_si.setOnSwitchListener(this);
        inner_lock_ele.setOnSwitchListener(this);

        sysLanguageCi.setOnClickListener(this);
        cILockDierct.setOnClickListener(this);
        motorDirctionCI.setOnClickListener(this);
    }

    /**
     * For each switch, builds a command 17 change, except the inside-lock switch, which has its
     * own Bluetooth path. If the switch now reports unchecked, it sends the value initCommonItem
     * treats as checked, and otherwise the opposite value. The UI is then redrawn from the stored
     * record once the call returns.
     */
    @Override
    public void onSwitch(View view) {
        switch (view.getId()) {
            case R.id.antiLockFunc_si:
                // A fresh SetSysParam per toggle means only the field set below is non-zero, which
                // modifyTxoldInfo relies on when it turns zeros into nulls.
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                if (!antiLockFunc_si.isChecked()) {
                    setSysParam.setIsLock(1);
                } else {
                    setSysParam.setIsLock(2);
                }
                select();
                break;
            case R.id.inner_lock_ele:
                // Sends 1 or 2 as the target inside-lock state, the same two-bit values initValue
                // reads from bits 14 and 15.
                if (!inner_lock_ele.isChecked()) {
                    selectLockSystemFunction(1);
                } else {
                    selectLockSystemFunction(2);
                }
                break;
            case R.id.localUnlockMode_si:
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                // Values are reversed compared with the other switches, to match equals = 2 in
                // initValue.
                if (!localUnlockMode_si.isChecked()) {
                    setSysParam.setLockOpen(2);
                } else {
                    setSysParam.setLockOpen(1);
                }
                select();
                break;
            case R.id.lockCoreAlarm_si:
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                //锁芯盗拨报警
                if (!lockCoreAlarm_si.isChecked()) {
                    setSysParam.setIsLockCoreWarn(1);
                } else {
                    setSysParam.setIsLockCoreWarn(2);
                }
                select();
                break;
            case R.id.lock_cap_si:
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                if (!lockCap_si.isChecked()) {
                    setSysParam.setIsLockCap(1);
                } else {
                    setSysParam.setIsLockCap(2);
                }
                select();
                break;
            case R.id.normallyOpenMode_si:
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                //常开
                if (!normallyOpenMode_si.isChecked()) {
                    setSysParam.setNormallyOpen(1);
                } else {
                    setSysParam.setNormallyOpen(2);
                }
                select();
                break;
            case R.id.tamperAlarm_si:
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                //防撬
                if (!tamperAlarm_si.isChecked()) {
                    setSysParam.setIsTamperWarn(1);
                } else {
                    setSysParam.setIsTamperWarn(2);
                }
                select();
                break;
            case R.id.voiceOn_si:
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                //声音开关
                if (!voiceOn_si.isChecked()) {
                    setSysParam.setIsSound(1);
                } else {
                    setSysParam.setIsSound(2);
                }
                select();
                break;

            default:
                break;
        }
    }

    //点击确认后判断当前页面是远程还是蓝牙
    private void select() {
        // In Bluetooth mode, it stops with a toast if the device has no Bluetooth support. If
        // Bluetooth is off, it asks to turn it on and drops this change, so the user has to change
        // the control again.
        if (!isRemote) {
            if (!BleUtil.isBleSupported(this)) {
                Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                return;
            }

            //check if ble is opened
            if (!BleUtil.isBTOpened(this)) {
                BleUtil.openBT(this);
                return;
            }
            // The loading dialog is started before auth, so every failure branch in bleSetSysPrarm
            // has to close it.
            showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
            bleSetSysPrarm();
        } else {
            //断开蓝牙
            HxjImplBleManage.getInstance(this).disConnectBle(new FunCallback() {
                @Override
                public void onResponse(Response response) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
            // After the Bluetooth disconnect request above, whose callbacks ignore the result,
            // HXJ01 locks send setSysParam straight to the server. Other locks go through the
            // admin password step. Both replies arrive in eventReturned.
            if (LockTypeUtil.isHXJ01(doorLockInfo)) {
                showDialogNow();
                AlvalixApi.appSetLockSysParam((int) doorLockInfo.getLockId(), 2, setSysParam, this);
            } else {
                setSysByTxLock((int) doorLockInfo.getLockId(), setSysParam, this);
            }

        }
    }

    /**
     * Always goes over Bluetooth, whatever the current mode. On success it writes the new two-bit
     * state into the cached system function and saves it, so the inside-lock switch can be redrawn
     * without a server reply.
     */
    private void selectLockSystemFunction(int targetState) {
        if (!BleUtil.isBleSupported(this)) {
            Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }

        //check if ble is opened
        if (!BleUtil.isBTOpened(this)) {
            BleUtil.openBT(this);
            return;
        }
        showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction baseAction) {
                BleLockInsideAction bleLockInsideAction = new BleLockInsideAction();
                bleLockInsideAction.setBaseAuthAction(baseAction);
                bleLockInsideAction.setOpMode(targetState);

                // & binds tighter than |, so bits 14 and 15 are cleared and then replaced. The int
                // mask sign-extends to long, which keeps all higher bits. Example: 0xC005 with
                // target 1 becomes 0x0005 | 0x4000 = 0x4005.
                long insideFunction = DoorLockHighFuncSetActivity.this.doorLockInfo.getLockSystemFunction() & (~(0b11 << 14)) | ((long) targetState << 14);
                HxjImplBleManage.getInstance(getApplicationContext()).bleSetInsideLockEle(bleLockInsideAction, new FunCallback<LockInsideStateResult>() {

                    @Override
                    public void onResponse(Response<LockInsideStateResult> response) {
                        // 这里的Response.isSuccessful()等价于onSuccess
                        if (response.isSuccessful()) {
                            // After 200 ms, stores the new function value, saves it, and re-reads
                            // the record. If the re-read finds nothing, the activity closes
                            // instead of redrawing from a missing lock.
                            new Handler().postDelayed(() -> {
                                DoorLockHighFuncSetActivity.this.doorLockInfo.setLockSystemFunction(insideFunction);
                                DoorLockInfoDao.updateDoorLockInfo(DoorLockHighFuncSetActivity.this.doorLockInfo);
                                DoorLockHighFuncSetActivity.this.doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(DoorLockHighFuncSetActivity.this.doorLockInfo.getLockId());
                                if (DoorLockHighFuncSetActivity.this.doorLockInfo != null) {
                                    DoorLockHighFuncSetActivity.this.dismissDialog();
                                    ToastUtil.show(getString(R.string.success));
                                    refresh();
                                } else {
                                    finish();
                                }
                            }, 200);
                        } else {
                            // On a refused command, the redraw puts the switch back to the stored
                            // state.
                            DoorLockHighFuncSetActivity.this.dismissDialog();
                            DoorLockHighFuncSetActivity.this.refresh();
                            ToastUtil.show(StatusCode.parse(response.code(), context));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DoorLockHighFuncSetActivity.this.dismissDialog();

                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int errCode) {
                DoorLockHighFuncSetActivity.this.dismissDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Copies every field of the current setSysParam into a SetSysParamAction, whichever control
     * set it. Fields a control did not set are copied with whatever value SetSysParam holds for
     * them.
     */
    private void bleSetSysPrarm() {
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction baseAction) {
                SetSysParamAction action = new SetSysParamAction();
                // Command 17 maps to command type 1, and anything else, here always 28, maps to 2.
                action.setCmdType(setSysParam.getCmd() == 17 ? 1 : 2);
                action.setIsLock(setSysParam.getIsLock());
                action.setIsLockCap(setSysParam.getIsLockCap());
                action.setIsSound(setSysParam.getIsSound());
                action.setIsLockCoreWarn(setSysParam.getIsLockCoreWarn());
                action.setSysVolume(setSysParam.getSysVolume());
                action.setIsTamperWarn(setSysParam.getIsTamperWarn());
                action.setLockOpen(setSysParam.getLockOpen());
                action.setNormallyOpen(setSysParam.getNormallyOpen());
                action.setSystemLanguage(setSysParam.getSystemLanguage());
                action.setAdminPassword(setSysParam.getAdminPassword());
                // The set flag goes along too, so command type 2 changes say which single field
                // they carry.
                action.setSetFlag(setSysParam.getSetFlag());


                action.setUnLockDirection(setSysParam.getUnLockDirection());

                action.setTongueLockTime(setSysParam.getTongueLockTime());
                action.setSquareTongueBlockingCurrentLevel(setSysParam.getSquareTongueBlockingCurrentLevel());
                action.setSquareTongueExcerciseTime(setSysParam.getSquareTongueExcerciseTime());
                action.setSquareTongueHold(setSysParam.getSquareTongueHold());
                action.setSetKeyTriggerTime(setSysParam.getSetKeyTriggerTime());
                action.setTongueUlockTime(setSysParam.getTongueUlockTime());
                action.setLockWaitTime(setSysParam.getLockWaitTime());

                // The auth action must be attached before sending; setSysParam is called only from
                // inside onAuth.
                action.setBaseAuthAction(baseAction);
                Log.d(TAG, "onAuth() called with: authAction = [" + setSysParam.toString() + "]");
                HxjImplBleManage.getInstance(getApplicationContext()).setSysParam(action,
                        new FunCallback<AddLockKeyResult>() {

                            @Override
                            public void onResponse(Response<AddLockKeyResult> response) {
                                // 这里的Response.isSuccessful()等价于onSuccess
                                if (response.isSuccessful()) {
                                    // After 200 ms, the sent param is converted by GsonUtil into a
                                    // SetSysParameterEvent and merged into the stored record by
                                    // lock id. It is then re-read so the screen shows what was
                                    // saved. The conversion reads the setSysParam field at that
                                    // moment.
                                    new Handler().postDelayed(() -> {
                                        SetSysParameterEvent param = GsonUtil.translateObject(setSysParam, SetSysParameterEvent.class);
                                        DoorLockInfoDao.updateDoorLockInfo(doorLockInfo.getLockId(), param);
                                        doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(doorLockInfo.getLockId());
                                        if (doorLockInfo != null) {
                                            dismissDialog();
                                            ToastUtil.show(getString(R.string.success));
                                            refresh();
                                        } else {
                                            finish();
                                        }
                                    }, 200);
                                } else {
                                    // On a refused command, the controls are redrawn from the
                                    // unchanged record, so switches and sliders snap back.
                                    dismissDialog();
                                    refresh();
                                    ToastUtil.show(StatusCode.parse(response.code(), context));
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
            public void onAuthFail(String msg, int errCode) {
                dismissDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Asks for the admin password only the first time. Later remote changes reuse the cached value
     * until a failure clears it in eventReturned. The lockId and activity arguments are not used;
     * modifyTxoldInfo reads doorLockInfo and sends to this activity.
     */
    private void setSysByTxLock(int lockId, SetSysParam setSysParam, DoorLockHighFuncSetActivity activity) {
        if (this.password == null) {
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.admin_password_hint));
            dialogFragmentButton.setEditText("");
            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {

                }

                @Override
                public void onCenterButtonClick(View v) {

                }

                @Override
                public void onRightButtonClick(View v) {
                    // Empty input does nothing and sends nothing; the cancel button also does
                    // nothing.
                    if (!TextUtils.isEmpty(dialogFragmentButton.getEditText())) {
                        DoorLockHighFuncSetActivity.this.password = dialogFragmentButton.getEditText();
                        modifyTxoldInfo(setSysParam, DoorLockHighFuncSetActivity.this.password);
                    }
                }
            });
            dialogFragmentButton.show(this.getSupportFragmentManager(), "");

        } else {
            modifyTxoldInfo(setSysParam, DoorLockHighFuncSetActivity.this.password);
        }
    }

    /**
     * Sends the switch, volume and language fields with the admin password as a MODIFY request.
     * Fields that are 0 become null, so a single-toggle param sends just its one field; of the
     * motor settings only the one its set flag names is sent.
     */
    private void modifyTxoldInfo(SetSysParam param, String password) {
        ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();

        modifyDoorLockInfo.setPassword(password);
        DoorLockInfoModifyTemp modifyTemp = new DoorLockInfoModifyTemp();
        // Example: a volume-only change has isLock 0, so setIsLock gets null while sysVolume keeps
        // its value.
        modifyTemp.setIsLock(param.getIsLock() == 0 ? null : param.getIsLock());
        modifyTemp.setIsLockCap(param.getIsLockCap() == 0 ? null : param.getIsLockCap());
        modifyTemp.setIsLockCoreWarn(param.getIsLockCoreWarn() == 0 ? null : param.getIsLockCoreWarn());
        modifyTemp.setIsTamperWarn(param.getIsTamperWarn() == 0 ? null : param.getIsTamperWarn());
        modifyTemp.setLockOpen(param.getLockOpen() == 0 ? null : param.getLockOpen());
        modifyTemp.setIsSound(param.getIsSound() == 0 ? null : param.getIsSound());
        modifyTemp.setSysVolume(param.getSysVolume() == 0 ? null : param.getSysVolume());
        modifyTemp.setNormallyOpen(param.getNormallyOpen() == 0 ? null : param.getNormallyOpen());
        modifyTemp.setSysLanguage(param.getSystemLanguage() == 0 ? null : param.getSystemLanguage());
        // The command-28 settings may be 0, so the set flag names the one this change carries.
        modifyTemp.setUnLockDirection(param.getSetFlag() == 1 ? param.getUnLockDirection() : null);
        modifyTemp.setTongueLockTime(param.getSetFlag() == 2 ? param.getTongueLockTime() : null);
        modifyTemp.setSquareTongueBlockingCurrentLevel(param.getSetFlag() == 4 ? param.getSquareTongueBlockingCurrentLevel() : null);
        modifyTemp.setTongueUlockTime(param.getSetFlag() == 64 ? param.getTongueUlockTime() : null);
        modifyTemp.setLockWaitTime(param.getSetFlag() == 128 ? param.getLockWaitTime() : null);
        modifyDoorLockInfo.setDoorLockInfoModifyBase(modifyTemp);
        modifyDoorLockInfo.setIsLocal(2);

        // WiFi and NB locks have to be reached first. The request is sent only once the wait
        // dialog reports the lock online; other lock types send it at once.
        if (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value()) {
            showWaitDialog(doorLockInfo.getLockId(), null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                @Override
                public void onLockOnline() {
                    showDialogNow();
                    AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, DoorLockHighFuncSetActivity.this);
                }
            });
        } else {
            showDialogNow();
            AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, this);
        }
    }

    /**
     * The language and direction rows open picker activities whose results come back in
     * onActivityResult under codes 1001 and 1002. The motor row opens a dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sysLanguage_ci:
                Intent intent = new Intent(DoorLockHighFuncSetActivity.this, SelectLanguageActivity.class);
                // Sends the lock's supported-language value so the picker can offer only what the
                // lock supports.
                intent.putExtra("supportLanguage", doorLockInfo.getSupportedSystemLanguage());
                startActivityForResult(intent, 1001);
                break;
            case R.id.unLock_direction_ci:
                Intent setLockDrectionintent = new Intent(DoorLockHighFuncSetActivity.this, SelectLockDorectionActivity.class);
                startActivityForResult(setLockDrectionintent, 1002);
                break;
            case R.id.motor_direction_ci:
                showSetHotelMotorDirection();
                break;
            default:
                break;
        }
    }

    /**
     * Offers forward or reverse. The chosen value goes straight to the Bluetooth motor direction
     * command, and cancel does nothing.
     */
    private void showSetHotelMotorDirection() {
        String message = getString(R.string.Localizable_SetMotorDirection);
        String topButtonText = getString(R.string.Localizable_forward);
        String centerVerticalButtonText = getString(R.string.Localizable_reverse);
        String bottomButtonText = getString(R.string.cancel);

        DialogFragmentButtonVertical fragment = new DialogFragmentButtonVertical();
        fragment.setContent(message);
        fragment.setTopButtonText(topButtonText);//"正转"
        fragment.setCenterButtonText(centerVerticalButtonText);//"反转"
        fragment.setBottomButtonText(bottomButtonText);
        fragment.setOnVerticalButtonClickListener(new DialogFragmentButtonVertical.OnVerticalButtonClickListener() {
            @Override
            public void onTopButtonClick(View v) {
                int value = 1;
                ble_sendSetMotorDictionWithValue(value);
            }

            @Override
            public void onCenterVerticalButtonClick(View v) {
                int value = 2;
                ble_sendSetMotorDictionWithValue(value);
            }

            @Override
            public void onBottomButtonClick(View v) {

            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Not routed through select(), so it always uses Bluetooth and saves nothing to the local
     * record; only a toast reports the result.
     */
    private void ble_sendSetMotorDictionWithValue(int value) {
        //正转 1
        //反转 2
        showDialogNow();
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction baseAction) {
                BleSetHotelLockSystemAction setUnOpenLockAlarmAction = new BleSetHotelLockSystemAction();

                // The hotel-lock param carries only the motor direction here, wrapped in the
                // action together with the auth data.
                BleHotelLockSystemParam setMotorDictionAction = new BleHotelLockSystemParam();
                setMotorDictionAction.setMotorDirection(value);
                setUnOpenLockAlarmAction.setParam(setMotorDictionAction);
                setUnOpenLockAlarmAction.setBaseAuthAction(baseAction);
                HxjImplBleManage.getInstance(DoorLockHighFuncSetActivity.this.getApplicationContext()).bleSetHotelLockSystemParam(setUnOpenLockAlarmAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // 这里的Response.isSuccessful()等价于onSuccess
                        DoorLockHighFuncSetActivity.this.dismissDialog();
                        // The success toast adds the direction name, for example "success
                        // (forward)" for value 1.
                        if (response.isSuccessful()) {
                            ToastUtil.show(getString(R.string.success) + " (" + (value == 1 ? getString(R.string.Localizable_forward) : getString(R.string.Localizable_reverse)) + ")");
                        } else {
                            ToastUtil.show(StatusCode.parse(response.code(), context));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DoorLockHighFuncSetActivity.this.dismissDialog();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int errCode) {
                DoorLockHighFuncSetActivity.this.dismissDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Handles server replies for the remote select() path and the password flow. On result 0 it
     * reloads the record and redraws, or closes the activity if the lock is gone.
     */
    @Override
    public void eventReturned(BaseEvent baseEvent) {
        dismissDialog();
        if (baseEvent.getResult() == 0) {
            doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(doorLockInfo.getLockId());
            if (doorLockInfo != null) {
                refresh();
                ToastUtil.show(getString(R.string.success));
            } else {
                finish();
            }
        } else {
            // A failure clears the cached password, so the next remote change asks again, for
            // example after a wrong password.
            password = null;
            if (doorLockInfo != null) {
                refresh();
            }
            ToastUtil.showToast(ErrorMessage.modifyDoorLockInfo(baseEvent.getResult(), baseEvent.getErrorMessage()));
        }
    }

    /**
     * 1001 brings back a language and 1002 a direction. Each becomes a fresh setSysParam sent
     * through select(), so it follows the current Bluetooth or remote mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == RESULT_OK && data != null){
            int targetLanguage = data.getIntExtra("targetLanguage", 0);
            // A missing extra (0) or the language already set is ignored, so no command is sent.
            if(targetLanguage !=0 && doorLockInfo.getSysLanguage() != targetLanguage){
                setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 17);
                setSysParam.setSystemLanguage(targetLanguage);
                Log.i(TAG, "targetLanguage---: "+targetLanguage);
                select();
            }
        }
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            int targetDirection = data.getIntExtra("targetDirection", 0);
            // A missing direction extra defaults to 0, which is still sent, as command 28 with set
            // flag 1.
            setSysParam = new SetSysParam(doorLockInfo.getBleProtocolVer(), (byte) 28);
            setSysParam.setUnLockDirection(targetDirection);
            setSysParam.setSetFlag(1);
            select();
        }
    }

    /**
     * Inflates the mode-picker content. Each choice sets isRemote and the navigation label, then
     * closes the popup, so the next select() uses the chosen path.
     */
    private void initCustomPopWindowContent() {
        customPopWindowContent = LayoutInflater.from(this).inflate(R.layout.high_setting_pop_dialog,null);
        LinearLayout bleLayout = customPopWindowContent.findViewById(R.id.ble_ll);
        LinearLayout remoteLayout = customPopWindowContent.findViewById(R.id.remote_ll);
        bleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing Bluetooth makes select() check Bluetooth support and state again on the
                // next change.
                isRemote=false;
                navigationBar.setRightText(getString(R.string.blue_tooth));
                customPopWindow.dissmiss();
            }
        });

        remoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup was created by initNavigation's click handler before either choice
                // could be clicked, so customPopWindow is set here.
                isRemote = true;
                navigationBar.setRightText(getString(R.string.remote_detial));
                customPopWindow.dissmiss();
            }
        });
    }
}
