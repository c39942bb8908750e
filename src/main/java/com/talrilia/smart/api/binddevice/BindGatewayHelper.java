/*
 * Binds a gateway that has just joined the network (appBindingGateway by its MAC and the time its
 * configuration started), repeating the command until the server has it or the countdown ends.
 * The callback's data is the DoorLockGateway.
 */
package com.talrilia.smart.api.binddevice;

import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.model.hsp.AppBindingGateway;

public class BindGatewayHelper extends RecursiveBindDeviceBaseHelper {

	private String mMac;
	private long mSetUpTime;

	private final AppBindingGateway mRequest = new AppBindingGateway() {
		@Override
		public void onBindingGatewayResult(int result, DoorLockGateway doorLockGw, String errorMsg) {
			onBindReply(result, errorMsg, doorLockGw);
		}
	};

	/**
	 * @param deviceType 设备类型（网关为 1）
	 * @param countdown  绑定时长（秒）
	 * @param setUpTime  开始配网的时间
	 */
	public void bindingDevice(String mac, int deviceType, int countdown, long setUpTime, BindDeviceCallback callback) {
		mMac = mac;
		mSetUpTime = setUpTime;
		start(countdown, callback);
	}

	@Override
	protected void sendBindCommand() {
		mRequest.appBindingGateway(mMac, mSetUpTime, null);
	}

	@Override
	protected void cancelBindCommand() {
		mRequest.cancelRequest();
	}
}
