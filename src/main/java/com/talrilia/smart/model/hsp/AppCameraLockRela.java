/*
 * Links a camera to a door lock, or unlinks it, on the server and mirrors the change in
 * DoorLockBindedDeviceDao. The camera key, lock id and relation type are kept in fields for the
 * main-thread reply handler, which decides from relatedType whether to delete or insert the
 * binding.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.enumration.RelatedType;
import com.talrilia.smart.event.AppCameraLockRelaEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCameraLockRela extends BaseRequest {
	
	private static final String TAG = AppCameraLockRela.class.getSimpleName();

	/**
	 * The channel argument is passed to CmdManage but not stored here, so the local binding record
	 * never holds it.
	 */
	private String cameraKey;
	private String desLockId; 
	private RelatedType relatedType;
	/**
	 * 
	 * @param cameraKey
	 * @param desLockId
	 * @param relatedType
	 * @param channel 通道号
	 */
	public void appCameraLockRela(String cameraKey,String desLockId,RelatedType relatedType, Integer channel) {
		
		this.cameraKey = cameraKey;
		this.desLockId = desLockId;
		this.relatedType = relatedType;
		Command cmd = CmdManage.appCameraLockRela(cameraKey,desLockId,relatedType,channel);
		
		doRequestAsync(cmd);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) 
	public final void onEventMainThread(AppCameraLockRelaEvent event) {
		Log.d(TAG,"onEventMainThread()-event:"+event);
		if (needProcess(event)) {
			removeReSerial(event.getSerial());
			if (event.getResult()==0) {
				// Cancelling deletes bound cameras by cameraKey and also by desLockId. Any other
				// relation type besides the two shown changes nothing locally.
				if (relatedType==RelatedType.CANCEL_RELATED) {
					DoorLockBindedDeviceDao.delDoorLockBindedCameraByCameraKey(cameraKey);
					DoorLockBindedDeviceDao.delDoorLockBindedCameraByDesLockId(desLockId);
    			}else if (relatedType==RelatedType.RELATED) {
    				DoorLockBindedDevice camera  = new DoorLockBindedDevice();
    				camera.setDeviceKey(cameraKey);
    				camera.setDeviceType(1);
    				camera.setDesLockId(desLockId);
					DoorLockBindedDeviceDao.updateDoorLockBindedDevice(camera);
				}
			}
			returnListener(event);
		}
	}
	
	@Override
	protected final void onException(int reSrial, int errorCode, String errorMsg) {
		AppCameraLockRelaEvent ev = new AppCameraLockRelaEvent("appCameraLockRela", reSrial, errorCode, errorMsg);
		returnException(errorCode,ev);
	}
}
