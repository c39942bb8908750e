/*
 * Fetches the bell rings a device offers (appBellRingList) and replaces the stored rings of
 * that device with them. The rings in the reply do not carry the device, so the device type
 * and id of the call are kept in fields and set on each ring before it is stored.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.BellRing;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BellRingDao;
import com.talrilia.smart.event.AppBellRingListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取门铃响铃列表
 */
public class AppBellRingList extends BaseRequest {

	private static final String TAG = AppBellRingList.class.getSimpleName();
	private int deviceType;
	private long deviceId;

	public void appBellRingList(int deviceType, long deviceId) {
		this.deviceType = deviceType;
		this.deviceId = deviceId;
		Command cmd = CmdManage.appBellRingList(deviceType, deviceId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppBellRingListEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				List<BellRing> bellRings = event.getBellRingList();
				if (bellRings != null) {
					for (BellRing bellRing : bellRings) {
						bellRing.setDeviceType(deviceType);
						bellRing.setDeviceId(deviceId);
					}
				}
				BellRingDao.delBellRingsByDeviceTypeAndDeviceId(deviceType, deviceId);
				BellRingDao.updateBellRings(bellRings);
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppBellRingListEvent ev = new AppBellRingListEvent("appBellRingList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
