/*
 * Adds a user to a lock: as a family relation by phone number or e-mail (appAddUserRelation),
 * or invited directly with a role (appAddLockAppUser). Both replies come as AppAddUserEvent;
 * the method of the last call is kept so that an error event carries the same name.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppAddUserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**请求
 * app添加用户关系
 */
public class AppAddUserRelation extends BaseRequest {

	private static final String TAG = AppAddUserRelation.class.getSimpleName();
	private String method = "appAddUserRelation";

	public void appAddUserRelation(long lockId, String phoneNo, int countryCode) {
		this.method = "appAddUserRelation";
		Command cmd = CmdManage.appAddUserRelation(lockId, phoneNo, countryCode);
		doRequestAsync(cmd);
	}

	public void appAddUserRelationEmail(long lockId, String email) {
		this.method = "appAddUserRelation";
		Command cmd = CmdManage.appAddUserRelationEmail(lockId, email);
		doRequestAsync(cmd);
	}

	public void appAddUserDirect(long lockId, int accountType, String email, String phoneNo, int countryCode, int roleType) {
		this.method = "appAddLockAppUser";
		Command cmd = CmdManage.appAddUserDirect(lockId, accountType, email, phoneNo, countryCode, roleType);
		doRequestAsync(cmd);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(AppAddUserEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			returnListener(event);
		}
	}

	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppAddUserEvent ev = new AppAddUserEvent(method, reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
