/*
 * Asks the server to send the code that confirms deleting the account
 * (appDeleteAccountCode).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDeleteAccountCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取注销账号验证码
 */
public class AppDeleteAccountCodeCmd extends BaseRequest {

	private static final String TAG = AppDeleteAccountCodeCmd.class.getSimpleName();

	/**
	 * Needs no input. The request is sent and the method returns at once; the answer comes as an
	 * AppDeleteAccountCodeEvent.
	 */
	public void startRequest() {
		Command cmd = CmdManage.getDeleteAccountCodeCmd();
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDeleteAccountCodeEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// An accepted event has its serial released and goes straight to the listener; nothing is
		// stored.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors are reported as an AppDeleteAccountCodeEvent named appDeleteAccountCode, so the
		// listener handles them through the same type as replies.
		AppDeleteAccountCodeEvent ev = new AppDeleteAccountCodeEvent("appDeleteAccountCode", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
