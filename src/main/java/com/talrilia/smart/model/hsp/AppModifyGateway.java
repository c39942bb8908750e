/*
 * Renames or deletes a gateway, or changes its ring code, on the server and reflects rename or
 * delete results locally. Only appModifyGateway stores the gateway id and modify type;
 * appModifyGatewayRingCode leaves them as they were, so the branch taken for a ring-code reply
 * depends on the last appModifyGateway call.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppModifyGatewayEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppModifyGateway extends BaseRequest {
    private final static String TAG = AppModifyGateway.class.getSimpleName();

    private long gatewayId;
    private ModifyType modifyType;

    public void appModifyGateway(long gatewayId, String gatewayName, ModifyType modifyType) {
        this.gatewayId = gatewayId;
        this.modifyType = modifyType;
        final Command cmd = CmdManage.appModifyGateway(gatewayId, gatewayName, modifyType);
        doRequestAsync(cmd);
    }

    public void appModifyGatewayRingCode(long gatewayId, int ringType, int ode){
        final Command cmd = CmdManage.appModifyGatewayRingCode(gatewayId, ringType, ode);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppModifyGatewayEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);
        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            DoorLockGateway doorLockGateway = event.getDoorLockGateway();
            if (event.getResult() == 0) {
                // A delete removes the local gateway by the stored id, while a modify saves the
                // returned gateway only when the reply includes one. Any other type, or a non-zero
                // result, changes nothing locally.
                if (modifyType == ModifyType.DELETE) {
                    DoorLockGatewayDao.delDoorLockGatewayByGatewayId(gatewayId);
                } else if (modifyType == ModifyType.MODIFY && doorLockGateway != null) {
                    DoorLockGatewayDao.updateDoorLockGateway(doorLockGateway);
                }
            }
            returnListener(event);
        }
    }


    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppModifyGatewayEvent event = new AppModifyGatewayEvent("appModifyGateway", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
