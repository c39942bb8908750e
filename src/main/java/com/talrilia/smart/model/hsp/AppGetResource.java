/*
 * Asks for the url of a resource by type and key (appGetResource).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGetResourceEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取资源
 */
public class AppGetResource extends BaseRequest {

	private static final String TAG = AppGetResource.class.getSimpleName();

	/**
	 * objType and objKey are passed to CmdManage unchanged; the resource is reported later through
	 * onEventMainThread.
	 */
	public void appGetResource(int objType, String objKey) {
		Command cmd = CmdManage.appGetResource(objType, objKey);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGetResourceEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// For events that pass needProcess, the serial is removed and the event forwarded as
		// received; nothing is stored.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// Failures become an AppGetResourceEvent labelled appGetResource with the error code and
		// message.
		AppGetResourceEvent ev = new AppGetResourceEvent("appGetResource", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
