/*
 * Fetches one page of the locks to export (appExportLockList).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.ExportLockEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 导出门锁-门锁列表
 */
public class AppExportLockList extends BaseRequest {

	private static final String TAG = AppExportLockList.class.getSimpleName();

	/**
	 * Asks for getNum locks from offset startNum. For example, startNum 40 with getNum 20 asks for
	 * twenty locks from offset 40.
	 */
	public void appExportLockList(int startNum, int getNum) {
		Command cmd = CmdManage.appExportLockList(startNum, getNum);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(ExportLockEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// An accepted page is neither stored nor changed here; its serial is released and the
		// event goes to the listener.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors arrive as an ExportLockEvent named appExportLockList, carrying the serial, code
		// and message.
		ExportLockEvent ev = new ExportLockEvent("appExportLockList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
