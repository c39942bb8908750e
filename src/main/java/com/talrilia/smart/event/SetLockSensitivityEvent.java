/*
 * Reply event of "appSetLockSysParam" as sent by SetLockSensitivityRequest: the body detection
 * sensitivity level that the lock now has.
 */
package com.talrilia.smart.event;

public class SetLockSensitivityEvent extends BaseEvent {
	private int detectionSensitivityLevel;

	public SetLockSensitivityEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public SetLockSensitivityEvent(String method, int serial, int result, String errorMessage, int detectionSensitivityLevel) {
		super(method, serial, result, errorMessage);
		this.detectionSensitivityLevel = detectionSensitivityLevel;
	}

	public int getDetectionSensitivityLevel() {
		return detectionSensitivityLevel;
	}

	@Override
	public String toString() {
		return "SetLockSensitivityEvent [" + "detectionSensitivityLevel=" + detectionSensitivityLevel + "] " + super.toString();
	}
}
