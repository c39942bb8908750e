/*
 * Cancels the binding of an NB lock started with a bind code (appCancelNBBind).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppCancelNBBindEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 取消NB门锁绑定
 */
public class AppCancelNBBind extends BaseRequest {

	private static final String TAG = AppCancelNBBind.class.getSimpleName();

	/**
	 * The bind code is the only argument, and no local data is touched for this request, before or
	 * after the reply.
	 */
	public void appCancelNBBind(String code) {
		Command cmd = CmdManage.appCancelNBBind(code);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCancelNBBindEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// needProcess picks out the reply to this request among the events delivered on the main
		// thread; it then goes to the listener unchanged.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// On failure the listener gets the same event type, carrying the error code and message
		// instead of a reply.
		AppCancelNBBindEvent ev = new AppCancelNBBindEvent("appCancelNBBind", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
