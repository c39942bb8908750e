/*
 * Fetches one page of the gateways to export (appExportGatewayList), optionally only those of
 * one lock (lockId 0 means all).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.ExportGatewayEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 导出门锁-网关列表
 */
public class AppExportGwList extends BaseRequest {

	private static final String TAG = AppExportGwList.class.getSimpleName();

	/**
	 * startNum is the paging offset. No page size is passed from here, only the offset and the
	 * lock filter.
	 */
	public void appExportGwList(int startNum, int lockId) {
		Command cmd = CmdManage.appExportGWList(startNum, lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(ExportGatewayEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The page is not stored. An accepted event has its serial released and goes straight to
		// the listener.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors are wrapped in an ExportGatewayEvent named appExportGatewayList.
		ExportGatewayEvent ev = new ExportGatewayEvent("appExportGatewayList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
