/*
 * Deletes the account with the code the server sent for it (appDeleteAccount).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDeleteAccountEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 注销账号
 */
public class AppDeleteAccountCmd extends BaseRequest {

	private static final String TAG = AppDeleteAccountCmd.class.getSimpleName();

	/**
	 * code goes to CmdManage as given. The call returns at once, and the outcome arrives as an
	 * AppDeleteAccountEvent.
	 */
	public void startRequest(String code) {
		Command cmd = CmdManage.getDeleteAccountCmd(code);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDeleteAccountEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Nothing is changed in local storage here. An accepted event only has its serial released
		// and is then handed to the listener.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors come back as an AppDeleteAccountEvent named appDeleteAccount, with the serial,
		// code and message.
		AppDeleteAccountEvent ev = new AppDeleteAccountEvent("appDeleteAccount", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
