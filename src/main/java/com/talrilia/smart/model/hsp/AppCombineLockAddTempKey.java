/*
 * Asks the server for an offline temporary key of a combined lock (appAddOffLineKey); the
 * reply holds the key id, password and valid period.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.CombineLockAddTempKeyEvent;
import com.talrilia.smart.model.bo.AppCombineLockAddTempKeyParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 合并门锁添加临时密码
 */
public class AppCombineLockAddTempKey extends BaseRequest {

	private static final String TAG = AppCombineLockAddTempKey.class.getSimpleName();

	public void appCombineLockAddTempKey(AppCombineLockAddTempKeyParam param) {
		Command cmd = CmdManage.appCombineLockAddTempKey(param);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(CombineLockAddTempKeyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		CombineLockAddTempKeyEvent ev = new CombineLockAddTempKeyEvent("appAddOffLineKey", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
