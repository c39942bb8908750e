/*
 * Reply event of appGetBlueboothModelInfo: the hardware and software version the server
 * holds for the device.
 */
package com.talrilia.smart.event;

/**
 * Two separate version strings ride on the envelope; nothing here checks or compares them.
 */
public class AppGetBlueboothModelInfoEvent extends BaseEvent {
	private String hardwareVersion;
	private String softwareVersion;

	/**
	 * Both hardwareVersion and softwareVersion stay null with this constructor.
	 */
	public AppGetBlueboothModelInfoEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	/**
	 * Hardware comes before software, and both are String, so swapped arguments still compile and
	 * the getters return each other's value.
	 */
	public AppGetBlueboothModelInfoEvent(String method, int serial, int result, String errorMessage, String hardwareVersion, String softwareVersion) {
		super(method, serial, result, errorMessage);
		this.hardwareVersion = hardwareVersion;
		this.softwareVersion = softwareVersion;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	@Override
	public String toString() {
		// Lists both versions in that order; a null one shows as "null".
		return "AppGetBlueboothModelInfoEvent [hardwareVersion=" + hardwareVersion + ", softwareVersion=" + softwareVersion + "]" + super.toString();
	}
}
