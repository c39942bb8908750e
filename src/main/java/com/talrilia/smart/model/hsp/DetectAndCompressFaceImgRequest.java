/*
 * Sends a face photo to the server to have the face found and the image compressed for the lock
 * (appDetectAndCompressFaceImg): the image file is read and sent Base64-encoded with the app
 * user it is for. The reply, a JsonEvent holding the result image, goes to the listener as it
 * is. A file that cannot be read is reported to the listener as an error without sending.
 */
package com.talrilia.smart.model.hsp;

import android.util.Base64;
import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectAndCompressFaceImgRequest extends BaseRequest {

	private static final String TAG = DetectAndCompressFaceImgRequest.class.getSimpleName();
	private static final String METHOD = "appDetectAndCompressFaceImg";
	/** 图片读取失败 */
	private static final int ERROR_READ_IMAGE = -1;

	public void startRequest(String imagePath, long appUserId) {
		String imageContent;
		try {
			imageContent = Base64.encodeToString(readFile(imagePath), Base64.NO_WRAP);
		} catch (IOException e) {
			Log.e(TAG, "startRequest()-e = " + e);
			returnException(ERROR_READ_IMAGE, new BaseEvent(METHOD, 0, ERROR_READ_IMAGE, e.getMessage()));
			return;
		}
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("appUserId", appUserId);
			obj.put("imageContent", imageContent);
			command = CmdManage.getCommand(obj, METHOD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		doRequestAsync(command);
	}

	private static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(JsonEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new BaseEvent(METHOD, reSrial, errorCode, errorMsg));
	}
}
