/*
 * Uploads an event the lock reported (appEventUpload): the raw upload command and, when known,
 * the lock's MAC.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppEventUpLoadEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 事件上传
 */
public class AppEventUpload extends BaseRequest {

	private static final String TAG = AppEventUpload.class.getSimpleName();

	/**
	 * uploadCmd and lockMac go unchanged to CmdManage.eventupload, which builds the command.
	 */
	public void appEventUpload(String uploadCmd, String lockMac) {
		Command cmd = CmdManage.eventupload(uploadCmd, lockMac);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppEventUpLoadEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The server's answer only has its serial released and goes to the listener; nothing is
		// stored.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Errors come back as an AppEventUpLoadEvent named appEventUpload, with the serial, code
		// and message.
		AppEventUpLoadEvent ev = new AppEventUpLoadEvent("appEventUpload", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
