/*
 * Lets the signed-in user grant or revoke lock permissions for another user on one lock, with one
 * switch per permission type. onCreate loads from DeviceActionDao the signed-in user's actions and
 * the target userId's actions for lockId. A switch is shown only if the signed-in user holds that
 * action type, and it starts checked if the target user holds it. onSwitch reads the tapped
 * switch, asks for the opposite state with a ModifiedDeviceAction sent through
 * AlvalixApi.appLockActionAuthorization, and stores the switch id in vId and the wanted state
 * in isChecked. eventReturned applies that state to the stored switch on success or toasts the
 * error. A tap while a request is pending is ignored, so vId and isChecked stay with that
 * request until its reply.
 */
package com.alvalix.smart.activity.more;

import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityDeviceActionSetBinding;
import com.alvalix.smart.util.DeviceActionUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.ModifiedDeviceAction;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

public class DeviceActionSetActivity extends BaseActivity implements SwitchItem.OnSwitchListener, EventDataListener {

    /**
     * Each switch is paired with one action-type number, used both in initView and in onSwitch.
     */
    SwitchItem addKey_si;
    SwitchItem lcokUpdate_si;
    SwitchItem lockHighFuncSet_si;
    SwitchItem lockUserManage_si;
    SwitchItem syncLockTime_si;
    /**
     * Both ids come from the intent, with -1 when the extra is absent.
     */
    private long lockId;
    private int userId;
    /**
     * Decides which switches are visible and supplies the actionId sent for each change.
     */
    private List<DeviceAction> myDeviceActions;
    /**
     * Used only to set the initial checked states; it is not reloaded after changes succeed.
     */
    private List<DeviceAction> userDeviceActions;
    /**
     * Records which switch started the pending request, so eventReturned knows which one to
     * update.
     */
    private int vId;
    /**
     * The state to apply on success, always the opposite of the switch's state at tap time.
     */
    private boolean isChecked;

