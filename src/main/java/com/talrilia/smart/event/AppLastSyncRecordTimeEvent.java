/*
 * Reply event of "AppLastSynLockRecordTime": the time of the last lock record the server holds
 * (-1: none).
 */
package com.talrilia.smart.event;

public class AppLastSyncRecordTimeEvent extends BaseEvent {
	private long recordTime;

	public AppLastSyncRecordTimeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppLastSyncRecordTimeEvent(String method, int serial, int result, String errorMessage, long recordTime) {
		super(method, serial, result, errorMessage);
		this.recordTime = recordTime;
	}

	public long getRecordTime() {
		return recordTime;
	}

	@Override
	public String toString() {
		return "AppLastSyncRecordTimeEvent [" + "recordTime=" + recordTime + "] " + super.toString();
	}
}
