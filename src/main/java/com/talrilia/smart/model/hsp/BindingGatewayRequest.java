/*
 * Binds a gateway, named by its serial and MAC, to the account or to a device (bindId with
 * bindType) through appBindingGateway. The reply is the AppBindingGatewayEvent ProcessPayload
 * posts; on success the gateway it carries is stored, and the event goes to the listener either
 * way. AlvalixApi.bindGateway returns the request so that the binding flow can cancel it.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.inner.AppBindingGatewayEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingGatewayRequest extends BaseRequest {

	private static final String TAG = BindingGatewayRequest.class.getSimpleName();

	public void startRequest(String gatewayId, String gatewayMac, long bindId, int bindType) {
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			if (gatewayId != null) {
				obj.put("deviceSeq", gatewayId);
			}
			if (gatewayMac != null) {
				obj.put("gatewayMac", gatewayMac);
			}
			obj.put("bindId", bindId);
			obj.put("bindType", bindType);
			command = CmdManage.getCommand(obj, "appBindingGateway");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		doRequestAsync(command);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppBindingGatewayEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			DoorLockGateway doorLockGateway = event.getDoorLockGateway();
			if (event.getResult() == 0 && doorLockGateway != null) {
				DoorLockGatewayDao.updateDoorLockGateway(doorLockGateway);
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new AppBindingGatewayEvent("appBindingGateway", reSrial, errorCode, errorMsg));
	}
}
