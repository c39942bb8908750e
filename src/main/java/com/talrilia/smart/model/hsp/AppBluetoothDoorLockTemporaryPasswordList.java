/*
 * Fetches the temporary password list for one lock and replaces the local copy of that lock's
 * passwords with it. The lock id is saved in a field, because the list items in the reply do not
 * carry it. The main-thread handler stamps each item with the id, deletes the lock's old rows,
 * writes the new ones and the creator info, then forwards the event.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取临时密码列表
 */
public class AppBluetoothDoorLockTemporaryPasswordList extends BaseRequest {
	
	private static final String TAG = AppBluetoothDoorLockTemporaryPasswordList.class.getSimpleName();
	
	private String desLockId;
	
	public void appBluetoothDoorLockTemporaryPasswordList(String desLockId) {
		this.desLockId = desLockId;
		Command cmd = CmdManage.appBluetoothDoorLockTemporaryPasswordList(desLockId);
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppBluetoothDoorLockTemporaryPasswordListEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult() == 0) {
				List<BlueToothTempPsw> blueToothTempPsws = event.getBlueToothTempPsws();
				List<TempAuthCreatorInfo> tempAuthCreatorInfos = event.getTempAuthCreatorInfos();
				
				// 赋些属性
				if (blueToothTempPsws != null && blueToothTempPsws.size() != 0) {
					for (BlueToothTempPsw blueToothTempPsw : blueToothTempPsws) {
						blueToothTempPsw.setDesLockId(desLockId);
					}
				}
				
				// Deleting first makes this a full replace. A password removed on the server
				// disappears locally as well, while other locks' rows stay untouched.
				BlueToothTempPswDao.delBlueToothTempPswByDesLockId(desLockId);
				BlueToothTempPswDao.updateBlueToothTempPsws(blueToothTempPsws);
				TempAuthCreatorInfoDao.updateTempAuthCreatorInfos(tempAuthCreatorInfos);
				
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) { 
		AppBluetoothDoorLockTemporaryPasswordListEvent ev = new AppBluetoothDoorLockTemporaryPasswordListEvent("appBluetoothDoorLockTemporaryPasswordList", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
