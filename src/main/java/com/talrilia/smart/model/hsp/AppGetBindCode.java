/*
 * Asks the server for a code to bind an NB lock with (appGetBindCode).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGetBindCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取NB绑定码
 */
public class AppGetBindCode extends BaseRequest {

	private static final String TAG = AppGetBindCode.class.getSimpleName();

	/**
	 * Takes no arguments: CmdManage builds the whole command. The call returns at once, and the
	 * answer comes later as an AppGetBindCodeEvent on the main thread.
	 */
	public void appGetBindCode() {
		Command cmd = CmdManage.appGetBindCode();
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGetBindCodeEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Events failing needProcess are only logged. For handled ones the serial is removed
		// first, then the event goes to the listener unchanged.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// The failure is sent as an AppGetBindCodeEvent with the error code and message, so
		// callers read one event type either way.
		AppGetBindCodeEvent ev = new AppGetBindCodeEvent("appGetBindCode", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
