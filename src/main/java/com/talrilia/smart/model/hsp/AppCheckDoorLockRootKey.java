/*
 * Checks a lock's root (admin) password on the server (appCheckDoorLockRootKey). A network lock
 * answers with a reply to the request's serial; an NB lock answers later through
 * appNBResponsePush, which ProcessPayload turns into an event with serial -1 and the lock id in
 * id. Either one ends the request, so the lock id is kept in a field to match the second kind.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppCheckDoorLockRootKeyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 校验门锁Root用户密码
 */
public class AppCheckDoorLockRootKey extends BaseRequest {

	private static final String TAG = AppCheckDoorLockRootKey.class.getSimpleName();
	private long lockId;

	public void appCheckDoorLockRootKey(long lockId, String rootKey) {
		this.lockId = lockId;
		Command cmd = CmdManage.appCheckDoorLockRootKey(lockId, rootKey);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCheckDoorLockRootKeyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		boolean isNeedProcess = needProcess(event) || lockId == event.getId();
		if (isNeedProcess) {
			cancelRequest();
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCheckDoorLockRootKeyEvent ev = new AppCheckDoorLockRootKeyEvent("appCheckDoorLockRootKey", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
