/*
 * Binds a cloud device (cat-eye lock) that was set up from a QR code carrying a bind code: the
 * device registers with that code, and the bind command
 * (appCloudDeviceBind by the code) is repeated until the server has the device or the countdown
 * ends. The bound device is stored; the callback's data is the CloudDeviceInfoBean.
 */
package com.talrilia.smart.api.binddevice;

import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class QrAddCloudDeviceHelper extends RecursiveBindDeviceBaseHelper {

	private JSONObject mData;
	private HXCloudDeviceAPI.CloudRequest mRequest;

	/**
	 * @param deviceType 设备类型（猫眼锁为 2）
	 * @param countdown  绑定时长（秒）
	 * @param setUpTime  开始配网的时间
	 * @param bindCode   服务器下发的绑定码
	 */
	public void bindDevice(int deviceType, int countdown, long setUpTime, String bindCode, BindDeviceCallback<CloudDeviceInfoBean> callback) {
		mData = new JSONObject();
		try {
			mData.put("bindCode", bindCode);
			mData.put("deviceType", deviceType);
			mData.put("setUpTime", setUpTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		start(countdown, callback);
	}

	@Override
	protected void sendBindCommand() {
		mRequest = HXCloudDeviceAPI.bindCloudDevice(mData, new EventDataListener() {
			@Override
			public void eventReturned(BaseEvent event) {
				onBindReply(event.getResult(), event.getErrorMessage(), AddCloudDeviceHelper.device(event));
			}
		});
	}

	@Override
	protected void cancelBindCommand() {
		if (mRequest != null) {
			mRequest.cancelRequest();
		}
	}
}
