/*
 * Reply event of the "appReleaseAlarm" command: the result of releasing a lock alarm.
 * When the reply is relayed by an NB lock (appNBResponsePush) the serial is -1 and id holds the
 * device id, so the request can match it by its lock instead.
 */
package com.talrilia.smart.event;

public class AppReleaseAlarmEvent extends BaseEvent {
	private long id;

	public AppReleaseAlarmEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "AppReleaseAlarmEvent [" + "id=" + id + "] " + super.toString();
	}
}
