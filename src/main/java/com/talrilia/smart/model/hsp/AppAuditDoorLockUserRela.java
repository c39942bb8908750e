/*
 * Answers a request to use a lock (appAuditDoorLockUserRela): admits the user with a role or
 * refuses with a reason. On success the admitted user and the actions granted to them are
 * stored for the lock; a refusal returns no user and stores nothing.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.event.AppAuditDoorLockUserRelaEvent;
import com.talrilia.smart.inner.DatabaseUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 审核门锁--用户关系
 */
public class AppAuditDoorLockUserRela extends BaseRequest {

	private static final String TAG = AppAuditDoorLockUserRela.class.getSimpleName();
	private long lockId;

	public void appAuditDoorLockUserRela(int userId, long lockId, int roleType, AuditHandle auditHandle, Long pushId, String noPassReason) {
		this.lockId = lockId;
		Command cmd = CmdManage.appAuditDoorLockUserRela(userId, lockId, roleType, auditHandle, pushId, noPassReason);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAuditDoorLockUserRelaEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				DoorLockUserInfo doorLockUserInfo = event.getDoorLockUserInfo();
				if (doorLockUserInfo != null) {
					DoorLockUserInfoDao.updateDoorLockUserInfo(doorLockUserInfo);
					List<DeviceAction> deviceActions = event.getDeviceActions();
					if (deviceActions != null) {
						// 回复中的权限不带用户id，这里补上
						for (DeviceAction deviceAction : deviceActions) {
							deviceAction.setUserId(doorLockUserInfo.getUserId());
						}
						DatabaseUtil.updateDeviceActions(doorLockUserInfo.getUserId(), lockId, deviceActions);
					}
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAuditDoorLockUserRelaEvent ev = new AppAuditDoorLockUserRelaEvent("appAuditDoorLockUserRela", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
