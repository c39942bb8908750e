/*
 * Fetches the access token of the camera cloud (appCameraToken); the screens hand it to the
 * camera SDK.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppCameraTokenEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取TOKEN信息
 */
public class AppCameraToken extends BaseRequest {

	private static final String TAG = AppCameraToken.class.getSimpleName();

	/**
	 * Takes no arguments: CmdManage builds the whole command, and the token comes back in an
	 * AppCameraTokenEvent.
	 */
	public void appCameraToken() {
		Command cmd = CmdManage.appCameraToken();
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraTokenEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The token is not kept here; an accepted event has its serial removed and goes to the
		// listener unchanged.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// On failure the listener gets a token event with no token, only the serial, error code
		// and message.
		AppCameraTokenEvent ev = new AppCameraTokenEvent("appCameraToken", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
