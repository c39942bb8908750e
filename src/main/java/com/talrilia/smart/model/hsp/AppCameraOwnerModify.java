/*
 * Changes who may use a camera (appCameraOwnerModify): a known user by id, or a new one by
 * account, with a role; delDevice tells the server what to do with the camera itself. A camera
 * handed over (role owner) is deleted locally on success.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.event.AppCameraOwnerModifyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 摄像头所属人变更
 */
public class AppCameraOwnerModify extends BaseRequest {

	private static final String TAG = AppCameraOwnerModify.class.getSimpleName();
	private String cameraKey;
	private int roleType;

	public void appCameraOwnerModify(String cameraKey, int delDevice, int userId, int accountType, String email, String phoneNo, int countryCode, int roleType) {
		this.cameraKey = cameraKey;
		this.roleType = roleType;
		Command cmd = CmdManage.appCameraOwnerModify(cameraKey, delDevice, userId, accountType, email, phoneNo, countryCode, roleType);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraOwnerModifyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0 && roleType == 1) {
				CameraInfoDao.delCameraInfoByCameraKey(cameraKey);
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraOwnerModifyEvent ev = new AppCameraOwnerModifyEvent("appCameraOwnerModify", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
