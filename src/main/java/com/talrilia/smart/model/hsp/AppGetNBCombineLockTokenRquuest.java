/*
 * Asks for the token a combined NB lock is set up with (appGetNBCombineLockToken).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * 获取NB合并门锁Token
 */
public class AppGetNBCombineLockTokenRquuest extends BaseRequest {

	private static final String TAG = AppGetNBCombineLockTokenRquuest.class.getSimpleName();

	/**
	 * The lock id goes into the command as given. The token comes back asynchronously in an
	 * AppGetNBCombineLockTokenEvent, and this class does not keep it.
	 */
	public void appGetNBCombineLockToken(long lockId) {
		Command cmd = CmdManage.appGetNBCombineLockToken(lockId);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppGetNBCombineLockTokenEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		// Only events passing needProcess are handled: the serial is removed, then the event
		// reaches the listener unchanged.
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		// On failure an AppGetNBCombineLockTokenEvent labelled appGetNBCombineLockToken carries
		// the error code and message to returnException.
		AppGetNBCombineLockTokenEvent ev = new AppGetNBCombineLockTokenEvent("appGetNBCombineLockToken", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
