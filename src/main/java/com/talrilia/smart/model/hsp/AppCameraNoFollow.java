/*
 * Ends the sharing of a camera (appCameraNoFollow). Without user ids the current user leaves
 * the camera, so on success the local camera is deleted; with user ids those users lose it,
 * so their relations to the camera are deleted.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.CameraUserRelationDao;
import com.talrilia.smart.event.AppCameraNoFollowEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 摄像头解除分享绑定
 */
public class AppCameraNoFollow extends BaseRequest {

	private static final String TAG = AppCameraNoFollow.class.getSimpleName();
	private String cameraKey;
	private List<Integer> userIds;

	public void appCameraNoFollow(String cameraKey, List<Integer> userIds) {
		this.cameraKey = cameraKey;
		this.userIds = userIds;
		Command cmd = CmdManage.appCameraNoFollow(cameraKey, userIds);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraNoFollowEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				if (userIds == null || userIds.size() == 0) {
					CameraInfoDao.delCameraInfoByCameraKey(cameraKey);
				} else {
					for (Integer userId : userIds) {
						CameraUserRelationDao.delCameraUserRelationByCameraKeyAndUserId(cameraKey, userId);
					}
				}
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraNoFollowEvent ev = new AppCameraNoFollowEvent("appCameraNoFollow", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
