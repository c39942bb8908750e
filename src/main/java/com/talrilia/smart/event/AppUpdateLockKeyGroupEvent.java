/*
 * Reply event of "appUpdateLockKeyGroup": the key group id and its picture after the change.
 */
package com.talrilia.smart.event;

/**
 * Carries a key group id and a picture string beside the envelope, both fixed by the six-argument
 * constructor.
 */
public class AppUpdateLockKeyGroupEvent extends BaseEvent {
	private int keyGroupId;
	private String keyGroupPic;

	/**
	 * Envelope-only form: keyGroupId reads 0 and keyGroupPic is null.
	 */
	public AppUpdateLockKeyGroupEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppUpdateLockKeyGroupEvent(String method, int serial, int result, String errorMessage, int keyGroupId, String keyGroupPic) {
		super(method, serial, result, errorMessage);
		this.keyGroupId = keyGroupId;
		this.keyGroupPic = keyGroupPic;
	}

	public int getKeyGroupId() {
		return keyGroupId;
	}

	public String getKeyGroupPic() {
		return keyGroupPic;
	}

	@Override
	public String toString() {
		// Prints the id and picture string as stored, then the base envelope text.
		return "AppUpdateLockKeyGroupEvent [" + "keyGroupId=" + keyGroupId + ", " + "keyGroupPic=" + keyGroupPic + "] " + super.toString();
	}
}
