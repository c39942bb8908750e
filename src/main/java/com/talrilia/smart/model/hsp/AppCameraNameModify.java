/*
 * Renames a camera on the server and updates the local name. The key and new name are kept in
 * fields, because the main-thread reply handler writes them back only after the server returns
 * result 0.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraNameModifyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCameraNameModify extends BaseRequest {

	private static final String TAG = AppCameraNameModify.class.getSimpleName();
	private String cameraKey;
	private String cameraName;
	
	public void appCameraNameModify(String cameraKey,String cameraName) {
		this.cameraKey = cameraKey;
		this.cameraName = cameraName;
		Command cmd = CmdManage.appCameraNameModify(cameraKey,cameraName);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppCameraNameModifyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// On failure the local name stays as it was, but the listener is told either way.
			if (event.getResult() == 0) {
				CameraInfoDao.updateCameraName(cameraKey,cameraName);
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) { 
		AppCameraNameModifyEvent ev = new AppCameraNameModifyEvent("appCameraNameModify", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
	
}
