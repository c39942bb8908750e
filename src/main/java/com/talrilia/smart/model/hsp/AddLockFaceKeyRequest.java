/*
 * Records on the server a face key that was just written to the lock (appAddLockFaceKey): the
 * lock, key group, key id on the lock, where the command went (cmdTarget) and the face image.
 * The reply arrives as a JsonEvent whose data is the key the server created; on success it is
 * stored in the key table and handed to the listener inside an AddLockFaceKeyEvent, which the
 * face-adding flow opens afterwards. The listener is given at construction.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.KeyDao;
import com.talrilia.smart.event.AddLockFaceKeyEvent;
import com.talrilia.smart.inner.GsonUtil;
import com.talrilia.smart.model.bo.AddFaceParam;
import com.talrilia.smart.model.bo.Keys;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLockFaceKeyRequest extends BaseRequest {

	private static final String TAG = AddLockFaceKeyRequest.class.getSimpleName();
	private static final String METHOD = "appAddLockFaceKey";

	public AddLockFaceKeyRequest(EventDataListener eventDataListener) {
		setEventDataListener(eventDataListener);
	}

	public void startRequest(AddFaceParam param) {
		Command command = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("lockId", param.lockId);
			obj.put("keyGroupId", param.keyGroupId);
			obj.put("lockKeyId", param.lockKeyId);
			obj.put("cmdTarget", param.cmdTarget);
			obj.put("keyContent", param.keyContent);
			command = CmdManage.getCommand(obj, METHOD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		doRequestAsync(command);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(JsonEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			Keys keyObj = null;
			if (event.getResult() == 0 && event.getParam() != null) {
				keyObj = GsonUtil.parseJsonWithGson(event.getParam(), Keys.class);
				if (keyObj != null) {
					KeyDao.saveKeyInfo(keyObj);
				}
			}
			returnListener(new AddLockFaceKeyEvent(METHOD, event.getSerial(), event.getResult(), event.getErrorMessage(), keyObj));
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		returnException(errorCode, new AddLockFaceKeyEvent(METHOD, reSrial, errorCode, errorMsg));
	}
}
