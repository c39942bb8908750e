/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class SystemAppUpdate implements Serializable {
	private int flag;
	private String updateUrl;
	private String versionName;
	private int versionNo;
	private String versionRem;
	private String versionRemEn;

	public int getFlag() {
		return flag;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionNo() {
		return versionNo;
	}

	public String getVersionRem() {
		return versionRem;
	}

	public String getVersionRemEn() {
		return versionRemEn;
	}

}
