/*
 * Reply event of adding a face key on the server: the key record the server created
 * (keyObj), which the face-adding screen opens afterwards. Null on an error reply.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.Keys;

public class AddLockFaceKeyEvent extends BaseEvent {
	private Keys keyObj;

	public AddLockFaceKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AddLockFaceKeyEvent(String method, int serial, int result, String errorMessage, Keys keyObj) {
		super(method, serial, result, errorMessage);
		this.keyObj = keyObj;
	}

	public Keys getKeyObj() {
		return keyObj;
	}

	@Override
	public String toString() {
		return "AddLockFaceKeyEvent [keyObj=" + keyObj + "]" + super.toString();
	}
}
