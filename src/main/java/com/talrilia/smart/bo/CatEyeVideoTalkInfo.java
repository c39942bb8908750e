/*
 * Plain bean for one row of the CatEyeLockMediaInfo table. SQLiteUtil maps its fields to the
 * columns by name, so every field of simple type is a column of that table (a nested object is
 * filled by the DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CatEyeVideoTalkInfo implements Serializable {
	private int mediaOffset;
	private String mediaSecret;
	public String fileName;
	private String logId;
	public String mediaUrl;

	public int getMediaOffset() {
		return mediaOffset;
	}

	public String getMediaSecret() {
		return mediaSecret;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

}
