/*
 * Fetches one page of a lock's log (appDoorLockLog): getNum entries from startNum on. The
 * lock's use type is taken as the caller has it but not sent. On success the page is also
 * stored, so the home page shows the latest entries.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppDoorLockLogEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * app门锁日志
 */
public class AppDoorLockLog extends BaseRequest {

	private static final String TAG = AppDoorLockLog.class.getSimpleName();

	public void appDoorLockLog(long lockId, int useType, int startNum, int getNum) {
		Command cmd = CmdManage.appDoorLockLog(lockId, startNum, getNum);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDoorLockLogEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				List<ServerDoorLockLog> logs = event.getServerDoorLockLogList();
				if (logs != null) {
					DatabaseUtil.updateServerDoorLockLogList(logs);
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppDoorLockLogEvent ev = new AppDoorLockLogEvent("appDoorLockLog", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
