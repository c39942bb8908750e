/*
 * Unbinds a gateway from the account (appGatewayOut); on success the stored gateway is
 * deleted too.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.event.AppGatewayOutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * app解绑网关
 */
public class AppGatewayOut extends BaseRequest {

	private static final String TAG = AppGatewayOut.class.getSimpleName();
	/**
	 * Id from the latest appGatewayOut call; the reply handler reads this field rather than the
	 * event, so if two calls overlap, the delete uses the later id.
	 */
	private long gatewayId;

	public void appGatewayOut(long gatewayId) {
		this.gatewayId = gatewayId;
		Command cmd = CmdManage.appGatewayOut(gatewayId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGatewayOutEvent event) {
		// Logged before the needProcess check, so every AppGatewayOutEvent on the bus is logged
		// here, including events the check then skips.
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// Result 0 means success, and only then is the stored gateway deleted. The delete runs
			// before returnListener, so the listener already sees the store without it.
			if (event.getResult() == 0) {
				DoorLockGatewayDao.delDoorLockGatewayByGatewayId(gatewayId);
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// A failure is wrapped in the same event class as a reply, so one listener type handles
		// both outcomes.
		AppGatewayOutEvent ev = new AppGatewayOutEvent("appGatewayOut", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
