/*
 * Reply event of appBluetoothDoorLockTemporaryPassword: the temporary password made, its
 * encrypted id and its key id on the lock (-1 when absent).
 */
package com.talrilia.smart.event;

/**
 * Has no setters, so the three values of one reply are fixed at construction; tempKeyID is an int
 * while desTempId stays a String.
 */
public class AppBluetoothDoorLockTemporaryPasswordEvent extends BaseEvent {
	private String password;
	private String desTempId;
	private int tempKeyID;

	/**
	 * Leaves password and desTempId null and tempKeyID at the int default 0, so on events built
	 * this way tempKeyID reads 0 rather than -1.
	 */
	public AppBluetoothDoorLockTemporaryPasswordEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppBluetoothDoorLockTemporaryPasswordEvent(String method, int serial, int result, String errorMessage, String password, String desTempId, int tempKeyID) {
		super(method, serial, result, errorMessage);
		this.password = password;
		this.desTempId = desTempId;
		this.tempKeyID = tempKeyID;
	}

	public String getPassword() {
		return password;
	}

	public String getDesTempId() {
		return desTempId;
	}

	public int getTempKeyID() {
		return tempKeyID;
	}

	@Override
	public String toString() {
		// Includes the password text in the output, followed by the base event part.
		return "AppBluetoothDoorLockTemporaryPasswordEvent [password=" + password + ", desTempId=" + desTempId + ", tempKeyID=" + tempKeyID + "]" + super.toString();
	}
}
