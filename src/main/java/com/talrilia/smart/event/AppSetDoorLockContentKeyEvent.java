/*
 * Reply event of the "appSetDoorLockContentKey" command: the result of a password change on the lock.
 * When the reply is relayed by an NB lock (appNBResponsePush) the serial is -1 and id holds the
 * device id, so the request can match it by its lock instead.
 */
package com.talrilia.smart.event;

public class AppSetDoorLockContentKeyEvent extends BaseEvent {
	private long id;

	public AppSetDoorLockContentKeyEvent(String method, int serial, int result, String errorMessage) {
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
		return "AppSetDoorLockContentKeyEvent [" + "id=" + id + "] " + super.toString();
	}
}
