/*
 * Deletes a temporary password on the server by desTempId and removes the matching local record.
 * The id is kept in a field between the request and the main-thread reply handler, which deletes
 * by that id and then forwards the event.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordDelEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 删除临时密码，成功或 500002 时按成功处理并删除本地数据
 */
public class AppBluetoothDoorLockTemporaryPasswordDel extends BaseRequest {
	
	private static final String TAG = AppBluetoothDoorLockTemporaryPasswordDel.class.getSimpleName();
	
	private String desTempId;
	
	public void appBluetoothDoorLockTemporaryPasswordDel(String desTempId) {
		this.desTempId = desTempId;
		Command cmd = CmdManage.appBluetoothDoorLockTemporaryPasswordDel(desTempId);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppBluetoothDoorLockTemporaryPasswordDelEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			// Result 500002 is rewritten to 0 before the event is forwarded, so listeners cannot
			// tell it apart from a normal success. Either way, the local row for the desTempId
			// saved by the last call is deleted.
			if (event.getResult() == 0
					|| event.getResult() == 500002) {
				event.setResult(0);
				BlueToothTempPswDao.delBlueToothTempPswByDesTempId(desTempId);
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) { 
		AppBluetoothDoorLockTemporaryPasswordDelEvent ev = new AppBluetoothDoorLockTemporaryPasswordDelEvent("appBluetoothDoorLockTemporaryPasswordDel", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
