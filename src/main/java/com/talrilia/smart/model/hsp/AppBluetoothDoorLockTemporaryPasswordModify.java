/*
 * Renames a temporary password on the server and mirrors the new name locally. Both desTempId and
 * keyName are kept in fields, because the reply event is not used to learn them. The main-thread
 * handler reads them back when the result is 0.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordModifyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改临时密码的名字
 */
public class AppBluetoothDoorLockTemporaryPasswordModify extends BaseRequest {
	
	private static final String TAG = AppBluetoothDoorLockTemporaryPasswordModify.class.getSimpleName();
	
	private String desTempId;
	private String keyName;
	
	public void appBluetoothDoorLockTemporaryPasswordModify(String desTempId, String keyName) {
		this.desTempId = desTempId;
		this.keyName = keyName;
		Command cmd = CmdManage.appBluetoothDoorLockTemporaryPasswordModify(desTempId,keyName);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppBluetoothDoorLockTemporaryPasswordModifyEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				// The name is written from the values stored by the last call, not from the event.
				// Any other result leaves the local name unchanged, and the listener is notified
				// in every case.
				BlueToothTempPswDao.updateKeyName(desTempId, keyName);
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) { 
		AppBluetoothDoorLockTemporaryPasswordModifyEvent ev = new AppBluetoothDoorLockTemporaryPasswordModifyEvent("appBluetoothDoorLockTemporaryPasswordModify", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
