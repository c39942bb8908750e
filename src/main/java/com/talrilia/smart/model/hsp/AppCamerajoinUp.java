/*
 * Registers a camera that was just set up on the network (appCameraJoinUp); the reply
 * carries the key and name the server gave it.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppCameraJoinUpEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 摄像头配网
 */
public class AppCamerajoinUp extends BaseRequest {

	private static final String TAG = AppCamerajoinUp.class.getSimpleName();

	public void appCameraJoinUp(String cameraSeq, String cameraCheckNo, String cameraVersion, String cameraChannel, String cameraName, String cameraLoginName, String cameraLoginPassword) {
		Command cmd = CmdManage.appCameraJoinUp(cameraSeq, cameraCheckNo, cameraVersion, cameraChannel, cameraName, cameraLoginName, cameraLoginPassword);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraJoinUpEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraJoinUpEvent ev = new AppCameraJoinUpEvent("appCameraJoinUp", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
