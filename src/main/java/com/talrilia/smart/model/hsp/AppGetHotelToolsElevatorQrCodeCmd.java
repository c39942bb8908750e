/*
 * Fetches the elevator QR code of a hotel lock (appGetHotelToolsElevatorQrCode).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.ElevatorQRCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取酒店电梯二维码
 */
public class AppGetHotelToolsElevatorQrCodeCmd extends BaseRequest {

	private static final String TAG = AppGetHotelToolsElevatorQrCodeCmd.class.getSimpleName();

	/**
	 * Sends getElevatorQrCode for a hotel lock. Its reply shares ElevatorQRCodeEvent with the
	 * apartment variant, so the needProcess check below decides what this instance consumes.
	 */
	public void startRequest(long lockId) {
		Command cmd = CmdManage.getElevatorQrCode(lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(ElevatorQRCodeEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The serial is removed before the listener runs; the event goes out as received, with no
		// local storage.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// The failure event is labelled appGetHotelToolsElevatorQrCode, which tells it apart from
		// the apartment variant's errors of the same class.
		ElevatorQRCodeEvent ev = new ElevatorQRCodeEvent("appGetHotelToolsElevatorQrCode", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
