/*
 * Asks whether the account still has to set a password (appCheckUserSetPassword).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.CheckUsetSetPwsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 检测APP用户是否需要设置密码
 */
public class AppCheckUserSetPassword extends BaseRequest {

	private static final String TAG = AppCheckUserSetPassword.class.getSimpleName();

	/**
	 * Takes no input. The command is built by CmdManage and sent without waiting, so the answer
	 * only arrives later through onEventMainThread.
	 */
	public void appCheckUserSetPassword() {
		Command cmd = CmdManage.appCheckUserSetPasswordData();
		doRequestAsync(cmd);
	}

	/**
	 * EventBus calls this on the Android main thread for every CheckUsetSetPwsEvent posted while
	 * this object is subscribed, so replies meant for other requests land here too.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(CheckUsetSetPwsEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Events that needProcess rejects are dropped without a trace.
		if (needProcess(event)) {
			// The serial is released before the listener runs.
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// A failure reaches the listener as the same event type, named after the command and
		// carrying the serial, code and message.
		CheckUsetSetPwsEvent ev = new CheckUsetSetPwsEvent("appCheckUserSetPassword", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
