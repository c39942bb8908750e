/*
 * Removes a user from a lock (appDellDoorLockUser); on success the stored user of that lock is
 * deleted too, and the lock itself when the signed-in user left it.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.event.AppDellDoorLockUserEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.sharedpreference.UserIdCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * app删除门锁用户关联
 */
public class AppDellDoorLockUser extends BaseRequest {

	private static final String TAG = AppDellDoorLockUser.class.getSimpleName();
	/**
	 * Kept from the call so the reply handler knows which user–lock pair to remove; the event is
	 * not read for it.
	 */
	private int userId;
	/**
	 * Kept for the same reason as userId, and also used to drop the lock itself.
	 */
	private long lockId;

	public void appDellDoorLockUser(int userId, long lockId) {
		this.userId = userId;
		this.lockId = lockId;
		Command cmd = CmdManage.appDellDoorLockUser(userId, lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDellDoorLockUserEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// Local data changes only on a result of 0. Otherwise the store stays as it was.
			if (event.getResult() == 0) {
				// Removes the stored link for the exact pair given at call time.
				DoorLockUserInfoDao.delDoorLockUserInfoByUserIdAndLockId(userId, lockId);
				// Example: removing user 7 while signed in as 7 also drops lock lockId from local
				// storage; removing user 12 while signed in as 7 drops only the link.
				if (userId == UserIdCache.getUserId()) {
					DatabaseUtil.delDoorLockInfoByLockId(lockId);
				}
			}
			// Called after the store changes, on success and failure alike, so a listener reading
			// the database sees the new state.
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppDellDoorLockUserEvent ev = new AppDellDoorLockUserEvent("appDellDoorLockUser", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
