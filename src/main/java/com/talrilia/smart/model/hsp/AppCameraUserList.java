/*
 * Fetches the users a camera is shared with (appCameraUserList) and replaces the stored
 * relations of that camera with them, each stamped with the camera key of the call.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraUserRelationDao;
import com.talrilia.smart.event.AppCameraUserListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 摄像头使用者列表
 */
public class AppCameraUserList extends BaseRequest {

	private static final String TAG = AppCameraUserList.class.getSimpleName();
	/**
	 * Key of the latest call, needed because the relations in the reply do not name their camera
	 * and the stored relations are replaced by that key.
	 */
	private String cameraKey;

	public void appCameraUserList(String cameraKey) {
		this.cameraKey = cameraKey;
		Command cmd = CmdManage.appCameraUserList(cameraKey);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraUserListEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// Local tables change only on result 0; a failed reply leaves the stored relations as
			// they were.
			if (event.getResult() == 0) {
				List<CameraUserRelation> relations = event.getCameraUserRelations();
				if (relations != null) {
					for (CameraUserRelation relation : relations) {
						relation.setCameraKey(cameraKey);
					}
				}
				// Deleting before saving makes the table match the reply, so a user the camera is
				// no longer shared with disappears locally; the delete runs even when the reply's
				// list is null.
				CameraUserRelationDao.delCameraUserRelationsByCameraKey(cameraKey);
				CameraUserRelationDao.updateCameraUserRelations(relations);
			}
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// An exception stores nothing and deletes nothing; only an error event with the serial and
		// code goes to the listener.
		AppCameraUserListEvent ev = new AppCameraUserListEvent("appCameraUserList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
