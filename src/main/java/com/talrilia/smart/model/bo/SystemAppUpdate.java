/*
 * The reply to the app update check: the newest version with its notes, download address and
 * whether the update is forced (flag).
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
