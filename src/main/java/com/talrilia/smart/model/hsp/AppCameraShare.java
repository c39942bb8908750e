/*
 * Shares a camera with a user (appCameraShare).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppCameraShareEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 摄像头分享
 */
public class AppCameraShare extends BaseRequest {

	private static final String TAG = AppCameraShare.class.getSimpleName();

	/**
	 * Only the camera key and the user id go out, and nothing local is stored here, neither now
	 * nor when the reply arrives.
	 */
	public void appCameraShare(String cameraKey, int userId) {
		Command cmd = CmdManage.appCameraShare(cameraKey, userId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppCameraShareEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// needProcess filters the share events this subscriber receives on the main thread; an
		// accepted one has its serial removed and reaches the listener as it is.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// A failure reaches the listener through returnException, wrapped in the same event type
		// as a normal reply.
		AppCameraShareEvent ev = new AppCameraShareEvent("appCameraShare", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
