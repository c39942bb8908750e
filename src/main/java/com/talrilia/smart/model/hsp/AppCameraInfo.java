/*
 * Requests one camera's details by cameraKey and caches them locally. The main-thread handler
 * saves the returned CameraInfo and forwards the event to the listener.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCameraInfo extends BaseRequest {
	
	private static final String TAG = AppCameraInfo.class.getSimpleName();
	public void appCameraInfo(String cameraKey) {
		Command cmd = CmdManage.appCameraInfo(cameraKey);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppCameraInfoEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {

			removeReSerial(event.getSerial());
			CameraInfo cameraInfo = event.getCameraInfo();
			// The record is saved only when the result is 0 and the event has a CameraInfo. A
			// missing object on success is forwarded without any database write.
			if (event.getResult() == 0) {
				if (cameraInfo!=null) {
					 CameraInfoDao.updateCameraInfo(cameraInfo);
				}
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraInfoEvent ev = new AppCameraInfoEvent("appCameraInfo", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
