/*
 * Reply event of appBluetoothDoorLockTemporaryPasswordList: the passwords of one lock and the
 * creators of those that name one. Both lists are null when the reply has no list.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.TempAuthCreatorInfo;

import java.util.List;

public class AppBluetoothDoorLockTemporaryPasswordListEvent extends BaseEvent {
	private List<BlueToothTempPsw> blueToothTempPsws;
	private List<TempAuthCreatorInfo> tempAuthCreatorInfos;

	public AppBluetoothDoorLockTemporaryPasswordListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppBluetoothDoorLockTemporaryPasswordListEvent(String method, int serial, int result, String errorMessage, List<BlueToothTempPsw> blueToothTempPsws, List<TempAuthCreatorInfo> tempAuthCreatorInfos) {
		super(method, serial, result, errorMessage);
		this.blueToothTempPsws = blueToothTempPsws;
		this.tempAuthCreatorInfos = tempAuthCreatorInfos;
	}

	public List<BlueToothTempPsw> getBlueToothTempPsws() {
		return blueToothTempPsws;
	}

	public List<TempAuthCreatorInfo> getTempAuthCreatorInfos() {
		return tempAuthCreatorInfos;
	}

	@Override
	public String toString() {
		return "AppBluetoothDoorLockTemporaryPasswordListEvent [blueToothTempPsws=" + blueToothTempPsws + ", tempAuthCreatorInfos=" + tempAuthCreatorInfos + "]" + super.toString();
	}
}
