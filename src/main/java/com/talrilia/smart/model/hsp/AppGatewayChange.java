/*
 * Hands a gateway to another account (appGatewayChange), or frees it from its holder
 * (appGatewayChangeEmpty).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGatewayChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 变更网关持有人
 */
public class AppGatewayChange extends BaseRequest {

	private static final String TAG = AppGatewayChange.class.getSimpleName();

	/**
	 * All six values go to CmdManage unchanged. The email, phone number and country code are
	 * passed through even when one of them is empty.
	 */
	public void appGatewayChange(long gatewayId, int changeType, int accountType, String email, String phoneNo, int countryCode) {
		Command cmd = CmdManage.appGatewayChange(gatewayId, changeType, accountType, email, phoneNo, countryCode);
		doRequestAsync(cmd);
	}

	/**
	 * Takes only the gateway id. It answers through the same AppGatewayChangeEvent and handler as
	 * appGatewayChange, so a listener cannot tell the two apart by event type.
	 */
	public void appGatewayChangeEmpty(long gatewayId) {
		Command cmd = CmdManage.appGatewayChangeEmpty(gatewayId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGatewayChangeEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Replies to either method pass this one filter; an accepted reply has its serial
		// released, then goes to the listener.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors from both methods are named appGatewayChange, including those from
		// appGatewayChangeEmpty.
		AppGatewayChangeEvent ev = new AppGatewayChangeEvent("appGatewayChange", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
