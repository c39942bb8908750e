/*
 * Asks the server for a temporary Bluetooth door lock password and, on success, stores it locally
 * as a BlueToothTempPsw. The request call saves its arguments in fields before sending, because
 * the reply event carries only the server-made values (desTempId, tempKeyID, password). The
 * main-thread handler joins those fields with the reply into one local record, then forwards the
 * event to the listener.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordEvent;
import com.talrilia.smart.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请求云端获取临时密码，成功后保存本地
 */
public class AppBluetoothDoorLockTemporaryPassword extends BaseRequest {
	
	private static final String TAG = AppBluetoothDoorLockTemporaryPassword.class.getSimpleName();
	
	/**
	 * These hold the arguments of the latest request call, and the reply handler reads them back.
	 * A second call made before the first reply arrives overwrites them.
	 */
	private String desLockId;
	private String startTime;
	private int vaildTime;
	private int temporaryMode;
	private String keyName;

	public void appBluetoothDoorLockTemporaryPassword(String desLockId, String startTime, int vaildTime, int temporaryMode, String keyName) {
		this.desLockId = desLockId;
		this.startTime = startTime;
		this.vaildTime = vaildTime;
		this.temporaryMode = temporaryMode;
		this.keyName = keyName;
		Command cmd = CmdManage.appBluetoothDoorLockTemporaryPassword(desLockId, startTime, vaildTime,temporaryMode, keyName);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppBluetoothDoorLockTemporaryPasswordEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				String desTempId = event.getDesTempId();
				// Nothing is saved when the server returns result 0 but an empty desTempId. The
				// listener still gets the event.
				if (!StringUtil.isEmpty(desTempId)) {
					BlueToothTempPsw blueToothTempPsw = new BlueToothTempPsw();
					blueToothTempPsw.setDesLockId(desLockId);
					blueToothTempPsw.setDesTempId(desTempId);
					blueToothTempPsw.setTempKeyID(event.getTempKeyID());
					// An empty keyName is not set, so the record keeps whatever default
					// BlueToothTempPsw has.
					if (!StringUtil.isEmpty(keyName)) {
						blueToothTempPsw.setKeyName(keyName);
					}
					blueToothTempPsw.setTemporaryMode(temporaryMode);
					blueToothTempPsw.setStartTime(startTime);
					blueToothTempPsw.setVaildTime(vaildTime);
					blueToothTempPsw.setTempKey(event.getPassword());
					
					BlueToothTempPswDao.updateBlueToothTempPsw(blueToothTempPsw);
				}
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppBluetoothDoorLockTemporaryPasswordEvent ev = new AppBluetoothDoorLockTemporaryPasswordEvent("appBluetoothDoorLockTemporaryPassword", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}

}
