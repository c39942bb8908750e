/*
 * Asks for the token to upload a file with (commonUploadToken).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.CommonUploadTokenEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取上传token
 */
public class CommonUploadToken extends BaseRequest {

	private static final String TAG = CommonUploadToken.class.getSimpleName();

	/**
	 * Each call sends a fresh command with its own serial, so several calls may be pending on one
	 * instance at once.
	 */
	public void commonUploadToken() {
		Command cmd = CmdManage.commonUploadToken();
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(CommonUploadTokenEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// The log runs before this check, so replies meant for other instances are logged here as
		// well.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// reSrial is the serial of the command that failed and is kept as the event's serial.
		CommonUploadTokenEvent ev = new CommonUploadTokenEvent("commonUploadToken", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
