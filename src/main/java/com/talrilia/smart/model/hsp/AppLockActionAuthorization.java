/*
 * Changes one device action (such as message push or a switch) of a user on a lock; the command
 * takes a list, which here holds the one action.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.ModifiedDeviceAction;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppLockActionAuthorizationEvent;
import com.talrilia.smart.inner.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockActionAuthorization extends BaseRequest {
    private final static String TAG = AppLockActionAuthorization.class.getSimpleName();

    /**
     * Device id, user id and the action are kept from the call, because the reply handler needs
     * all three to update the store. A second call before the reply overwrites them.
     */
    private long deviceId;
    private int userId;
    private ModifiedDeviceAction modifiedDeviceAction;

    /**
     * deviceType is used only in the command; it is not stored, since the local update never needs
     * it.
     */
    public void appLockActionAuthorization(long deviceId, int deviceType, int userId, ModifiedDeviceAction modifiedDeviceAction) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.modifiedDeviceAction = modifiedDeviceAction;
        // The command takes a list, so the single action is wrapped in a one-element list.
        List<ModifiedDeviceAction> modifiedDeviceActions = new ArrayList<>();
        modifiedDeviceActions.add(modifiedDeviceAction);
        Command cmd = CmdManage.appLockActionAuthorization(deviceId, deviceType, userId, modifiedDeviceActions);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockActionAuthorizationEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // the user's stored action follows the change, as the rights page reads it from there
            if (event.getResult() == 0) {
                // The old row for this user, device and action type is always deleted first. A
                // change therefore replaces the row instead of adding a duplicate, and a DELETE
                // ends with no row.
                DeviceActionDao.delDeviceActionByUserIdAndDeviceIdAndActionType(userId, deviceId, modifiedDeviceAction.getActionType());
                // For any modify type other than DELETE, the action is converted to a
                // DeviceAction. Device and user ids are then set from the stored fields and the
                // row is saved.
                if (modifiedDeviceAction.getModifyType() != ModifyType.DELETE.value()) {
                    DeviceAction deviceAction = GsonUtil.translateObject(modifiedDeviceAction, DeviceAction.class);
                    deviceAction.setDeviceId(deviceId);
                    deviceAction.setUserId(userId);
                    DeviceActionDao.updateDeviceAction(deviceAction);
                }
            }
            // The store is updated before the listener runs, so a page that reloads on the event
            // reads the new state.
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Failures leave the stored actions untouched and are reported as an
        // AppLockActionAuthorizationEvent labelled appLockActionAuthorization.
        AppLockActionAuthorizationEvent event = new AppLockActionAuthorizationEvent("appLockActionAuthorization", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
