/*
 * Records a key added to a lock on the server (appAddLockKey) and hands the reply, which
 * carries the new key id, to the listener.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppAddLockKeyEvent;
import com.talrilia.smart.model.bo.AddLockKeyParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 密钥添加
 */
public class AppAddLockKey extends BaseRequest {

	private static final String TAG = AppAddLockKey.class.getSimpleName();

	public void appAddLockKey(AddLockKeyParam addLockKeyParam) {
		Command cmd = CmdManage.appAddLockKey(addLockKeyParam);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddLockKeyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAddLockKeyEvent ev = new AppAddLockKeyEvent("appAddLockKey", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
