/*
 * Deletes a camera on the server by cameraKey and removes the local camera record. The key is
 * stored in a field for the main-thread reply handler, which deletes locally on result 0 or 500001
 * and then forwards the event.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraDelEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * App用户删除摄像头；成功或 500001 时删除本地数据
 */
public class AppCameraDel extends BaseRequest {

	private static final String TAG = AppCameraDel.class.getSimpleName();
	
	private String cameraKey;
	
	public void appCameraDel(String cameraKey) {
		this.cameraKey = cameraKey;
		Command cmd = CmdManage.appCameraDel(cameraKey);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppCameraDelEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// The result is not rewritten here, so the listener still receives 500001 even though
			// the local camera row has been removed.
			if (event.getResult()==0 || event.getResult()==500001) {
				CameraInfoDao.delCameraInfoByCameraKey(cameraKey);
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraDelEvent ev = new AppCameraDelEvent("appCameraDel", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
