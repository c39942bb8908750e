/*
 * Fetches the locks tied to a home elevator lock (appGetElevatorLockList). The reply comes as
 * the same HotelElevatorRelaEvent as the hotel elevator list.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.HotelElevatorRelaEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取已与家庭电梯锁关联的门锁
 */
public class AppGetElevatorLockList extends BaseRequest {

	private static final String TAG = AppGetElevatorLockList.class.getSimpleName();

	public void appHotelToolsElevatorRela(long lockId) {
		Command cmd = CmdManage.appGetElevatorLockList(lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(HotelElevatorRelaEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		HotelElevatorRelaEvent ev = new HotelElevatorRelaEvent("appGetElevatorLockList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
