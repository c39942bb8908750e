/*
 * Deletes a one-time key (appDelSingleKey); on success the stored temporary key of that id is
 * deleted too.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.event.AppDelSingleKeyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 删除单个密钥
 */
public class AppDelSingleKey extends BaseRequest {

	private static final String TAG = AppDelSingleKey.class.getSimpleName();
	/**
	 * Each call sets this field and the reply handler reads it; the event itself is not asked for
	 * the key id. After two calls on one instance, it holds the second id.
	 */
	private int keyId;

	public void appDelSingleKey(int keyId) {
		this.keyId = keyId;
		Command cmd = CmdManage.appDelSingleKey(keyId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppDelSingleKeyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// Only a result of 0 removes the stored key. Any other result leaves the local store
			// unchanged but still reaches the listener.
			if (event.getResult() == 0) {
				// The DAO matches key ids as text, so key 42 is passed as "42".
				TempKeyAuthDao.delTempKeyAuthByKeyId(String.valueOf(keyId));
			}
			// Runs after the local delete, so a listener that reloads the keys no longer sees the
			// deleted one.
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppDelSingleKeyEvent ev = new AppDelSingleKeyEvent("appDelSingleKey", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