    /**
     * Inflates the layout through view binding and keeps the switch references. onCreate calls it
     * first because initView and initEvent use these fields.
     */
    private void getContentView() {
        ActivityDeviceActionSetBinding activityDeviceActionSetBinding = ActivityDeviceActionSetBinding.inflate(getLayoutInflater());
        addKey_si = activityDeviceActionSetBinding.addKeySi;
        lockUserManage_si = activityDeviceActionSetBinding.lockUserManageSi;
        lcokUpdate_si = activityDeviceActionSetBinding.lcokUpdateSi;
        syncLockTime_si = activityDeviceActionSetBinding.syncLockTimeSi;
        lockHighFuncSet_si = activityDeviceActionSetBinding.lockHighFuncSetSi;
        setContentView(activityDeviceActionSetBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        lockId = getIntent().getLongExtra("lockId", -1);
        userId = getIntent().getIntExtra("userId", -1);
        // Both lookups use the same lockId; the first uses the signed-in user's id from
        // AlvalixApi.
        myDeviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(lockId, AlvalixApi.getUserId());
        userDeviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(lockId, userId);
        initView();
        initEvent();
    }

    private void initView() {
        // For example, if the signed-in user has type 1 and the target user does not, addKey_si is
        // shown unchecked. If the signed-in user lacks type 1, the switch is hidden whatever the
        // target user holds. The four blocks below follow the same rule.
        if (DeviceActionUtil.hasActionType(myDeviceActions, 1)) {
            if (DeviceActionUtil.hasActionType(userDeviceActions, 1)) {
                addKey_si.setChecked(true);
            } else {
                addKey_si.setChecked(false);
            }
        } else {
            addKey_si.setVisibility(View.GONE);
        }
        if (DeviceActionUtil.hasActionType(myDeviceActions, 2)) {
            if (DeviceActionUtil.hasActionType(userDeviceActions, 2)) {
                lockUserManage_si.setChecked(true);
            } else {
                lockUserManage_si.setChecked(false);
            }
        } else {
            lockUserManage_si.setVisibility(View.GONE);
        }
        if (DeviceActionUtil.hasActionType(myDeviceActions, 6)) {
            if (DeviceActionUtil.hasActionType(userDeviceActions, 6)) {
                lcokUpdate_si.setChecked(true);
            } else {
                lcokUpdate_si.setChecked(false);
            }
        } else {
            lcokUpdate_si.setVisibility(View.GONE);
        }
        if (DeviceActionUtil.hasActionType(myDeviceActions, 7)) {
            if (DeviceActionUtil.hasActionType(userDeviceActions, 7)) {
                syncLockTime_si.setChecked(true);
            } else {
                syncLockTime_si.setChecked(false);
            }
        } else {
            syncLockTime_si.setVisibility(View.GONE);
        }
        if (DeviceActionUtil.hasActionType(myDeviceActions, 14)) {
            if (DeviceActionUtil.hasActionType(userDeviceActions, 14)) {
                lockHighFuncSet_si.setChecked(true);
            } else {
                lockHighFuncSet_si.setChecked(false);
            }
        } else {
            lockHighFuncSet_si.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Every switch shares this activity as its listener, and onSwitch tells them apart by view
        // id.
        addKey_si.setOnSwitchListener(this);
        lockUserManage_si.setOnSwitchListener(this);
        lcokUpdate_si.setOnSwitchListener(this);
        syncLockTime_si.setOnSwitchListener(this);
        lockHighFuncSet_si.setOnSwitchListener(this);
    }

    @Override
    public void onSwitch(View view) {
        if (vId != 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.addKey_si: {
                vId = R.id.addKey_si;
                ModifiedDeviceAction modifiedDeviceAction = new ModifiedDeviceAction();
                // The actionId is taken from the signed-in user's entry of the same type. If there
                // is no such entry, neither actionId nor actionType is set on the request.
                DeviceAction deviceAction = DeviceActionUtil.getDeviceAction(myDeviceActions, 1);
                if (deviceAction != null) {
                    modifiedDeviceAction.setActionId(deviceAction.getActionId());
                    modifiedDeviceAction.setActionType(1);
                }
                // A checked switch asks to delete the permission and an unchecked one asks to add
                // it. isChecked records the state to show once the server agrees.
                if (addKey_si.isChecked()) {
                    isChecked = false;
                    modifiedDeviceAction.setModifyType(ModifyType.DELETE.value());
                } else {
                    isChecked = true;
                    modifiedDeviceAction.setModifyType(ModifyType.ADD.value());
                }
                setDeviceAction(modifiedDeviceAction);
                break;
            }
            // Same steps as above, for action type 6.
            case R.id.lcokUpdate_si: {
                vId = R.id.lcokUpdate_si;
                ModifiedDeviceAction modifiedDeviceAction = new ModifiedDeviceAction();
                DeviceAction deviceAction = DeviceActionUtil.getDeviceAction(myDeviceActions, 6);
                if (deviceAction != null) {
                    modifiedDeviceAction.setActionId(deviceAction.getActionId());
                    modifiedDeviceAction.setActionType(6);
                }
                if (lcokUpdate_si.isChecked()) {
                    isChecked = false;
                    modifiedDeviceAction.setModifyType(ModifyType.DELETE.value());
                } else {
                    isChecked = true;
                    modifiedDeviceAction.setModifyType(ModifyType.ADD.value());
                }
                setDeviceAction(modifiedDeviceAction);
                break;
            }
            // Same steps, for action type 14.
            case R.id.lockHighFuncSet_si: {
                vId = R.id.lockHighFuncSet_si;
                ModifiedDeviceAction modifiedDeviceAction = new ModifiedDeviceAction();
                DeviceAction deviceAction = DeviceActionUtil.getDeviceAction(myDeviceActions, 14);
                if (deviceAction != null) {
                    modifiedDeviceAction.setActionId(deviceAction.getActionId());
                    modifiedDeviceAction.setActionType(14);
                }
                if (lockHighFuncSet_si.isChecked()) {
                    isChecked = false;
                    modifiedDeviceAction.setModifyType(ModifyType.DELETE.value());
                } else {
                    isChecked = true;
                    modifiedDeviceAction.setModifyType(ModifyType.ADD.value());
                }
                setDeviceAction(modifiedDeviceAction);
                break;
            }
            // Same steps, for action type 2.
            case R.id.lockUserManage_si: {
                vId = R.id.lockUserManage_si;
                ModifiedDeviceAction modifiedDeviceAction = new ModifiedDeviceAction();
                DeviceAction deviceAction = DeviceActionUtil.getDeviceAction(myDeviceActions, 2);
                if (deviceAction != null) {
                    modifiedDeviceAction.setActionId(deviceAction.getActionId());
                    modifiedDeviceAction.setActionType(2);
                }
                if (lockUserManage_si.isChecked()) {
                    isChecked = false;
                    modifiedDeviceAction.setModifyType(ModifyType.DELETE.value());
                } else {
                    isChecked = true;
                    modifiedDeviceAction.setModifyType(ModifyType.ADD.value());
                }
                setDeviceAction(modifiedDeviceAction);
                break;
            }
            // Same steps, for action type 7.
            case R.id.syncLockTime_si: {
                vId = R.id.syncLockTime_si;
                ModifiedDeviceAction modifiedDeviceAction = new ModifiedDeviceAction();
                DeviceAction deviceAction = DeviceActionUtil.getDeviceAction(myDeviceActions, 7);
                if (deviceAction != null) {
                    modifiedDeviceAction.setActionId(deviceAction.getActionId());
                    modifiedDeviceAction.setActionType(7);
                }
                if (syncLockTime_si.isChecked()) {
                    isChecked = false;
                    modifiedDeviceAction.setModifyType(ModifyType.DELETE.value());
                } else {
                    isChecked = true;
                    modifiedDeviceAction.setModifyType(ModifyType.ADD.value());
                }
                setDeviceAction(modifiedDeviceAction);
                break;
            }
        }
    }

    /**
     * Shows the delayed dialog and sends the change for lockId and the target userId. The reply
     * arrives in eventReturned because this activity is passed as the listener.
     */
    private void setDeviceAction(ModifiedDeviceAction modifiedDeviceAction) {
        showDialogDelayed();
        AlvalixApi.appLockActionAuthorization(lockId, 2, userId, modifiedDeviceAction, this);
    }


    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // The dialog is closed first, so it closes whether the request succeeded or not.
        dismissDialog();
        // A result of 0 is success, and only then does the stored switch change. On failure it
        // keeps the state it had at tap time.
        if (baseEvent.getResult() == 0) {
            switch (vId) {
                case R.id.addKey_si:
                    addKey_si.setChecked(isChecked);
                    break;
                case R.id.lcokUpdate_si:
                    lcokUpdate_si.setChecked(isChecked);
                    break;
                case R.id.lockHighFuncSet_si:
                    lockHighFuncSet_si.setChecked(isChecked);
                    break;
                case R.id.lockUserManage_si:
                    lockUserManage_si.setChecked(isChecked);
                    break;
                case R.id.syncLockTime_si:
                    syncLockTime_si.setChecked(isChecked);
                    break;
            }
        } else {
            // The toast text is built by ErrorMessage from the result code and the server's error
            // message.
            ToastUtil.showToast(ErrorMessage.appLockActionAuthorization(baseEvent.getResult(), baseEvent.getErrorMessage()));
        }
        vId = 0;
    }
}
