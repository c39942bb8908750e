/*
 * Reply event of the cat-eye cloud query of a device's log: one page of log entries, with the
 * device id and start index the query was made for.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CatEyeLockLogInfoBean;

import java.util.List;

public class AppCloudLockLogListEvent extends BaseEvent {
	private String deviceId;
	private long startIndex;
	private List<CatEyeLockLogInfoBean> logList;

	public AppCloudLockLogListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCloudLockLogListEvent(String method, int serial, int result, String errorMessage, String deviceId, long startIndex, List<CatEyeLockLogInfoBean> logList) {
		super(method, serial, result, errorMessage);
		this.deviceId = deviceId;
		this.startIndex = startIndex;
		this.logList = logList;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public long getStartIndex() {
		return startIndex;
	}

	public List<CatEyeLockLogInfoBean> getLogList() {
		return logList;
	}

	@Override
	public String toString() {
		return "AppCloudLockLogListEvent [deviceId=" + deviceId + ", startIndex=" + startIndex + ", logList=" + logList + "]" + super.toString();
	}
}
