/*
 * Fetches the elevator QR code of an apartment lock (appGetElevatorQrCode).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.ElevatorQRCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取电梯二维码
 */
public class AppGetApartmentElevatorQrCodeCmd extends BaseRequest {

	private static final String TAG = AppGetApartmentElevatorQrCodeCmd.class.getSimpleName();

	/**
	 * Sends the apartment-lock command (getApartmentElevatorQrCode).
	 * AppGetHotelToolsElevatorQrCodeCmd sends a different command, but both replies arrive as
	 * ElevatorQRCodeEvent.
	 */
	public void startRequest(long lockId) {
		Command cmd = CmdManage.getApartmentElevatorQrCode(lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(ElevatorQRCodeEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// EventBus hands every ElevatorQRCodeEvent to each registered instance, so this handler
		// acts only on events that pass needProcess, removing the serial before the listener runs.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// The error becomes an ElevatorQRCodeEvent labelled appGetElevatorQrCode, the same class a
		// normal reply uses.
		ElevatorQRCodeEvent ev = new ElevatorQRCodeEvent("appGetElevatorQrCode", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
