/*
 * Fetches the keys of a lock (appDoorLockKeyList) and replaces the stored keys of that lock
 * with them.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDoorLockKeyListEvent;
import com.talrilia.smart.inner.DatabaseUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 门锁密码列表
 */
public class AppDoorLockKeyList extends BaseRequest {

	private static final String TAG = AppDoorLockKeyList.class.getSimpleName();
	/**
	 * Remembered from the call because the stored keys are replaced per lock, and the handler must
	 * name that lock.
	 */
	private long lockId;

	public void appDoorLockKeyList(long lockId) {
		this.lockId = lockId;
		Command cmd = CmdManage.appDoorLockKeyList(lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDoorLockKeyListEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// On any non-zero result the stored keys of the lock are left untouched.
			if (event.getResult() == 0) {
				// The keys from the event are written under the lock id saved at call time, not
				// one taken from the reply.
				DatabaseUtil.updateServerDoorLockKeyList(event.getServerDoorLockKeys(), lockId);
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors arrive as an AppDoorLockKeyListEvent named appDoorLockKeyList. In that case
		// nothing in local storage changes.
		AppDoorLockKeyListEvent ev = new AppDoorLockKeyListEvent("appDoorLockKeyList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
