/*
 * Sets the body detection sensitivity of a face lock through "appSetLockSysParam" (isLocal tells
 * whether the lock was already set over Bluetooth). The plain reply becomes a
 * SetLockSensitivityEvent holding the level; on success the stored lock keeps that level.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppSetLockSysParamEvent;
import com.talrilia.smart.event.SetLockSensitivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike most requests here, the listener is handed to the constructor rather than set later.
 */
public class SetLockSensitivityRequest extends BaseRequest {
    private final static String TAG = SetLockSensitivityRequest.class.getSimpleName();

    /**
     * Kept from startRequest because the reply handler needs both, to update DoorLockInfoDao and
     * to build the event for the listener.
     */
    private long lockId;
    private int sensitivityLevel;

    public SetLockSensitivityRequest(EventDataListener eventDataListener) {
        setEventDataListener(eventDataListener);
    }

    /**
     * The fields are written before the command is built, since createCmd reads them instead of
     * taking parameters.
     */
    public void startRequest(long lockId, int sensitivityLevel, int isLocal) {
        this.lockId = lockId;
        this.sensitivityLevel = sensitivityLevel;
        doRequestAsync(createCmd(isLocal));
    }

    /**
     * Returns null if building the JSON fails; doRequestAsync then reports code 1 with "command is
     * empty" through onException.
     */
    private Command createCmd(int isLocal) {
        Command command = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("isLocal", isLocal);
            data.put("inductiveSensitivity", sensitivityLevel);
            command = CmdManage.getCommand(data, "appSetLockSysParam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return command;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSetLockSysParamEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // Only a successful reply updates the stored lock; e.g. startRequest(7, 3, 0) with
            // result 0 stores level 3 for lock 7.
            if (event.getResult() == 0) {
                DoorLockInfoDao.updateInductiveSensitivity(lockId, sensitivityLevel);
            }
            // The AppSetLockSysParamEvent is rewrapped so the listener receives the requested
            // level along with the server's result.
            returnListener(new SetLockSensitivityEvent(event.getMethod(), event.getSerial(), event.getResult(), event.getErrorMessage(), sensitivityLevel));
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // This error event carries no level, and its first argument is the failed command's
        // serial.
        SetLockSensitivityEvent event = new SetLockSensitivityEvent("appSetLockSysParam", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
