/*
 * Reply event of the query of the gateways that hear one lock: one page of gateways with
 * their signal strength, and the lock id and start index the query was made for, so the list
 * screen can drop replies of another lock and tell a first page from a later one.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.LockWeakBindGatewayBean;

import java.util.List;

public class GetLockNearGatewayRssiListEvent extends BaseEvent {
	private long lockId;
	private long startIndex;
	private List<LockWeakBindGatewayBean> deviceList;

	public GetLockNearGatewayRssiListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public GetLockNearGatewayRssiListEvent(String method, int serial, int result, String errorMessage, long lockId, long startIndex, List<LockWeakBindGatewayBean> deviceList) {
		super(method, serial, result, errorMessage);
		this.lockId = lockId;
		this.startIndex = startIndex;
		this.deviceList = deviceList;
	}

	public long getLockId() {
		return lockId;
	}

	public long getStartIndex() {
		return startIndex;
	}

	public List<LockWeakBindGatewayBean> getDeviceList() {
		return deviceList;
	}

	@Override
	public String toString() {
		return "GetLockNearGatewayRssiListEvent [lockId=" + lockId + ", startIndex=" + startIndex + ", deviceList=" + deviceList + "]" + super.toString();
	}
}
