/*
 * Reply event of the cat-eye cloud query of a device's users: one page of users, with the
 * device id and start index the query was made for, so a screen can drop pages of another
 * device and tell a first page (start index 0) from a later one.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CloudDeviceUserInfoBean;

import java.util.List;

public class AppCloudDeviceUserListEvent extends BaseEvent {
	private String deviceId;
	private long startIndex;
	private List<CloudDeviceUserInfoBean> userList;

	public AppCloudDeviceUserListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCloudDeviceUserListEvent(String method, int serial, int result, String errorMessage, String deviceId, long startIndex, List<CloudDeviceUserInfoBean> userList) {
		super(method, serial, result, errorMessage);
		this.deviceId = deviceId;
		this.startIndex = startIndex;
		this.userList = userList;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public long getStartIndex() {
		return startIndex;
	}

	public List<CloudDeviceUserInfoBean> getUserList() {
		return userList;
	}

	@Override
	public String toString() {
		return "AppCloudDeviceUserListEvent [deviceId=" + deviceId + ", startIndex=" + startIndex + ", userList=" + userList + "]" + super.toString();
	}
}
