/*
 * Asks who owns a camera (cat-eye) by its serial (appCameraOwner); the reply carries the
 * owner's base info.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppCameraOwnerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取摄像机（猫眼）所属人
 */
public class AppCameraOwner extends BaseRequest {

	private static final String TAG = AppCameraOwner.class.getSimpleName();

	/**
	 * Sends the lookup by camera serial without waiting; the owner's base info comes back later in
	 * an AppCameraOwnerEvent, handled below.
	 */
	public void appCameraOwner(String cameraId) {
		Command cmd = CmdManage.appCameraOwner(cameraId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraOwnerEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Every AppCameraOwnerEvent posted reaches this subscriber on the main thread; needProcess
		// decides whether it belongs to this request, and only then is its serial dropped and the
		// event passed on unchanged.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// When the request fails, the listener still gets an AppCameraOwnerEvent, built here from
		// the serial, error code and message.
		AppCameraOwnerEvent ev = new AppCameraOwnerEvent("appCameraOwner", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
