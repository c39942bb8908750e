/*
 * Fetches the camera list and writes it to the local database. The isOwner filter is stored in a
 * field, because it decides which database helper the reply handler uses. The event is always
 * forwarded to the listener afterwards.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraListEvent;
import com.talrilia.smart.inner.DatabaseUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取摄像头列表
 */
public class AppCameraList extends BaseRequest {
	
	private static final String TAG = AppCameraList.class.getSimpleName();
	private Integer isOwner;
	public void appCameraList(Integer isOwner){
		this.isOwner = isOwner;
		Command cmd = CmdManage.appCameraList(isOwner);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppCameraListEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			
			if (event.getResult()==0) {
				List<CameraInfo> cameraList = event.getCameraInfos();
				// A null or 0 isOwner sends the list through DatabaseUtil.updateCameraInfoList.
				// Any other value, for example 1, sends it through
				// CameraInfoDao.updateCameraInfos.
				if (isOwner==null || isOwner==0) {
					DatabaseUtil.updateCameraInfoList(cameraList);
				}else
					CameraInfoDao.updateCameraInfos(cameraList);
				
			}

			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String msgJson) {
		AppCameraListEvent ev = new AppCameraListEvent(reSrial, errorCode, msgJson);
		returnException(errorCode,ev);
	}
}
