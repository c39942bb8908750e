/*
 * Binds a cloud device (cat-eye lock) that has just joined the network, by its MAC and the time its
 * configuration started (appCloudDeviceBind), repeating the command until the server has it or the
 * countdown ends. The bound device is stored; the callback's data is the CloudDeviceInfoBean.
 */
package com.talrilia.smart.api.binddevice;

import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCloudDeviceHelper extends RecursiveBindDeviceBaseHelper {

	private JSONObject mData;
	private HXCloudDeviceAPI.CloudRequest mRequest;

	/**
	 * @param deviceType 设备类型（猫眼锁为 2）
	 * @param countdown  绑定时长（秒）
	 * @param setUpTime  开始配网的时间
	 */
	public void bindDevice(String mac, int deviceType, int countdown, long setUpTime, BindDeviceCallback<CloudDeviceInfoBean> callback) {
		mData = new JSONObject();
		try {
			mData.put("deviceMac", mac);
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
				onBindReply(event.getResult(), event.getErrorMessage(), device(event));
			}
		});
	}

	@Override
	protected void cancelBindCommand() {
		if (mRequest != null) {
			mRequest.cancelRequest();
		}
	}

	/**
	 * 绑定成功的回复里的设备
	 */
	static CloudDeviceInfoBean device(BaseEvent event) {
		if (event.getResult() == 0 && event instanceof JsonEvent && ((JsonEvent) event).getParam() != null) {
			return GsonUtil.parseJsonWithGson(((JsonEvent) event).getParam(), CloudDeviceInfoBean.class);
		}
		return null;
	}
}
