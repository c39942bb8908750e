/*
 * A firmware version offered for a lock, with its download address.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class DoorLockVersion implements Serializable {
	private String softwareVersion;
	private String updateUrl;

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

}
