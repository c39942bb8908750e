/*
 * Reply event of the cat-eye cloud query of the newest firmware of a device: its software
 * version, version id, and whether the server marked that version as one to pass over.
 */
package com.talrilia.smart.event;

public class AppCloudFirmwareLatestVersionEvent extends BaseEvent {
	private String softwareVersion;
	private String versionId;
	private boolean ignore;

	public AppCloudFirmwareLatestVersionEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCloudFirmwareLatestVersionEvent(String method, int serial, int result, String errorMessage, String softwareVersion, String versionId, boolean ignore) {
		super(method, serial, result, errorMessage);
		this.softwareVersion = softwareVersion;
		this.versionId = versionId;
		this.ignore = ignore;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public String getVersionId() {
		return versionId;
	}

	public boolean isIgnore() {
		return ignore;
	}

	@Override
	public String toString() {
		return "AppCloudFirmwareLatestVersionEvent [softwareVersion=" + softwareVersion + ", versionId=" + versionId + ", ignore=" + ignore + "]" + super.toString();
	}
}
