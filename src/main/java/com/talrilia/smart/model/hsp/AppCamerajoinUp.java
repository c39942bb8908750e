/*
 * Registers a camera that was just set up on the network (appCameraJoinUp); the reply
 * carries the key and name the server gave it.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraJoinUpEvent;
import com.talrilia.smart.inner.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**请求
 * 摄像头配网
 */
public class AppCamerajoinUp extends BaseRequest {

	private static final String TAG = AppCamerajoinUp.class.getSimpleName();

	private JSONObject camera;

	public void appCameraJoinUp(String cameraSeq, String cameraCheckNo, String cameraVersion, String cameraChannel, String cameraName, String cameraLoginName, String cameraLoginPassword) {
		Command cmd = CmdManage.appCameraJoinUp(cameraSeq, cameraCheckNo, cameraVersion, cameraChannel, cameraName, cameraLoginName, cameraLoginPassword);
		camera = cmd.getJsonObject().optJSONObject("data");
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraJoinUpEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// the camera joined is stored as sent, with the reply's key, name and openId (the device list reads it)
			if (event.getResult() == 0) {
				try {
					camera.put("cameraKey", event.getCameraKey()).put("cameraName", event.getCameraName()).put("cameraOpenId", event.getCameraOpenId()).put("isOwner", 1);
					CameraInfoDao.updateCameraInfo(GsonUtil.parseJsonWithGson(camera, CameraInfo.class));
				} catch (JSONException e) {
					Log.e(TAG, "onEventMainThread()-e = " + e);
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraJoinUpEvent ev = new AppCameraJoinUpEvent("appCameraJoinUp", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
