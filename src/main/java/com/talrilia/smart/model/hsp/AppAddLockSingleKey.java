/*
 * Asks the server for a one-time password of a lock (appAddLockSingleKey); the reply holds the
 * key id, the password and its valid period.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppAddLockSingleKeyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 添加单个密钥
 */
public class AppAddLockSingleKey extends BaseRequest {

	private static final String TAG = AppAddLockSingleKey.class.getSimpleName();

	public void appAddLockSingleKey(int lockId) {
		Command cmd = CmdManage.appAddLockSingleKey(lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddLockSingleKeyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAddLockSingleKeyEvent ev = new AppAddLockSingleKeyEvent("appAddLockSingleKey", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
