/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
