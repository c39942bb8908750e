/*
 * Sends the user's phone model information, wrapped in a BlueboothModelInfoUpdateParam, as an
 * asynchronous command. It hands the reply event to the listener on the main thread without
 * changing any local data. Failures are wrapped in the same event type and passed to
 * returnException.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppBlueboothModelInfoUpdateEvent;
import com.talrilia.smart.model.bo.BlueboothModelInfoUpdateParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请求
 * 更新用户手机型号信息
 *
 */
public class AppBlueboothModelInfoUpdate extends BaseRequest {

	private static final String TAG = AppBlueboothModelInfoUpdate.class.getSimpleName();
	
	public void appBlueboothModelInfoUpdate(BlueboothModelInfoUpdateParam param) {
		
		Command cmd = CmdManage.appBlueboothModelInfoUpdate(param);
		doRequestAsync(cmd);
	}
	
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppBlueboothModelInfoUpdateEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The serial is removed and the event is forwarded whatever its result, because no local
		// state depends on this reply.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}
	

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppBlueboothModelInfoUpdateEvent ev = new AppBlueboothModelInfoUpdateEvent("appBlueboothModelInfoUpdate", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
	
}
