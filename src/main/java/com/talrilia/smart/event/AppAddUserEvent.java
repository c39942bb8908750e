/*
 * Reply event of appAddUserRelation and appAddLockAppUser: only the method, serial, result code and reason of the reply.
 * The two replies post this one class and differ only in the method name.
 */
package com.talrilia.smart.event;

public class AppAddUserEvent extends BaseEvent {
	public AppAddUserEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
