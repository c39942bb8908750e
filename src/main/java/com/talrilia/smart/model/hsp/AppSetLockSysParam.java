/*
 * Sends a lock's system parameters to the cloud; isLocal tells whether they were already set on the
 * lock over Bluetooth. On success the stored lock keeps the parameters sent, as the Bluetooth path
 * stores them.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppSetLockSysParamEvent;
import com.talrilia.smart.inner.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the lock id and the parameter object given to appSetLockSysParam in fields, so the
 * main-thread reply handler can write them into the stored lock. The reply itself is read here
 * only for its serial and result. A failed request is turned by onException into an
 * AppSetLockSysParamEvent for the listener.
 */
public class AppSetLockSysParam extends BaseRequest {
    private final static String TAG = AppSetLockSysParam.class.getSimpleName();

    /**
     * Declared long though the request method takes an int; the int widens on assignment.
     */
    private long lockId;
    private SetSysParam setSysParam;

    /**
     * isLocal is passed on to the command only and is not kept.
     */
    public void appSetLockSysParam(int lockId, int isLocal, SetSysParam setSysParam) {
        this.lockId = lockId;
        this.setSysParam = setSysParam;
        Command cmd = CmdManage.appSetLockSysParam(lockId, isLocal, setSysParam);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSetLockSysParamEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                // The kept parameters are converted by GsonUtil.translateObject into a
                // SetSysParameterEvent, the type updateDoorLockInfo takes here.
                DoorLockInfoDao.updateDoorLockInfo(lockId, GsonUtil.translateObject(setSysParam, SetSysParameterEvent.class));
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppSetLockSysParamEvent event = new AppSetLockSysParamEvent("appSetLockSysParam", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
