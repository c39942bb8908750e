/*
 * Plain bean for one row of the cameraInfo table. SQLiteUtil maps its fields to the columns by
 * name, so every field of simple type is a column of that table (a nested object is filled by the
 * DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class CameraInfo implements Serializable {
	private String cameraCheckNo;
	public String cameraKey;
	public String cameraName;
	private String cameraSeq;
	private int isOwner;
	public int cameraType;
	private String cameraVersion;
	private String cameraChannel;
	private String createTime;
	private String cameraLoginName;
	private String cameraLoginPassword;
	private String cameraOpenId;

	public String getCameraCheckNo() {
		return cameraCheckNo;
	}

	public String getCameraKey() {
		return cameraKey;
	}

	public String getCameraName() {
		return cameraName;
	}

	public String getCameraSeq() {
		return cameraSeq;
	}

	public int getIsOwner() {
		return isOwner;
	}

	public void setIsOwner(int isOwner) {
		this.isOwner = isOwner;
	}

}
